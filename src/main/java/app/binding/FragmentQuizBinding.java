/*
 * Holds the views of the timed quiz screen as final fields. The constructor only stores views the
 * caller has already found and does no lookup itself. getRoot hands back the LinearLayout root as
 * the screen's content view. The six radio buttons and their radio group are kept as separate
 * fields. The attempted and skipped counts each have a value view and a separate label view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Views of the timed quiz screen (fragment_quiz); QuizFragment looks them up and builds it.
 */
public final class FragmentQuizBinding {
  public final LinearLayout root;

  public final Button btnNext;

  public final Button btnSkip;

  public final ImageView mcqImage;

  public final ImageView favoriteIcon;

  public final ProgressBar progressBar;

  public final RadioButton radioA;

  public final RadioButton radioB;

  public final RadioButton radioC;

  public final RadioButton radioD;

  public final RadioButton radioE;

  public final RadioButton radioF;

  public final RadioGroup radioGroup;

  public final TextView attemptedText;

  public final TextView timerText;

  public final TextView labelAttemptedText;

  public final TextView labelSkippedText;

  public final TextView questionText;

  public final TextView skippedText;

  /**
   * Only assigns: no argument is checked, so a null view passed here stays null in its field and
   * fails only where it is first used.
   */
  public FragmentQuizBinding(LinearLayout root, Button btnNext, Button btnSkip, ImageView mcqImage,
      ImageView favoriteIcon, ProgressBar progressBar, RadioButton radioA, RadioButton radioB,
      RadioButton radioC, RadioButton radioD, RadioButton radioE, RadioButton radioF,
      RadioGroup radioGroup, TextView attemptedText, TextView timerText,
      TextView labelAttemptedText, TextView labelSkippedText, TextView questionText,
      TextView skippedText) {
    this.root = root;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.mcqImage = mcqImage;
    this.favoriteIcon = favoriteIcon;
    this.progressBar = progressBar;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioC = radioC;
    this.radioD = radioD;
    this.radioE = radioE;
    this.radioF = radioF;
    this.radioGroup = radioGroup;
    this.attemptedText = attemptedText;
    this.timerText = timerText;
    this.labelAttemptedText = labelAttemptedText;
    this.labelSkippedText = labelSkippedText;
    this.questionText = questionText;
    this.skippedText = skippedText;
  }

  /**
   * Returns the root field itself, widened from LinearLayout to View.
   */
  public View getRoot() {
    return root;
  }
}

/*
 * Holds a quiz question card: question and counter texts, an image, the radio group of options,
 * and a solution heading and text. The caller supplies every view, and the constructor stores the
 * root, the image, the group and the four texts under their matching fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class QuizItemBinding {
  public final CardView root;

  public final TextView questionText;

  public final TextView counterText;

  public final ImageView imageView;

  public final RadioGroup radioGroup;

  public final TextView solutionHeading;

  public final TextView solutionText;

  public QuizItemBinding(CardView rootView, ImageView imageView,
      RadioButton radioA, RadioButton radioB,
      RadioButton radioC, RadioButton radioD,
      RadioButton radioE, RadioButton radioF, RadioGroup radioGroup, TextView solutionText,
      TextView solutionHeading, TextView questionText, TextView counterText) {
    this.root = rootView;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    this.solutionText = solutionText;
    this.solutionHeading = solutionHeading;
    this.questionText = questionText;
    this.counterText = counterText;
  }
}

package app.binding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Keeps only some of the views passed in; the radio buttons are accepted but not stored.
 */
public final class QuizItemBinding {
  public final CardView root;

  public final TextView bodyText;

  public final TextView footerText;

  public final ImageView imageView;

  public final RadioGroup radioGroup;

  public final TextView subtitleText;

  public final TextView titleText;

  public QuizItemBinding(CardView rootView, ImageView imageView,
      RadioButton radioA, RadioButton radioB,
      RadioButton radioC, RadioButton radioD,
      RadioButton radioE, RadioButton radioF, RadioGroup radioGroup, TextView textViewSolutionNote,
      TextView tvHeadingSolutionNote, TextView tvQuizQuestion, TextView tvQuizQuestionCounter) {
    this.root = rootView;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    // The text views are kept under names other than their layout ids:
    // textViewSolutionNote becomes the title.
    this.titleText = textViewSolutionNote;
    this.subtitleText = tvHeadingSolutionNote;
    this.bodyText = tvQuizQuestion;
    this.footerText = tvQuizQuestionCounter;
  }
}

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
      RadioButton mboxPlacebo1ButtonC, RadioButton mboxPlacebo1ButtonD,
      RadioButton mboxPlacebo2ButtonC, RadioButton mboxPlacebo2ButtonD,
      RadioButton optionC, RadioButton optionD, RadioGroup radioGroup, TextView textFive,
      TextView textOne, TextView textThree, TextView textTwo) {
    this.root = rootView;
    this.imageView = imageView;
    this.radioGroup = radioGroup;
    // The constructor's text parameters map to fields in a different order from their names:
    // textFive becomes the title.
    this.titleText = textFive;
    this.subtitleText = textOne;
    this.bodyText = textThree;
    this.footerText = textTwo;
  }
}

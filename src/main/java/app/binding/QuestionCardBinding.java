package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The color buttons and all six radio buttons are accepted but not kept; only the images, the
 * group and four texts are stored.
 */
public final class QuestionCardBinding {
  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  public final RadioGroup radioGroup;

  public final CardView root;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public QuestionCardBinding(CardView rootView, Button colorOne, Button colorTwo,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      RadioButton radioBtnA, RadioButton radioBtnB, RadioButton radioBtnC,
      RadioButton radioBtnD, RadioButton radioBtnE, RadioButton radioBtnF,
      RadioGroup radioGroup, TextView textThree, TextView textFour, TextView textSeven,
      TextView textTwo) {
    this.root = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.radioGroup = radioGroup;
    // The text fields are numbered by storage order, not by parameter name: textThree becomes
    // textOne, textFour becomes textTwo, textSeven becomes textThree, textTwo becomes textFour.
    this.textOne = textThree;
    this.textTwo = textFour;
    this.textThree = textSeven;
    this.textFour = textTwo;
  }
}

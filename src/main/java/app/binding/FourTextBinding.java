package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint root holding four texts.
 */
public final class FourTextBinding {
  public final ConstraintLayout root;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public FourTextBinding(ConstraintLayout rootView, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour) {
    // Each parameter is stored under the same name, in order.
    this.root = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}

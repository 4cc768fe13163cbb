package app.binding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint root holding a check box and three texts.
 */
public final class CheckableItemBinding {
  public final CheckBox checkBox;

  public final ConstraintLayout root;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public CheckableItemBinding(ConstraintLayout rootView, CheckBox checkBox,
      TextView counter, TextView tvMockTestQuestion, TextView tvQuestionOptions) {
    this.root = rootView;
    this.checkBox = checkBox;
    // The counter becomes textOne, the question text textTwo, and the options text textThree.
    this.textOne = counter;
    this.textTwo = tvMockTestQuestion;
    this.textThree = tvQuestionOptions;
  }
}

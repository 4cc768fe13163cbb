/*
 * Holds a constraint-layout row with a check box, a counter, a question text and an options text.
 * counter is stored as counterText, tvMockTestQuestion as questionText and tvQuestionOptions as
 * optionsText.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableItemBinding {
  public final CheckBox checkBox;

  public final ConstraintLayout root;

  public final TextView counterText;

  public final TextView optionsText;

  public final TextView questionText;

  public CheckableItemBinding(ConstraintLayout rootView, CheckBox checkBox,
      TextView counter, TextView tvMockTestQuestion, TextView tvQuestionOptions) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.counterText = counter;
    this.questionText = tvMockTestQuestion;
    this.optionsText = tvQuestionOptions;
  }
}

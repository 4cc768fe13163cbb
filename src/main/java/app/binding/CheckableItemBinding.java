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

  public CheckableItemBinding(ConstraintLayout rootView, CheckBox checkExamVolumeBox,
      TextView examVolumeTextLabel, TextView textSlNo, TextView textViewExamVolume) {
    this.root = rootView;
    this.checkBox = checkExamVolumeBox;
    // The label becomes textOne, the serial number textTwo, and the volume text textThree.
    this.textOne = examVolumeTextLabel;
    this.textTwo = textSlNo;
    this.textThree = textViewExamVolume;
  }
}

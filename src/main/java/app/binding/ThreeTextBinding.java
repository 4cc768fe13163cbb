package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Linear layout holding a title and two texts.
 */
public final class ThreeTextBinding {
  public final TextView countText;

  public final LinearLayout root;

  public final TextView subtitleText;

  public final TextView titleText;

  public ThreeTextBinding(LinearLayout rootView, TextView textSubjectTitle, TextView textOne,
      TextView textTwo) {
    this.root = rootView;
    this.titleText = textSubjectTitle;
    this.subtitleText = textOne;
    // The parameter textTwo is kept as countText, and textOne as subtitleText.
    this.countText = textTwo;
  }
}

package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Card root holding a check box, a divider and two texts.
 */
public final class CheckableCardBinding {
  public final CheckBox checkBox;

  public final View divider;

  public final CardView root;

  public final TextView textOne;

  public final TextView textTwo;

  public CheckableCardBinding(CardView rootView, CheckBox chkAnatomy, View includeSeparator,
      TextView txtANS, TextView txtAnatomy) {
    this.root = rootView;
    // chkAnatomy becomes checkBox, includeSeparator becomes divider, txtANS becomes textOne, and
    // txtAnatomy becomes textTwo.
    this.checkBox = chkAnatomy;
    this.divider = includeSeparator;
    this.textOne = txtANS;
    this.textTwo = txtAnatomy;
  }
}

/*
 * Holds a card row with a check box, a divider, a title and a counter. It is built either from
 * views passed in or by inflate, which creates the row itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garnero.anatomy_and_physiology.R;

public final class CheckableCardBinding {
  public final CheckBox checkBox;

  public final View divider;

  public final CardView root;

  public final TextView titleText;

  public final TextView counterText;

  public CheckableCardBinding(CardView rootView, CheckBox checkBox, View divider,
      TextView tvItemCategory, TextView tvItemCounter) {
    this.root = rootView;
    // checkBox and divider keep their names, tvItemCategory becomes titleText, and
    // tvItemCounter becomes counterText.
    this.checkBox = checkBox;
    this.divider = divider;
    this.titleText = tvItemCategory;
    this.counterText = tvItemCounter;
  }

  /**
   * Inflates a chapter row of the custom random mock test.
   */
  public static CheckableCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so that rootView is the card itself and not the parent. With
    // attachToParent true it is then added by hand, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.list_item_custom_random_category, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Views are found without null checks, so a missing id gives a null field rather than an
    // exception. The root must be a CardView.
    return new CheckableCardBinding((CardView) rootView, rootView.findViewById(R.id.checkBox),
        rootView.findViewById(R.id.divider), rootView.findViewById(R.id.tv_item_category),
        rootView.findViewById(R.id.tv_item_counter));
  }
}

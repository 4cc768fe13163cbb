/*
 * Holds a relative-layout root with a RecyclerView and a title text, each stored from the matching
 * constructor argument.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListTextBinding {
  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final RelativeLayout root;

  public ListTextBinding(RelativeLayout rootView, RecyclerView recyclerView, TextView titleText) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}

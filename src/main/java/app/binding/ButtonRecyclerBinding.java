package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Frame root holding a button, a title and a recycler view.
 */
public final class ButtonRecyclerBinding {
  public final Button button;

  public final FrameLayout container;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public ButtonRecyclerBinding(FrameLayout rootView, Button button, TextView textTitle,
      RecyclerView recyclerView) {
    // The root parameter is stored as container, and textTitle as titleText.
    this.container = rootView;
    this.button = button;
    this.titleText = textTitle;
    this.recyclerView = recyclerView;
  }
}

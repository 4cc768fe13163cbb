/*
 * Holds a frame root with a button, a linear layout and a RecyclerView. The caller finds the views
 * and passes them in, and the constructor only stores them.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding {
  public final Button button;

  public final FrameLayout container;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public ButtonListBinding(FrameLayout rootView, Button button, LinearLayout linearLayout,
      RecyclerView recyclerView) {
    this.container = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }
}

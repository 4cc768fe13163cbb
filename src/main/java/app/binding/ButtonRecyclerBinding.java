/*
 * Holds a frame root, a button, a title text and a RecyclerView, built either directly or through
 * bind, which looks up each view by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.anatomy_and_physiology.R;

public final class ButtonRecyclerBinding {
  public final Button button;

  public final FrameLayout container;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public ButtonRecyclerBinding(FrameLayout rootView, Button button, TextView textTitle,
      RecyclerView recyclerView) {
    this.container = rootView;
    this.button = button;
    this.titleText = textTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds the views of fragment_mock_tests, whose ids are the field names.
   */
  public static ButtonRecyclerBinding bind(View rootView) {
    // findViewById results are not checked, so a missing id leaves that field null. The cast
    // throws ClassCastException if the root is not a FrameLayout.
    return new ButtonRecyclerBinding((FrameLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.recyclerView));
  }
}

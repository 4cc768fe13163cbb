/*
 * Holds a screen on a relative layout with next and summary buttons, a frame container, a linear
 * layout, a RecyclerView and a status text. It is built through bind from view ids.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.anatomy_and_physiology.R;

public final class ListLayoutBinding {
  public final Button nextButton;

  public final Button summaryButton;

  public final FrameLayout container;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public final RelativeLayout root;

  public final TextView statusText;

  public ListLayoutBinding(RelativeLayout rootView, Button nextButton, Button summaryButton,
      FrameLayout container, LinearLayout linearLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView statusText) {
    this.root = rootView;
    this.nextButton = nextButton;
    this.summaryButton = summaryButton;
    this.container = container;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  /**
   * Binds the views of fragment_mock_test_questions, which has the ids of
   * fragment_create_mock_test: nextButton saves, summaryButton shows the summary.
   */
  public static ListLayoutBinding bind(View rootView) {
    // Lookups are unchecked, so a layout missing one of these ids gives a null field. The ids
    // differ from the field names: btnStatus fills summaryButton, layoutButtons fills
    // linearLayout, and tvMockSelectionStatus fills statusText.
    return new ListLayoutBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btnNext),
        rootView.findViewById(R.id.btnStatus), rootView.findViewById(R.id.frame_layout),
        rootView.findViewById(R.id.layoutButtons), rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.recycler_view_create_mock_test),
        rootView.findViewById(R.id.tvMockSelectionStatus));
  }
}

/*
 * Bundles the views of a list screen on a relative layout. The caller hands them in, in
 * constructor order, and they are stored as given.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen binding with two buttons, a list, a progress bar and a text showing how many
 * questions are selected.
 */
public final class ListScreenBinding {
  public final Button nextButton;

  public final FrameLayout container;

  public final LinearLayout contentLayout;

  public final TextView statusText;

  public final Button summaryButton;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout root;

  /**
   * nextButton comes before summaryButton and both are Buttons, so only their order decides which
   * field each lands in.
   */
  public ListScreenBinding(RelativeLayout rootView, Button nextButton, Button summaryButton,
      FrameLayout container, LinearLayout contentLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView statusText) {
    this.root = rootView;
    this.nextButton = nextButton;
    this.summaryButton = summaryButton;
    this.container = container;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }
}

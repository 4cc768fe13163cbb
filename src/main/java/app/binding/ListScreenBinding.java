package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen binding with two buttons, a list, a progress bar and a text shown when the list has
 * nothing.
 */
public final class ListScreenBinding {
  public final Button backButton;

  public final FrameLayout container;

  public final LinearLayout contentLayout;

  public final TextView emptyText;

  public final Button nextButton;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout root;

  public ListScreenBinding(RelativeLayout rootView, Button backButton, Button nextButton,
      FrameLayout container, LinearLayout contentLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView empty) {
    this.root = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.container = container;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    // The parameter empty is kept as emptyText.
    this.emptyText = empty;
  }
}

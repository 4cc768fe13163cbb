/*
 * Holds a screen on a constraint layout with a bottom navigation bar, a title, a progress bar and
 * a RecyclerView, built through bind by id lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.anatomy_and_physiology.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding {
  public final BottomNavigationView bottomNav;

  public final RecyclerView recyclerView;

  public final ConstraintLayout root;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public MainBinding(ConstraintLayout rootView, BottomNavigationView bottom_nav,
      TextView title, ProgressBar progressbar, RecyclerView recyclerView) {
    this.root = rootView;
    this.bottomNav = bottom_nav;
    this.titleText = title;
    this.progressBar = progressbar;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds the views of fragment_favorite_words, whose ids are the parameter names above.
   */
  public static MainBinding bind(View rootView) {
    // Lookups are unchecked, so any id missing from the layout leaves that field null. The cast
    // needs a ConstraintLayout root.
    return new MainBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.bottom_nav),
        rootView.findViewById(R.id.title), rootView.findViewById(R.id.progressbar),
        rootView.findViewById(R.id.recyclerView));
  }
}

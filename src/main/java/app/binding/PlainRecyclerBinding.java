/*
 * Pairs a frame root with a RecyclerView, both supplied by the caller and stored without lookup or
 * checks.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainRecyclerBinding {
  public final RecyclerView recyclerView;

  public final FrameLayout root;

  public PlainRecyclerBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }
}

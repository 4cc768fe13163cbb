/*
 * Pairs a frame root with its RecyclerView, both passed in by the caller and stored unchanged.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
  public final FrameLayout root;

  public final RecyclerView recyclerView;

  public FrameRecyclerBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }
}

package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one card list item. The constructor takes two more views than it keeps.
 */
public final class CardListItemBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView titleView;

  public CardListItemBinding(@NonNull CardView cardView, @NonNull View dividerView,
      RecyclerView recycler, TextView counter, @NonNull TextView numberView,
      @NonNull TextView titleView) {
    // recycler and counter are accepted but never stored, so they cannot be
    // reached through this binding.
    this.cardView = cardView;
    this.dividerView = dividerView;
    this.numberView = numberView;
    this.titleView = titleView;
  }

}

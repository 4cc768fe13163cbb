package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Pairs a card root with a divider and three text views.
 */
public final class CardTextBinding {
  public final View divider;

  public final TextView detailText;

  public final CardView root;

  public final TextView subtitleText;

  public final TextView titleText;

  public CardTextBinding(CardView rootView, View divider, TextView answer, TextView question,
      TextView counter) {
    this.root = rootView;
    this.divider = divider;
    // The parameter named answer becomes titleText, question becomes subtitleText, and counter becomes
    // detailText.
    this.titleText = answer;
    this.subtitleText = question;
    this.detailText = counter;
  }
}

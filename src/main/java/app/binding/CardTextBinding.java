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

  public CardTextBinding(CardView rootView, View divider, TextView mcq, TextView stmt,
      TextView stmtDetail) {
    this.root = rootView;
    this.divider = divider;
    // The parameter named mcq becomes titleText, stmt becomes subtitleText, and stmtDetail becomes
    // detailText.
    this.titleText = mcq;
    this.subtitleText = stmt;
    this.detailText = stmtDetail;
  }
}

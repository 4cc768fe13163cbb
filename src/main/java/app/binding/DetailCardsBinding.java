package app.binding;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Holds a nested scroll view and six cards; parameters arrive alphabetically, not in card order.
 */
public final class DetailCardsBinding {
  public final CardView cardFive;

  public final CardView cardFour;

  public final CardView cardOne;

  public final CardView cardSix;

  public final CardView cardThree;

  public final CardView cardTwo;

  public final NestedScrollView scrollView;

  public DetailCardsBinding(NestedScrollView rootView, CardView cardFive, CardView cardFour,
      CardView cardOne, CardView cardSix, CardView cardThree, CardView cardTwo) {
    // The root parameter is stored as scrollView.
    this.scrollView = rootView;
    this.cardFive = cardFive;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.cardSix = cardSix;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
  }
}

package app.binding;

import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

/**
 * Holds a scroll view and its four cards.
 */
public final class ScrollCardsBinding {
  public final CardView cardFour;

  public final CardView cardOne;

  public final CardView cardThree;

  public final CardView cardTwo;

  public final ScrollView scrollView;

  public ScrollCardsBinding(ScrollView rootView, CardView cardFour, CardView cardOne,
      CardView cardThree, CardView cardTwo) {
    // The root parameter is stored as scrollView; there is no separate root field.
    this.scrollView = rootView;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
  }
}

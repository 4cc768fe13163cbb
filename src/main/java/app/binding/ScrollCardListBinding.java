package app.binding;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll view holding five cards and a linear layout.
 */
public final class ScrollCardListBinding {
  public final CardView cardFive;

  public final CardView cardFour;

  public final CardView cardOne;

  public final CardView cardThree;

  public final CardView cardTwo;

  public final LinearLayout linearLayout;

  public final NestedScrollView scrollView;

  public ScrollCardListBinding(NestedScrollView rootView, CardView cardFive, CardView cardFour,
      CardView cardOne, CardView cardThree, CardView cardTwo, LinearLayout linearLayout) {
    // The root parameter is stored as scrollView, and the cards are passed in alphabetical order.
    this.scrollView = rootView;
    this.cardFive = cardFive;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.linearLayout = linearLayout;
  }
}

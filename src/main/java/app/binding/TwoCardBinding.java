package app.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint root holding two cards.
 */
public final class TwoCardBinding {
  public final CardView cardOne;

  public final CardView cardTwo;

  public final ConstraintLayout rootView;

  public TwoCardBinding(ConstraintLayout rootView, CardView topCard, CardView bottomCard) {
    this.rootView = rootView;
    // topCard becomes cardOne and bottomCard becomes cardTwo.
    this.cardOne = topCard;
    this.cardTwo = bottomCard;
  }
}

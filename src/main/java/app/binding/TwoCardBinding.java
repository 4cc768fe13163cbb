/*
 * Holds a constraint-layout root with two cards, favoriteQuestionsCard and interviewQuestionsCard,
 * stored from the constructor. The root is kept in a field named rootView.
 */
package app.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoCardBinding {
  public final CardView favoriteQuestionsCard;

  public final CardView interviewQuestionsCard;

  public final ConstraintLayout rootView;

  public TwoCardBinding(ConstraintLayout rootView, CardView favoriteQuestionsCard, CardView interviewQuestionsCard) {
    this.rootView = rootView;
    this.favoriteQuestionsCard = favoriteQuestionsCard;
    this.interviewQuestionsCard = interviewQuestionsCard;
  }
}

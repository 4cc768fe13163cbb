/*
 * The constructor does no lookup of its own. It stores the root as scrollView and each card
 * argument under the field of the same name.
 */
package app.binding;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Holds a nested scroll view and six cards; parameters arrive in field order, not in card order.
 */
public final class DetailCardsBinding {
  public final CardView quizScoresCard;

  public final CardView favoritesQuizCard;

  public final CardView favoritesCard;

  public final CardView solvedCard;

  public final CardView quizCard;

  public final CardView practiceCard;

  public final NestedScrollView scrollView;

  /**
   * The arguments are positional and all six cards share one type, so two swapped arguments still
   * compile but bind the wrong cards.
   */
  public DetailCardsBinding(NestedScrollView rootView, CardView quizScoresCard, CardView favoritesQuizCard,
      CardView favoritesCard, CardView solvedCard, CardView quizCard, CardView practiceCard) {
    this.scrollView = rootView;
    this.quizScoresCard = quizScoresCard;
    this.favoritesQuizCard = favoritesQuizCard;
    this.favoritesCard = favoritesCard;
    this.solvedCard = solvedCard;
    this.quizCard = quizCard;
    this.practiceCard = practiceCard;
  }
}

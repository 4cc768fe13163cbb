/*
 * Holds a scroll view root and four cards, mockTestsCard, essayQuestionsCard, mcqsCard and
 * glossaryCard. All are passed in by the caller and stored under the matching fields.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

public final class ScrollCardsBinding {
  public final CardView mockTestsCard;

  public final CardView essayQuestionsCard;

  public final CardView mcqsCard;

  public final CardView glossaryCard;

  public final ScrollView scrollView;

  public ScrollCardsBinding(ScrollView rootView, CardView mockTestsCard, CardView essayQuestionsCard,
      CardView mcqsCard, CardView glossaryCard) {
    this.scrollView = rootView;
    this.mockTestsCard = mockTestsCard;
    this.essayQuestionsCard = essayQuestionsCard;
    this.mcqsCard = mcqsCard;
    this.glossaryCard = glossaryCard;
  }
}

/*
 * Holds a dashboard with five cards and a linear layout inside a nested scroll view, built through
 * bind by id lookup.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.garnero.anatomy_and_physiology.R;

public final class ScrollCardListBinding {
  public final CardView savedTestsCard;

  public final CardView quickRandomCard;

  public final CardView createCard;

  public final CardView scoresCard;

  public final CardView customRandomCard;

  public final LinearLayout linearLayout;

  public final NestedScrollView scrollView;

  public ScrollCardListBinding(NestedScrollView rootView, CardView savedTestsCard, CardView quickRandomCard,
      CardView createCard, CardView scoresCard, CardView customRandomCard, LinearLayout linearLayout) {
    // The root parameter is stored as scrollView, and the cards are passed in field order.
    this.scrollView = rootView;
    this.savedTestsCard = savedTestsCard;
    this.quickRandomCard = quickRandomCard;
    this.createCard = createCard;
    this.scoresCard = scoresCard;
    this.customRandomCard = customRandomCard;
    this.linearLayout = linearLayout;
  }

  /**
   * Binds the views of fragment_mock_tests_dashboard, whose ids are cardOne to cardFive.
   */
  public static ScrollCardListBinding bind(View rootView) {
    // Ids map out of order: cardFive is savedTestsCard, cardFour is quickRandomCard, cardOne is
    // createCard, cardThree is scoresCard and cardTwo is customRandomCard. Changing which card an
    // id feeds means changing its position in this call. Lookups are unchecked, so a missing id
    // leaves its field null.
    return new ScrollCardListBinding((NestedScrollView) rootView, rootView.findViewById(R.id.cardFive),
        rootView.findViewById(R.id.cardFour), rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardThree), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.linearLayout));
  }
}

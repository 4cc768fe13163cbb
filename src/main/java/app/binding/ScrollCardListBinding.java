package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.garnero.anatomy_and_physiology.R;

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

  /**
   * Binds the views of fragment_mock_tests_dashboard, whose ids are the field names.
   */
  public static ScrollCardListBinding bind(View rootView) {
    return new ScrollCardListBinding((NestedScrollView) rootView, rootView.findViewById(R.id.cardFive),
        rootView.findViewById(R.id.cardFour), rootView.findViewById(R.id.cardOne),
        rootView.findViewById(R.id.cardThree), rootView.findViewById(R.id.cardTwo),
        rootView.findViewById(R.id.linearLayout));
  }
}

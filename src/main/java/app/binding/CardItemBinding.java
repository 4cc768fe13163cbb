package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.garnero.anatomy_and_physiology.R;

/**
 * Holds the views of one card item, so callers reach them without lookups. The constructor takes
 * its parameters in a different order than the fields are declared, so pass them by position with
 * care.
 */
public final class CardItemBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public CardItemBinding(@NonNull CardView cardView,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull ImageView thumbView,
      @NonNull TextView subtitleView, TextView countView, @NonNull TextView detailView) {
    this.cardView = cardView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.thumbView = thumbView;
    this.subtitleView = subtitleView;
    // countView is the only parameter without @NonNull, so this field may hold null despite its
    // annotation.
    this.countView = countView;
    this.detailView = detailView;
  }

  /**
   * Inflates a saved mock test row: number, title, question count, date, edit and delete icons.
   */
  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.list_item_mock_tests, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new CardItemBinding((CardView) rootView, rootView.findViewById(R.id.tvMockTestCounter),
        rootView.findViewById(R.id.ivDeleteMockTest), rootView.findViewById(R.id.ivEditMockTest),
        rootView.findViewById(R.id.tvMockTestDate), rootView.findViewById(R.id.tvMockTestTitle),
        rootView.findViewById(R.id.tvMockTestTotalQuestions));
  }
}

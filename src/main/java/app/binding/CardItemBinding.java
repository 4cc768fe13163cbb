/*
 * Holds the views of one card row as final fields. inflate builds the row from its layout, looks
 * up each child by id and passes them to the constructor, and attaches the row to the parent only
 * when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.garnero.anatomy_and_physiology.R;

public final class CardItemBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ImageView editView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView dateView;

  /**
   * Parameters come in a different order from the fields, so inflate must pass its lookups in
   * exactly this order: number, delete, edit, date, title, total.
   */
  public CardItemBinding(@NonNull CardView cardView,
      @NonNull TextView numberView, @NonNull ImageView deleteView, @NonNull ImageView editView,
      @NonNull TextView dateView, TextView titleView, @NonNull TextView totalView) {
    this.cardView = cardView;
    this.numberView = numberView;
    this.deleteView = deleteView;
    this.editView = editView;
    this.dateView = dateView;
    // titleView is the only parameter without @NonNull, so this field may hold null despite its
    // annotation.
    this.titleView = titleView;
    this.totalView = totalView;
  }

  /**
   * Inflates a saved mock test row: number, title, question count, date, edit and delete icons.
   */
  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, which the
    // CardView cast below needs. A true attachToParent then adds the row by hand, which requires a
    // non-null parent.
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

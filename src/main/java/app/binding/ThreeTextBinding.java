package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnero.anatomy_and_physiology.R;

/**
 * Linear layout holding a title and two texts.
 */
public final class ThreeTextBinding {
  public final TextView countText;

  public final LinearLayout root;

  public final TextView subtitleText;

  public final TextView titleText;

  public ThreeTextBinding(LinearLayout rootView, TextView textSubjectTitle, TextView textOne,
      TextView textTwo) {
    this.root = rootView;
    this.titleText = textSubjectTitle;
    this.subtitleText = textOne;
    // The parameter textTwo is kept as countText, and textOne as subtitleText.
    this.countText = textTwo;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the practice summary: correct count, percentage and total.
   */
  public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_mcqs_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new ThreeTextBinding(rootView, rootView.findViewById(R.id.text_subject_title),
        rootView.findViewById(R.id.text_one), rootView.findViewById(R.id.text_two));
  }
}

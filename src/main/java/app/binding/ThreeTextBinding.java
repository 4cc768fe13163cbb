/*
 * Built either from views handed in or by inflate from fragment_mcqs_summary. getRoot gives the
 * caller the layout to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnero.anatomy_and_physiology.R;

/**
 * Linear layout holding the question total, the correct count and the percentage.
 */
public final class ThreeTextBinding {
  public final TextView totalText;

  public final LinearLayout root;

  public final TextView percentageText;

  public final TextView correctText;

  public ThreeTextBinding(LinearLayout rootView, TextView correctText, TextView percentageText,
      TextView totalText) {
    this.root = rootView;
    this.correctText = correctText;
    this.percentageText = percentageText;
    this.totalText = totalText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the practice summary: correct count, percentage and total.
   */
  public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The cast runs right after inflation, so a layout whose top view is not a LinearLayout fails
    // here, before any addView.
    LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_mcqs_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Ids map by position: text_subject_title fills correctText, text_one fills percentageText and
    // text_two fills totalText. Lookups are unchecked, so a missing id leaves its field null.
    return new ThreeTextBinding(rootView, rootView.findViewById(R.id.text_subject_title),
        rootView.findViewById(R.id.text_one), rootView.findViewById(R.id.text_two));
  }
}

/*
 * Holds a summary row of four texts on a constraint layout. It is built either from views passed
 * in or by inflate from list_item_selection_summary.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnero.anatomy_and_physiology.R;

public final class FourTextBinding {
  public final ConstraintLayout root;

  public final TextView chapterText;

  public final TextView numberText;

  public final TextView weightText;

  public final TextView questionCountText;

  public FourTextBinding(ConstraintLayout rootView, TextView numberText, TextView questionCountText,
      TextView weightText, TextView chapterText) {
    this.root = rootView;
    this.numberText = numberText;
    this.questionCountText = questionCountText;
    this.weightText = weightText;
    this.chapterText = chapterText;
  }

  /**
   * Inflates a row of the selection summary: number, question count, weight and chapter.
   */
  public static FourTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that rootView is the row itself. With attachToParent true it is then
    // added with addView.
    View rootView = inflater.inflate(R.layout.list_item_selection_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The ids text_one to text_four fill numberText, questionCountText, weightText and
    // chapterText, in that order. Lookups are not checked, so a missing id leaves its field null.
    return new FourTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.text_one),
        rootView.findViewById(R.id.text_two), rootView.findViewById(R.id.text_three),
        rootView.findViewById(R.id.text_four));
  }
}

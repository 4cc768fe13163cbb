/*
 * Binds the quiz summary screen by looking up each view by id in a given root, unlike the other
 * bindings here, whose constructors are handed the views. inflate builds the fragment_quiz_summary
 * layout and returns a binding over it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnero.anatomy_and_physiology.R;

/**
 * Binding for the quiz summary: trophy, remarks, score, percentage, counts and two buttons.
 */
public final class QuizSummaryBinding {
  public final View root;

  public final ImageView imageViewTrophy;

  public final TextView tvRemarks;

  public final TextView tvScore;

  public final TextView tvPercentage;

  public final TextView tvAttempted;

  public final TextView tvSkipped;

  public final TextView tvAnsweredRight;

  public final TextView tvAnsweredWrong;

  public final Button buttonViewResults;

  public final Button buttonViewQuizDetails;

  /**
   * Each findViewById searches the root's view tree. An id missing from the layout leaves that
   * field null instead of failing here.
   */
  public QuizSummaryBinding(View rootView) {
    this.root = rootView;
    this.imageViewTrophy = rootView.findViewById(R.id.imageViewTrophy);
    this.tvRemarks = rootView.findViewById(R.id.tvRemarks);
    this.tvScore = rootView.findViewById(R.id.tvScore);
    this.tvPercentage = rootView.findViewById(R.id.tvPercentage);
    this.tvAttempted = rootView.findViewById(R.id.tvAttempted);
    this.tvSkipped = rootView.findViewById(R.id.tvSkipped);
    this.tvAnsweredRight = rootView.findViewById(R.id.tvAnsweredRight);
    this.tvAnsweredWrong = rootView.findViewById(R.id.tvAnsweredWrong);
    this.buttonViewResults = rootView.findViewById(R.id.buttonViewResults);
    this.buttonViewQuizDetails = rootView.findViewById(R.id.buttonViewQuizDetails);
  }

  public View getRoot() {
    return root;
  }

  public static QuizSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies layout parameters. When attaching is
    // asked for, it happens afterwards through addView, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.fragment_quiz_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new QuizSummaryBinding(rootView);
  }
}

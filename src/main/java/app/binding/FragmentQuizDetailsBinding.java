/*
 * Holds the quiz-details screen: a title, a RecyclerView, the emptyViewQuestions text and a
 * floating action button. inflate builds it from fragment_quiz_details and checks each view. It
 * throws with the missing view's resource name rather than return a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnero.anatomy_and_physiology.R;

public final class FragmentQuizDetailsBinding {
  public final TextView emptyView;

  public final FloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final FrameLayout root;

  public final TextView titleText;

  public FragmentQuizDetailsBinding(FrameLayout rootView, TextView emptyViewQuestions,
      FloatingActionButton fab, RecyclerView recyclerViewQuizDetails, TextView title) {
    this.root = rootView;
    this.emptyView = emptyViewQuestions;
    this.fab = fab;
    this.recyclerView = recyclerViewQuizDetails;
    this.titleText = title;
  }

  public static FragmentQuizDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that rootView is the fragment layout itself. With attachToParent true
    // it is then added with addView.
    View rootView = inflater.inflate(R.layout.fragment_quiz_details, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Any null lookup breaks to the throw, with id still set to the missing view. The checks run
    // in this order: empty view, fab, list, title.
    missingId: {
      id = R.id.empty_view_questions;
      TextView emptyViewQuestions = rootView.findViewById(id);
      if (emptyViewQuestions == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler_view_quiz_details;
      RecyclerView recyclerViewQuizDetails = rootView.findViewById(id);
      if (recyclerViewQuizDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a FrameLayout.
      return new FragmentQuizDetailsBinding((FrameLayout) rootView, emptyViewQuestions, fab,
          recyclerViewQuizDetails, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

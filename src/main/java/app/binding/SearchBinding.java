package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Constraint root holding a button, a text field and a recycler view.
 */
public final class SearchBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final EditText etTitle;

  public final ConstraintLayout root;

  /**
   * The two trailing text views are accepted but not kept.
   */
  public SearchBinding(ConstraintLayout rootView, Button buttonLoginBack,
      EditText editTextTextLoginUsername, RecyclerView recyclerView, TextView buttonLoginForget,
      TextView buttonLoginRegister) {
    this.root = rootView;
    // buttonLoginBack is kept as button, and editTextTextLoginUsername as searchField.
    this.button = buttonLoginBack;
    this.etTitle = editTextTextLoginUsername;
    this.recyclerView = recyclerView;
  }
}

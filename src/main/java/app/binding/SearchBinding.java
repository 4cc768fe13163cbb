/*
 * Holds a constraint-layout form with a button, the etTitle edit text and a RecyclerView. Each
 * field is taken from the constructor argument of the matching role.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final EditText etTitle;

  public final ConstraintLayout root;

  public SearchBinding(ConstraintLayout rootView, Button btnSave,
      EditText etTitle, RecyclerView recyclerView, TextView textView5,
      TextView textView6) {
    this.root = rootView;
    // btnSave is kept as button.
    this.button = btnSave;
    this.etTitle = etTitle;
    this.recyclerView = recyclerView;
  }
}

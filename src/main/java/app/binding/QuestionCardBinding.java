/*
 * Holds a question card row: question and counter texts, an image, favourite and share icons, the
 * option radio group, and a solution heading and text. inflate builds it from
 * list_item_all_favorite_mcqs, the same layout FavoriteMcqBinding inflates, but does not check
 * that the views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.garnero.anatomy_and_physiology.R;

public final class QuestionCardBinding {
  public final ImageView imageViewFavorite;

  public final ImageView imageViewShare;

  public final ImageView imageViewMcq;

  public final RadioGroup radioGroupMcqs;

  public final CardView root;

  public final TextView tvQuestion;

  public final TextView textViewCounter;

  public final TextView tvHeadingSolutionNote;

  public final TextView textViewSolutionNote;

  /**
   * Parameters are positional. counter, solutionNote, solutionHeading and question land in
   * textViewCounter, textViewSolutionNote, tvHeadingSolutionNote and tvQuestion.
   */
  public QuestionCardBinding(CardView rootView, Button buttonMcqImage, Button buttonSolutionNote,
      ImageView imageViewFavorite, ImageView imageViewMcq, ImageView imageViewShare,
      RadioButton radioBtnA, RadioButton radioBtnB, RadioButton radioBtnC,
      RadioButton radioBtnD, RadioButton radioBtnE, RadioButton radioBtnF,
      RadioGroup radioGroup, TextView counter, TextView solutionNote, TextView solutionHeading,
      TextView question) {
    this.root = rootView;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewMcq = imageViewMcq;
    this.imageViewShare = imageViewShare;
    this.radioGroupMcqs = radioGroup;
    this.textViewCounter = counter;
    this.textViewSolutionNote = solutionNote;
    this.tvHeadingSolutionNote = solutionHeading;
    this.tvQuestion = question;
  }

  /**
   * Inflates a solved-question row, which has the views of a favourite-question row.
   */
  public static QuestionCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that rootView is the card itself. With attachToParent true it is then
    // added with addView, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.list_item_all_favorite_mcqs, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Views are found in constructor order with no null checks. A layout missing an id yields a
    // binding whose matching field is null, and it fails only when that field is used. The root
    // must be a CardView.
    return new QuestionCardBinding((CardView) rootView, rootView.findViewById(R.id.buttonMcqImage),
        rootView.findViewById(R.id.buttonSolutionNote), rootView.findViewById(R.id.image_view_favorite),
        rootView.findViewById(R.id.imageViewMcq), rootView.findViewById(R.id.image_view_share),
        rootView.findViewById(R.id.radio_a), rootView.findViewById(R.id.radio_b),
        rootView.findViewById(R.id.radio_c), rootView.findViewById(R.id.radio_d),
        rootView.findViewById(R.id.radio_e), rootView.findViewById(R.id.radio_f),
        rootView.findViewById(R.id.radio_group_mcqs), rootView.findViewById(R.id.text_view_counter),
        rootView.findViewById(R.id.textViewSolutionNote), rootView.findViewById(R.id.tvHeadingSolutionNote),
        rootView.findViewById(R.id.tvQuestion));
  }
}

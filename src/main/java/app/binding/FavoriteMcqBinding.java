/*
 * Holds a card row for a favourite question: question and counter texts, an image, favourite and
 * share icons, a radio group of options, and a solution heading and text. inflate creates the row
 * from list_item_all_favorite_mcqs and looks up each required view in a fixed order. It throws as
 * soon as one is missing, naming that view's resource, so it never returns a binding with null
 * fields.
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

public final class FavoriteMcqBinding {
  public final TextView counterText;

  public final ImageView favoriteIcon;

  public final ImageView mcqImage;

  public final RadioGroup optionGroup;

  public final TextView questionText;

  public final CardView root;

  public final ImageView shareIcon;

  public final TextView solutionHeading;

  public final TextView solutionText;

  public FavoriteMcqBinding(CardView rootView, Button buttonMcqImage, Button buttonSolutionNote,
      ImageView imageViewFavorite, ImageView imageViewMcq,
      ImageView imageViewShare, RadioButton radioA, RadioButton radioB,
      RadioButton radioC, RadioButton radioD, RadioButton radioE, RadioButton radioF,
      RadioGroup radioGroup, TextView textViewCounter, TextView textViewSolutionExplanation,
      TextView textViewSolutionHeading, TextView textViewQuestion) {
    this.root = rootView;
    // Field names differ from the parameter names; for example, imageViewFavorite becomes
    // favoriteIcon and textViewSolutionExplanation becomes solutionText. Which view each field
    // holds is decided only by argument position.
    this.favoriteIcon = imageViewFavorite;
    this.mcqImage = imageViewMcq;
    this.shareIcon = imageViewShare;
    this.optionGroup = radioGroup;
    this.counterText = textViewCounter;
    this.solutionText = textViewSolutionExplanation;
    this.solutionHeading = textViewSolutionHeading;
    this.questionText = textViewQuestion;
  }

  /**
   * With attachToParent true the row is added to parent at once; with false, adding it is left to
   * the caller, as RecyclerView rows need.
   */
  public static FavoriteMcqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and calling addView separately keeps the return value as the row itself
    // rather than the parent.
    View rootView = inflater.inflate(R.layout.list_item_all_favorite_mcqs, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Each missing view breaks out of this labelled block to the throw below, and only a full set
    // of views reaches the return inside it. The checks run from buttonMcqImage to tvQuestion, so
    // if two views are missing, the first in that order is reported.
    missingId: {
      id = R.id.buttonMcqImage;
      Button buttonMcqImage = rootView.findViewById(id);
      if (buttonMcqImage == null) {
        break missingId;
      }

      id = R.id.buttonSolutionNote;
      Button buttonSolutionNote = rootView.findViewById(id);
      if (buttonSolutionNote == null) {
        break missingId;
      }

      id = R.id.image_view_favorite;
      ImageView imageViewFavorite = rootView.findViewById(id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewMcq;
      ImageView imageViewMcq = rootView.findViewById(id);
      if (imageViewMcq == null) {
        break missingId;
      }

      id = R.id.image_view_share;
      ImageView imageViewShare = rootView.findViewById(id);
      if (imageViewShare == null) {
        break missingId;
      }

      // Six option buttons, radio_a to radio_f, are required, so a layout with fewer fails here.
      id = R.id.radio_a;
      RadioButton radioA = rootView.findViewById(id);
      if (radioA == null) {
        break missingId;
      }

      id = R.id.radio_b;
      RadioButton radioB = rootView.findViewById(id);
      if (radioB == null) {
        break missingId;
      }

      id = R.id.radio_c;
      RadioButton radioC = rootView.findViewById(id);
      if (radioC == null) {
        break missingId;
      }

      id = R.id.radio_d;
      RadioButton radioD = rootView.findViewById(id);
      if (radioD == null) {
        break missingId;
      }

      id = R.id.radio_e;
      RadioButton radioE = rootView.findViewById(id);
      if (radioE == null) {
        break missingId;
      }

      id = R.id.radio_f;
      RadioButton radioF = rootView.findViewById(id);
      if (radioF == null) {
        break missingId;
      }

      id = R.id.radio_group_mcqs;
      RadioGroup radioGroupMcqs = rootView.findViewById(id);
      if (radioGroupMcqs == null) {
        break missingId;
      }

      id = R.id.text_view_counter;
      TextView textViewCounter = rootView.findViewById(id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.textViewSolutionNote;
      TextView textViewSolutionNote = rootView.findViewById(id);
      if (textViewSolutionNote == null) {
        break missingId;
      }

      id = R.id.tvHeadingSolutionNote;
      TextView tvHeadingSolutionNote = rootView.findViewById(id);
      if (tvHeadingSolutionNote == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast needs the layout's top view to be a
      // CardView.
      return new FavoriteMcqBinding((CardView) rootView, buttonMcqImage, buttonSolutionNote,
          imageViewFavorite, imageViewMcq, imageViewShare, radioA, radioB,
          radioC, radioD, radioE, radioF, radioGroupMcqs, textViewCounter,
          textViewSolutionNote, tvHeadingSolutionNote, tvQuestion);
    }
    // The message carries the full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

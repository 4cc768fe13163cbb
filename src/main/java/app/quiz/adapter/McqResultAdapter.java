/*
 * Binds a list of answered multiple-choice questions to result cards, pairing each question with
 * the choice index stored at the same position in selectedAnswers. onCreateViewHolder inflates a
 * card, checks that all its views exist and stores the parent's context in the shared context
 * field, which onBindViewHolder and the image click handler later read. Binding fills the number,
 * the HTML question and the choices, and colours the choices against the answer text. It also
 * loads an optional image through AesCipherHelper and Glide, and shows an optional solution note
 * cut to two lines, which ShowFullTextListener expands on tap.
 */
package app.quiz.adapter;

import androidx.core.text.HtmlCompat;
import app.util.AesCipherHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuizItemBinding;

import com.bumptech.glide.Glide;

import androidx.fragment.app.FragmentManager;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.List;

import app.favorite.view.ImageDialogFragment;

public class McqResultAdapter extends RecyclerView.Adapter<McqResultAdapter.McqResultViewHolder> {
    /**
     * Null until the first onCreateViewHolder call; binding and image clicks both rely on it being
     * set by then.
     */
    public Context context;
    public List<McqQuestion> questions;
    /**
     * One entry per question position: null means unanswered, otherwise the index of the chosen
     * choice; it must be at least as long as questions, since binding indexes it by position.
     */
    public Integer[] selectedAnswers;

    public class McqResultViewHolder extends RecyclerView.ViewHolder {
        public QuizItemBinding binding;

        public McqResultViewHolder(QuizItemBinding bind) {
            super(bind.root);
            binding = bind;
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition(), so the image shown belongs
                    // to the row currently bound to this holder.
                    if (questions.get(getAdapterPosition()).getMcqImage() != null) {
                        // The cast throws ClassCastException unless the RecyclerView's context is
                        // a MainActivity.
                        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
                        ImageDialogFragment.newInstance(questions.get(getAdapterPosition()).getMcqImage()).show(fragmentManager, null);
                    }
                }
            });
        }
    }

    /**
     * Keeps the given list and array themselves, so later edits to them show on the next bind;
     * context stays null until a holder is created.
     */
    public McqResultAdapter(List<McqQuestion> questionsList, Integer[] selectedAnswers) {
        questions = questionsList;
        this.selectedAnswers = selectedAnswers;
    }

    @Override
    public McqResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_quiz_result, parent, false);
        // Every view of the layout is required; the first one not found is reported.
        int missingId;
        // Each lookup records its id in missingId before the check, so a break leaves the failed
        // view's id there; the block exits normally only through its return, so the throw below
        // runs only after a break.
        missing:
        {
            missingId = R.id.imageViewMcq;
            ImageView imageViewMcq = (ImageView) view.findViewById(R.id.imageViewMcq);
            if (imageViewMcq == null) break missing;
            missingId = R.id.radio_a_quiz_result;
            RadioButton radioA = (RadioButton) view.findViewById(R.id.radio_a_quiz_result);
            if (radioA == null) break missing;
            missingId = R.id.radio_b_quiz_result;
            RadioButton radioB = (RadioButton) view.findViewById(R.id.radio_b_quiz_result);
            if (radioB == null) break missing;
            missingId = R.id.radio_c_quiz_result;
            RadioButton radioC = (RadioButton) view.findViewById(R.id.radio_c_quiz_result);
            if (radioC == null) break missing;
            missingId = R.id.radio_d_quiz_result;
            RadioButton radioD = (RadioButton) view.findViewById(R.id.radio_d_quiz_result);
            if (radioD == null) break missing;
            missingId = R.id.radio_e_quiz_result;
            RadioButton radioE = (RadioButton) view.findViewById(R.id.radio_e_quiz_result);
            if (radioE == null) break missing;
            missingId = R.id.radio_f_quiz_result;
            RadioButton radioF = (RadioButton) view.findViewById(R.id.radio_f_quiz_result);
            if (radioF == null) break missing;
            missingId = R.id.radio_group_quiz_result;
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group_quiz_result);
            if (radioGroup == null) break missing;
            missingId = R.id.textViewSolutionNote;
            TextView textViewSolutionNote = (TextView) view.findViewById(R.id.textViewSolutionNote);
            if (textViewSolutionNote == null) break missing;
            missingId = R.id.tvHeadingSolutionNote;
            TextView tvHeadingSolutionNote = (TextView) view.findViewById(R.id.tvHeadingSolutionNote);
            if (tvHeadingSolutionNote == null) break missing;
            missingId = R.id.tvQuizQuestion;
            TextView tvQuizQuestion = (TextView) view.findViewById(R.id.tvQuizQuestion);
            if (tvQuizQuestion == null) break missing;
            missingId = R.id.tvQuizQuestionCounter;
            TextView tvQuizQuestionCounter = (TextView) view.findViewById(R.id.tvQuizQuestionCounter);
            if (tvQuizQuestionCounter == null) break missing;
            // The layout's root must be a CardView or this cast throws ClassCastException.
            CardView root = (CardView) view;
            QuizItemBinding binding = new QuizItemBinding(root, imageViewMcq, radioA, radioB, radioC, radioD,
                    radioE, radioF, radioGroup, textViewSolutionNote, tvHeadingSolutionNote, tvQuizQuestion,
                    tvQuizQuestionCounter);
            return new McqResultViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(McqResultViewHolder holder, int position) {
      // Numbering is one-based: position 0 shows 1.
      holder.binding.counterText.setText(String.valueOf(position + 1));
      holder.binding.questionText.setText(HtmlCompat.fromHtml(questions.get(position).getQuestionText(), Html.FROM_HTML_MODE_COMPACT));
      // Declared outside the loop so the hiding loop below resumes at the first child that
      // received no choice.
      int index;
      // Each choice goes to the group child at the same index, so the group needs at least as many
      // RadioButton children as choices. Visibility, background and text colour are reset on every
      // pass because a recycled holder keeps the previous row's styling.
      for (index = 0; index < questions.get(position).getChoices().size(); ++index) {
         ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setVisibility(View.VISIBLE);
         ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setText(questions.get(position).getChoices().get(index));
         ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_regular);
         ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setTextColor(Color.BLACK);
         // Example with choices X, Y, Z and answer Y. If index 0 was chosen, X gets the wrong
         // background with white text and Y the selected background. If index 1 was chosen, only Y
         // gets the selected background. If nothing was chosen, Y gets the neutral background with
         // white text.
         if(selectedAnswers[position] != null){
            // The stored Integer is unboxed and compared with the child index, not with any choice
            // text.
            if(index == selectedAnswers[position]){
               // Correctness is decided by exact text equality between the shown choice and the
               // answer string, so any choice whose text equals the answer is treated as right.
               if(((RadioButton) holder.binding.radioGroup.getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())){
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_selected);
               }
               else{
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_wrong);
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setTextColor(Color.WHITE);
               }
            }
            else if(((RadioButton) holder.binding.radioGroup.getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())){
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
         }
         else{
            // Unanswered question: only the choice matching the answer is marked, the others keep
            // the regular style set above.
            if(((RadioButton) holder.binding.radioGroup.getChildAt(index)).getText().toString().equals(questions.get(position).getAnswer())){
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setBackgroundResource(R.drawable.radio_flat_neutral);
                  ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setTextColor(Color.WHITE);
            }
         }
      }
      // Hides the unused children: with 4 choices and 6 children, indices 4 and 5 become GONE.
      // Without this a recycled holder would keep showing the previous row's extra choices.
      for (; index < holder.binding.radioGroup.getChildCount(); ++index) {
         ((RadioButton) holder.binding.radioGroup.getChildAt(index)).setVisibility(View.GONE);
      }
      if (questions.get(position).getMcqImage() != null) {
         // For an image name img1 the path becomes mcq_images_2/img1.jpg.
         String imagePath = new StringBuilder().append("mcq_images_2/").append(questions.get(position).getMcqImage()).append(".jpg").toString();
         // The bitmap is produced here during every bind; Glide only receives the finished bitmap
         // and fits it into the view.
         Bitmap bitmap = AesCipherHelper.loadBitmap(context, 2, imagePath);
         holder.binding.imageView.setVisibility(View.VISIBLE);
         Glide.with(context).load(bitmap).fitCenter().into(holder.binding.imageView);
      } else holder.binding.imageView.setVisibility(View.GONE);
      // Both solution views are made visible or gone on every bind because holders are reused
      // across rows.
      if (questions.get(position).getSolutionNote() != null) {
         holder.binding.solutionHeading.setVisibility(View.VISIBLE);
         holder.binding.solutionText.setVisibility(View.VISIBLE);
         holder.binding.solutionText.setText(HtmlCompat.fromHtml(questions.get(position).getSolutionNote(), Html.FROM_HTML_MODE_COMPACT));
      } else {
         holder.binding.solutionHeading.setVisibility(View.GONE);
         holder.binding.solutionText.setVisibility(View.GONE);
      }
      // Collapsing is reapplied on each bind so that a note expanded by an earlier tap returns to
      // two lines when the holder shows another row; a fresh listener replaces the previous one
      // each time.
      holder.binding.solutionText.setMaxLines(2);
      holder.binding.solutionText.setEllipsize(TextUtils.TruncateAt.END);
      holder.binding.solutionText.setOnClickListener(new ShowFullTextListener(this, holder));
   }

    @Override
    public int getItemCount() {
        // The count comes from questions alone; selectedAnswers is read at the same positions but
        // its length is not checked here.
        return questions.size();
    }
}

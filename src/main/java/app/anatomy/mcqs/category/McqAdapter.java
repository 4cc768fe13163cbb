/*
 * Shows a fixed list of multiple-choice questions. It binds each row's counter, question text,
 * favourite state, optional image, collapsible solution and option buttons. Answers live in
 * selectedAnswers at the row's position. AnswerListener writes them when an option is tapped, and
 * onBindViewHolder reads them, giving unanswered questions live options and answered ones locked,
 * coloured options. ExpandListener lifts the two-line solution limit. The holder's own listeners
 * open the image dialog, share the question and toggle favourites, looking the question up by
 * adapter position when clicked.
 */
package app.anatomy.mcqs.category;

import androidx.core.text.HtmlCompat;
import app.util.AesCipherHelper;
import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FavoriteMcqBinding;
import app.data.McqFavoriteInsertTask;
import app.data.model.WordRecord;
import app.favorite.view.ImageDialogFragment;

import com.bumptech.glide.Glide;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.time.LocalDateTime;
import java.util.List;

public class McqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    /**
     * selectedAnswers is sized from this list at construction and indexed by row position, so the
     * list's length and order must not change afterwards.
     */
    public List<McqQuestion> questions;
    public QuizViewModel viewModel;
    // chosen option per question, counted from 1; 0 while unanswered
    public int[] selectedAnswers;

    public McqAdapter(Context context, List<McqQuestion> questions, QuizViewModel viewModel) {
        this.context = context;
        this.questions = questions;
        this.viewModel = viewModel;
        // Java zero-fills the array, so every question starts unanswered.
        this.selectedAnswers = new int[questions.size()];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        ViewHolder holder = (ViewHolder) h;
        holder.binding.counterText.setText(new StringBuilder().append("(").append(position + 1).append(")").toString());
        // Question text is parsed as HTML, so markup in it renders instead of showing as tags.
        holder.binding.questionText.setText(HtmlCompat.fromHtml(questions.get(position).getQuestionText(), FROM_HTML_MODE_COMPACT));
        if (questions.get(position).getFavorite() == 1) {
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        // Hides buttons past the question's choice count. For example, three choices in a
        // five-button layout hides children 3 and 4. Buttons below the count are made visible
        // again in the loops further down.
        for (int m = questions.get(position).getChoices().size(); m < holder.binding.optionGroup.getChildCount(); m++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(m)).setVisibility(View.GONE);
        }

        if (questions.get(position).getMcqImage() != null) {
            // The bitmap is loaded through AesCipherHelper before this call returns, during bind,
            // and Glide only fits it to the view.
            Bitmap bitmap = AesCipherHelper.loadBitmap(context, 2, "mcq_images_2/" + questions.get(position).getMcqImage() + ".jpg");
            holder.binding.mcqImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bitmap)
                    .fitCenter()
                    .into(holder.binding.mcqImage);
        } else {
            holder.binding.mcqImage.setVisibility(View.GONE);
        }

        // A null note hides both the heading and the text. Both branches set visibility because
        // recycled rows keep the previous row's state.
        if (questions.get(position).getSolutionNote() != null) {
            holder.binding.solutionHeading.setVisibility(View.VISIBLE);
            holder.binding.solutionText.setVisibility(View.VISIBLE);
            holder.binding.solutionText.setText(HtmlCompat.fromHtml(questions.get(position).getSolutionNote(), FROM_HTML_MODE_COMPACT));
        } else {
            holder.binding.solutionHeading.setVisibility(View.GONE);
            holder.binding.solutionText.setVisibility(View.GONE);
        }

        // Initially set the solution text to two lines
        holder.binding.solutionText.setMaxLines(2);
        holder.binding.solutionText.setEllipsize(TextUtils.TruncateAt.END);
        // The two-line limit is reapplied on each bind, so a solution expanded by ExpandListener
        // collapses again after a rebind.
        holder.binding.solutionText.setOnClickListener(new ExpandListener(this, holder));
        //prepare options if the option is selected highlight selected option otherwise prepare normal for all
        for (int i = 0; i < holder.binding.optionGroup.getChildCount(); i++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setTextColor(Color.BLACK);
        }
        // The loop above resets every button to the plain look because recycled rows would keep
        // another question's colours. Children are indexed up to this count, so the layout must
        // hold at least that many option buttons.
        int size = questions.get(position).getChoices().size();
        // A stored 0 means unanswered, so each option gets an AnswerListener tied to this
        // position. Otherwise the options are locked and coloured from the stored choice.
        if (selectedAnswers[position] == 0) {
            for (int j = 0; j < size; j++) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setVisibility(View.VISIBLE);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setText(questions.get(position).getChoices().get(j));
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(true);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(new AnswerListener(this, position, holder));

            }
        } else {
            for (int j = 0; j < size; j++) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setVisibility(View.VISIBLE);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setText(questions.get(position).getChoices().get(j));
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(false);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(null);
                if (j == selectedAnswers[position] - 1) {
                    // The child index is the stored number minus 1, so a stored 1 colours the
                    // first option. A wrong pick also gets white text.
                    RadioButton radioButton = ((RadioButton)holder.binding.optionGroup.getChildAt(selectedAnswers[position] - 1));
                    if (!radioButton.getText().toString().equals(questions.get(position).getAnswer())) {
                        radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        radioButton.setTextColor(Color.WHITE);
                    } else if (radioButton.getText().toString().equals(questions.get(position).getAnswer())){
                        radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
                // Whichever option's text equals the answer is marked. After a wrong pick, both
                // the chosen option and the right one are coloured.
                if (((RadioButton)holder.binding.optionGroup.getChildAt(j)).getText().toString().equals(questions.get(position).getAnswer())) {
                    ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteMcqBinding binding = FavoriteMcqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FavoriteMcqBinding binding;

        public ViewHolder(FavoriteMcqBinding itemView) {
            // Listeners are attached once per holder and find the question through
            // getAdapterPosition when clicked, so they stay correct when the holder is reused for
            // another row.
            super(itemView.root);
            binding = itemView;
            binding.mcqImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.get(getAdapterPosition()).getMcqImage() != null) {
                        ImageDialogFragment imageDialogFragment = ImageDialogFragment.newInstance(questions.get(getAdapterPosition()).getMcqImage());
                        // The adapter's context must be a MainActivity, or this cast throws.
                        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
                        imageDialogFragment.show(fragmentManager, null);
                    }
                }
            });
            // Sharing casts the clicked view's context, so the list must be shown inside
            // MainActivity.
            binding.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)v.getContext()).shareMcq(questions.get(getAdapterPosition()));
                }
            });
            // Removing a favourite goes through the viewModel. Adding submits an insert task
            // stamped with the current time to the repository's executor. The model flag is
            // flipped as well, so a later rebind shows the same icon.
            binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.get(getAdapterPosition()).getFavorite() == 1) {
                        viewModel.removeFavorite(questions.get(getAdapterPosition()).getId(), questions.get(getAdapterPosition()).getCategoryId());
                        questions.get(getAdapterPosition()).setFavorite(0);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    } else {
                        WordRecord wordRecord = new WordRecord(questions.get(getAdapterPosition()).getId(), questions.get(getAdapterPosition()).getCategoryId(), LocalDateTime.now());
                        viewModel.repository.executor.execute(new McqFavoriteInsertTask(viewModel.repository, wordRecord));
                        questions.get(getAdapterPosition()).setFavorite(1);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the questions list, which must stay the length selectedAnswers was
        // sized for.
        return questions.size();
    }
}

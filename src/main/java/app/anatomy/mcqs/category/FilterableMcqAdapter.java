/*
 * Shows a searchable list of multiple-choice questions. Each row has its text, an optional image,
 * a collapsible solution, favourite and share buttons, and option buttons. The filter rebuilds
 * questions from the fixed allQuestions copy and sets filterQuery, which onBindViewHolder uses to
 * highlight the match in the question text. Answers are kept in selectedAnswers keyed by each
 * question's place in allQuestions. FilterAnswerListener writes them and bind reads them, so a
 * question answered before filtering stays locked and coloured afterwards. FilterExpandListener
 * expands a solution that bind has collapsed to two lines.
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
import android.widget.Filter;
import android.widget.Filterable;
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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterableMcqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Context context;
    public List<McqQuestion> questions;
    /**
     * Fixed copy of the starting questions. Every filter pass searches this list, never the
     * shrinking questions list.
     */
    public List<McqQuestion> allQuestions;
    public QuizViewModel viewModel;
    // chosen option per question, counted from 1; 0 while unanswered
    public int[] selectedAnswers;
    /**
     * Raw, untrimmed text of the last non-empty filter query, or null after an empty one.
     */
    public String filterQuery;

    /**
     * The questions list passed in is later cleared and refilled in place by the filter, so the
     * caller's list changes with it. selectedAnswers is sized once from the starting count and
     * indexed by the question's place in allQuestions.
     */
    public FilterableMcqAdapter(Context context, List<McqQuestion> questions, QuizViewModel viewModel) {
        this.context = context;
        this.questions = questions;
        // A separate copy is needed because publishResults clears questions. Searching that same
        // list would lose the questions that were filtered out.
        this.allQuestions = new ArrayList<>(questions);
        this.viewModel = viewModel;
        this.selectedAnswers = new int[questions.size()];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        FilterViewHolder holder = (FilterViewHolder) h;
        String originalText = questions.get(position).getQuestionText();
        String highlightedText = originalText;
        if (filterQuery != null && filterQuery.length() > 0) { 
            // Only the first case-insensitive match is found, searched in the raw text with markup
            // still in it. For example, the query heart in "The Heart beats" gives start 4, end 9
            // and keyword "Heart" in its original case.
            int startPos = originalText.toLowerCase().indexOf(filterQuery.toLowerCase());
            int endPos = startPos + filterQuery.length();

            // The start is -1 when the query only appears once markup is stripped, as the filter
            // tests it. It can also be -1 when filterQuery keeps spaces that the filter trimmed.
            // The text is then shown without highlighting.
            if (startPos != -1) { 
                String keyword = originalText.substring(startPos, endPos);
                // This is the replacement string, the keyword wrapped in a font tag.
                // quoteReplacement keeps any dollar sign or backslash in it literal.
                highlightedText = "<font color='#FFEB3B'>" + keyword + "</font>";
                // replace wraps every exact-case occurrence of that keyword, not just the first
                // match, outside markup tags.
                highlightedText = originalText.replaceAll(Pattern.quote(keyword) + "(?![^<>]*>)", Matcher.quoteReplacement(highlightedText));
            }
        }

        // The counter shows the place in the current, possibly filtered, list, starting from 1.
        holder.binding.counterText.setText(new StringBuilder().append("(").append(position + 1).append(")").toString());
        holder.binding.questionText.setText(HtmlCompat.fromHtml(highlightedText, FROM_HTML_MODE_COMPACT));
        if (questions.get(position).getFavorite() == 1) {
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            holder.binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }
        // Hides buttons past this question's choice count. For example, three choices in a
        // five-button layout hides children 3 and 4.
        for (int m = questions.get(position).getChoices().size(); m < holder.binding.optionGroup.getChildCount(); m++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(m)).setVisibility(View.GONE);
        }

        if (questions.get(position).getMcqImage() != null) {
            // The bitmap is loaded through AesCipherHelper before this call returns, during bind,
            // and Glide then only fits it to the view.
            Bitmap bitmap = AesCipherHelper.loadBitmap(context, 2, "mcq_images_2/" + questions.get(position).getMcqImage() + ".jpg");
            holder.binding.mcqImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bitmap)
                    .fitCenter()
                    .into(holder.binding.mcqImage);
        } else {
            holder.binding.mcqImage.setVisibility(View.GONE);
        }

        // A null note hides both the heading and the text. Visibility is set in both branches
        // because recycled rows keep the last row's state.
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
        // The limit is reapplied on every bind, so an expanded solution collapses again whenever
        // the row is rebound.
        holder.binding.solutionText.setOnClickListener(new FilterExpandListener(this, holder));
        //prepare options if the option is selected highlight selected option otherwise prepare normal for all
        for (int i = 0; i < holder.binding.optionGroup.getChildCount(); i++) {
            ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton)holder.binding.optionGroup.getChildAt(i)).setTextColor(Color.BLACK);
        }
        // The loop above resets every button to the plain background and black text because
        // recycled rows keep another question's colours. Children are indexed up to this choice
        // count, so the layout must hold at least that many option buttons.
        int size = questions.get(position).getChoices().size();
        // A stored 0 means unanswered, so each option gets a listener tied to this filtered
        // position. Otherwise options are locked and coloured from the stored choice.
        if (selectedAnswers[allQuestions.indexOf(questions.get(position))] == 0) {
            for (int j = 0; j < size; j++) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setVisibility(View.VISIBLE);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setText(questions.get(position).getChoices().get(j));
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(true);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(new FilterAnswerListener(this, position, holder));

            }
        } else {
            for (int j = 0; j < size; j++) {
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setVisibility(View.VISIBLE);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setText(questions.get(position).getChoices().get(j));
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setClickable(false);
                ((RadioButton)holder.binding.optionGroup.getChildAt(j)).setOnClickListener(null);
                // Stored values count from 1, so a stored 2 colours child 1.
                if (j == selectedAnswers[allQuestions.indexOf(questions.get(position))] - 1) {
                    RadioButton radioButton = ((RadioButton)holder.binding.optionGroup.getChildAt(j));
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
        return new FilterViewHolder(binding);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public FavoriteMcqBinding binding;

        public FilterViewHolder(FavoriteMcqBinding itemView) {
            // These listeners are set once per holder. They look the row up through
            // getAdapterPosition when clicked, so they follow the holder across rebinds and
            // filtering.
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
            // The favourite flag is toggled on the model before the icon is updated, so rebinding
            // shows the same state. Adding goes through the repository executor; removing goes
            // through the viewModel.
            binding.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.get(getAdapterPosition()).getFavorite() == 1) {
                        viewModel.removeFavorite(questions.get(getAdapterPosition()).getId(), questions.get(getAdapterPosition()).getCategoryId());
                        questions.get(getAdapterPosition()).setFavorite(0);
                        binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    } else {
                        // The favourite record is stamped with the current time.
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
        // Counts the filtered list, not allQuestions.
        return questions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. filterQuery is therefore written off the main thread and read by the binds that
     * follow publishing.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();

            // An empty query restores every question in starting order and clears filterQuery, so
            // binds do no highlighting.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
                filterQuery = null;
            } else {
                filterQuery = constraint.toString();
                // Matching is a case-insensitive substring test on question text with markup
                // stripped. For example, the pattern cell matches "<b>Cell</b> wall", which
                // becomes "cell wall".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (McqQuestion item : allQuestions) {
                    String questionText = HtmlCompat.fromHtml(item.getQuestionText(), FROM_HTML_MODE_COMPACT).toString().toLowerCase();
                    if (questionText.contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The list is refilled in place so this adapter and the caller's list stay one object.
            // notifyDataSetChanged then rebinds every row, highlighting included.
            questions.clear();
            questions.addAll((List<McqQuestion>) results.values);
            notifyDataSetChanged();
        }
    };
}

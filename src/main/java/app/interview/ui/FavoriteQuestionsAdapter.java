/*
 * Binds interview questions to rows, each with a numbered counter, the question with any search
 * match highlighted, its answer, a favorite toggle and a randomly tinted divider. The constructor
 * picks the pool: either every question, or only those stored as 1 in the favorite_questions
 * preferences. allQuestions keeps that pool, while shownQuestions holds what is displayed. filter
 * narrows shownQuestions from allQuestions and records the query that onBindViewHolder highlights.
 * Each row's favorite icon writes its question's state and a running total back to the same
 * preferences.
 */
package app.interview.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.text.HtmlCompat;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.interview_questions.InterviewQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Lists interview questions with search highlighting. Favorite state is stored in
 * SharedPreferences under the question's getId() value as the key.
 */
public class FavoriteQuestionsAdapter extends RecyclerView.Adapter<FavoriteQuestionsAdapter.QuestionViewHolder> implements Filterable {
    /**
     * Displayed rows. In the all-questions mode this is the very list passed to the constructor,
     * so filtering clears and refills that list too.
     */
    public List<InterviewQuestion> shownQuestions;
    /**
     * Unfiltered pool copied at construction. Every filter starts from it, so narrowing never
     * loses questions.
     */
    public List<InterviewQuestion> allQuestions;
    /**
     * Raw text of the last non-empty filter, or null after an empty one; onBindViewHolder
     * highlights it.
     */
    public String query;
    public SharedPreferences prefs;
    /**
     * A single editor is kept and applied after each favorite toggle.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Decides in the constructor whether only stored favorites enter the pool.
     */
    public final boolean favoritesOnly;

    @Override
    public int getItemCount() {
        return shownQuestions.size();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_interview_questions, parent, false);

        return new QuestionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        String question = shownQuestions.get(position).getUsefulQuestionText();
        // The match is found without regard to case, and the text at that spot, in its own case,
        // is wrapped in a colored font tag; e.g. query 'arm' in 'Arm bones' wraps 'Arm'.
        // String.replace wraps every occurrence of that exact text but leaves other casings plain.
        if (query != null && query.length() > 0) {
            int start = question.toLowerCase().indexOf(query.toLowerCase()); // index of matched
            final int end = start + query.length(); // end of the match
            if (start != -1) { // means search string is found in element
                String match = question.substring(start, end);
                question = question.replace(match, "<font color='#FFEB3B'>" + match + "</font>");
            }
        }
        // Both modes bind the row the same way. The counter is the row position plus one, so
        // numbers restart after filtering, and the icon is filled whenever the stored value for
        // the question id is nonzero.
        if (favoritesOnly) {
            // put interview index manually
            holder.counterText.setText(String.valueOf(position + 1));
            holder.questionText.setText(HtmlCompat.fromHtml(question, Html.FROM_HTML_MODE_COMPACT));
            holder.answerText.setText(shownQuestions.get(position).getUsefulQuestionAnswer());

            if (prefs.getInt("" + shownQuestions.get(position).getId(), 0) != 0) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
            }
        } else {
            // put interview index manually
            holder.counterText.setText(String.valueOf(position + 1));
            holder.questionText.setText(HtmlCompat.fromHtml(question, Html.FROM_HTML_MODE_COMPACT));
            holder.answerText.setText(shownQuestions.get(position).getUsefulQuestionAnswer());

            if (prefs.getInt("" + shownQuestions.get(position).getId(), 0) != 0) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
            }
        }

        // The sum lies between 10000000 and 16666665, hex 989680 to FE5029, so it always has six
        // hex digits, which parseColor reads as an opaque RGB color. For example, 10000000 gives
        // '#989680'.
        Random rnd = new Random();
        int color = 10000000 + rnd.nextInt(6666666);
        String hexColor = "#" + Integer.toHexString(color);
        holder.divider.setBackgroundColor(Color.parseColor(hexColor));

    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView counterText;
        public View divider;
        public TextView questionText;
        public TextView answerText;
        public ImageView favoriteIcon;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            counterText = itemView.findViewById(R.id.tv_question_counter);
            divider = itemView.findViewById(R.id.divider_questions);
            questionText = itemView.findViewById(R.id.textViewQuestion);
            answerText = itemView.findViewById(R.id.textViewAnswer);
            favoriteIcon = itemView.findViewById(R.id.imageViewFavoriteQuestion);
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored value is read through the key, and getFavorite() is written back under the
                    // same key after setFavorite() has set it to 1 or 0.
                    if (getAdapter().prefs.getInt(shownQuestions.get(getAdapterPosition()).getId() + "", 0) == 0) {
                        getAdapter().shownQuestions.get(getAdapterPosition()).setFavorite(1);
                        getAdapter().prefsEditor.putInt(getAdapter().shownQuestions.get(getAdapterPosition()).getId() + "",
                                getAdapter().shownQuestions.get(getAdapterPosition()).getFavorite());

                        // total_fav_questions counts favorites across all questions and goes up by
                        // one with each marking.
                        int totalFav = getAdapter().prefs.getInt("total_fav_questions", 0) + 1;
                        getAdapter().prefsEditor.putInt("total_fav_questions", totalFav);

                        favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        getAdapter().shownQuestions.get(getAdapterPosition()).setFavorite(0);
                        getAdapter().prefsEditor.putInt(getAdapter().shownQuestions.get(getAdapterPosition()).getId() + "",
                                getAdapter().shownQuestions.get(getAdapterPosition()).getFavorite());

                        int totalFav = getAdapter().prefs.getInt("total_fav_questions", 0) - 1;
                        // The decrement is stored only if the result is zero or above, so the
                        // total never goes negative.
                        if (totalFav >= 0) {
                            getAdapter().prefsEditor.putInt("total_fav_questions", totalFav);
                        }

                        favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // apply writes both keys together, without blocking the click.
                    getAdapter().prefsEditor.apply();
                }
            });

        }

        /**
         * Gives the click listener the enclosing adapter's lists and preferences.
         */
        private FavoriteQuestionsAdapter getAdapter() {
            return FavoriteQuestionsAdapter.this;
        }
    }

    // constructor
    public FavoriteQuestionsAdapter(Context context, List<InterviewQuestion> list, boolean showFavoritesOnly) {
        // Favorite state lives in the favorite_questions preferences file as one int per question
        // id string.
        prefs = context.getSharedPreferences("favorite_questions", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        favoritesOnly = showFavoritesOnly;
        if (favoritesOnly) { // show only the favored questions
            // Only questions stored as exactly 1 are kept; the click listener writes 1 to mark a
            // question and 0 to unmark it.
            shownQuestions = list.stream().filter(q -> prefs.getInt(q.getId() + "", 0) == 1).collect(Collectors.toList());
            allQuestions = new ArrayList<>(shownQuestions);
        } else { // show all questions, favored ones included
            shownQuestions = list;
            allQuestions = new ArrayList<>(list);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        /**
         * Keeps the questions whose text contains the constraint; an empty constraint
         * restores the full list and clears the highlighted query.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<InterviewQuestion> filteredList = new ArrayList<>();
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
                query = null;
            } else {
                // query keeps the constraint as typed for highlighting, while the match test uses
                // it lowercased and trimmed.
                query = constraint.toString();
                String s = constraint.toString().toLowerCase().trim();
                for (InterviewQuestion item : allQuestions) {
                    if (item.getUsefulQuestionText().toLowerCase().contains(s)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        /**
         * Replaces the shown questions with the filtered ones and refreshes the list.
         */
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            shownQuestions.clear();
            shownQuestions.addAll((List<InterviewQuestion>) filterResults.values);
            // Redraws every row, so the highlight for the new query appears on each.
            notifyDataSetChanged();
        }
    };
}

/*
 * Shows short questions with their answers in a RecyclerView list and lets a search string narrow
 * that list. The adapter keeps two lists. allQuestions is its own copy of the starting set.
 * displayedQuestions is the list the caller passed in, and the filter clears and refills it with
 * the matches. performFiltering stores the search in searchQuery, and onBindViewHolder reads it to
 * wrap the first match in each question in a coloured font tag before the text is parsed as HTML.
 */
package app.anatomy.core.shortquestions;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.text.HtmlCompat;

import app.binding.CardTextBinding;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.short_questions.ShortQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.common.util.FilePathUtils;

public class ShortQuestionsAdapter extends RecyclerView.Adapter implements Filterable {
    public List<ShortQuestion> displayedQuestions;
    public List<ShortQuestion> allQuestions;
    public String searchQuery;
    /**
     * The copy is needed because publishResults clears displayedQuestions in place; without it the
     * full set would be lost on the first search. The caller's list must support clear and addAll,
     * and it changes every time the filter publishes.
     */
    public ShortQuestionsAdapter(List<ShortQuestion> questions) {
        this.displayedQuestions = questions;
        this.allQuestions = new ArrayList<>(questions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortQuestionHolder questionHolder = (ShortQuestionHolder) holder;
        String question = displayedQuestions.get(position).getQuestionText();
        if(searchQuery != null && searchQuery.length() > 0) {
            // Matching ignores case and only the first occurrence counts. For the question "Heart
            // valves" and the search "HEART", startIndex is 0 and endIndex is 5.
            int startIndex = question.toLowerCase().indexOf(searchQuery.toLowerCase());
            int endIndex = startIndex + searchQuery.length();
            if(startIndex != -1) {
                // The text is cut from the question itself, so the highlighted part keeps the
                // question's own casing, "Heart" in the example above.
                String replaced = question.substring(startIndex, endIndex);
                question = FilePathUtils.wrapOccurrence("<font color='#FFEB3B'>", replaced, "</font>", question, replaced);
            }
        }
        FilePathUtils.setNumberText(position, 1, questionHolder.binding.counterText);
        questionHolder.binding.questionText.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));
        questionHolder.binding.answerText.setText(displayedQuestions.get(position).getAnswer());
        int max = 16666665;
        int min = 10000000;
        // Picks a value from 10000000 to 16666665 inclusive. Both ends lie between 0x100000 and
        // 0xFFFFFF, so the hex string always has six digits and "#" plus it parses as an opaque
        // #RRGGBB colour. A new colour is drawn on every bind, so a row can change colour when it
        // scrolls back into view.
        int random = new Random().nextInt((max - min) + 1) + min;
        String colorValue = FilePathUtils.newBuilder("#").append((Integer.toHexString(random))).toString();
        questionHolder.binding.divider.setBackgroundColor(Color.parseColor(colorValue));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = FilePathUtils.inflate(parent, R.layout.list_item_short_questions, parent, false);
        // Each view the binding needs is looked up once here, so a layout missing an id fails when
        // the holder is created rather than while binding.
        View divider = requireView(view, R.id.divider_short_questions);
        TextView answerText = requireView(view, R.id.textViewAnswerShortQuestions);
        TextView questionText = requireView(view, R.id.textViewQuestionShortQuestions);
        TextView counterText = requireView(view, R.id.tv_counter_short_questions);
        CardTextBinding binding = new CardTextBinding((CardView) view, divider, answerText, questionText, counterText);
        return new ShortQuestionHolder(binding);
    }

    // fails like a view binding when the layout lacks one of its views
    private static <T extends View> T requireView(View root, int id) {
        T child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public int getItemCount() {
        return displayedQuestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        // Android runs this on the Filter's worker thread, and searchQuery is written here and
        // read later on the main thread in onBindViewHolder. An empty constraint restores every
        // question and turns off highlighting. Otherwise the search is lowercased and trimmed, and
        // a question is kept when its text contains it anywhere.
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<ShortQuestion> filteredList = new ArrayList<>();
            if(constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
                searchQuery = null;
            }
            else {
                searchQuery = constraint.toString();
                String lowerCaseConstraint = constraint.toString().toLowerCase().trim();
                for (ShortQuestion q: allQuestions) {
                    if(q.getQuestionText().toLowerCase().contains(lowerCaseConstraint)) {
                        filteredList.add(q);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        // Runs on the main thread. It replaces the contents of displayedQuestions rather than the
        // reference, so the caller's list sees the change, and then every row is redrawn.
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            displayedQuestions.clear();
            displayedQuestions.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Keeps the row's binding so onBindViewHolder reaches the card's views without further
     * lookups; the binding's root is the card view itself.
     */
    public class ShortQuestionHolder extends RecyclerView.ViewHolder {
        public CardTextBinding binding;
        public ShortQuestionHolder(CardTextBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}

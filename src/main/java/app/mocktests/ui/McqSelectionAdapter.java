/*
 * Lists one category's questions, each with a checkbox, a tap-to-expand view of its choices, and
 * text filtering that highlights the match. A checkbox tap starts a background thread that either
 * adds the question through the view model's selectQuestion or removes it under the view model's
 * lock, and both paths post LiveData refreshes. Binding reads the view model's shared selection
 * map to restore checked states, and the filter refills the visible list from a full snapshot.
 */
package app.mocktests.ui;

import app.util.AesCipherHelper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckableItemBinding;
import app.common.util.FilePathUtils;

import androidx.core.text.HtmlCompat;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class McqSelectionAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Visible rows; this is the list given to the constructor, and publishResults clears and
     * refills it in place, so the caller's list changes too.
     */
    public List<McqQuestion> questions;
    /**
     * Unfiltered snapshot taken at construction; every filter pass starts from it.
     */
    public List<McqQuestion> allQuestions;
    public Context context;
    public int categoryId;
    /**
     * Set once a selection for this category is found; after that, bind uses the shared map
     * directly and never scans again.
     */
    public boolean selectionLoaded;
    public Map<String, CreateMockTestViewModel.SelectedQuestion> selectedQuestions;
    public CreateMockTestViewModel viewModel;
    public String filterText;

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Binding for this view
         */
        public CheckableItemBinding binding;

        /**
         * Constructor, initializes binding
         *
         * @param binding Holder
         */
        public QuestionViewHolder(CheckableItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            binding.checkBox.setOnClickListener(this);
            binding.questionText.setOnClickListener(new View.OnClickListener() {
                /**
                 * Shows or hides the options of the question
                 *
                 * @param v The touched view
                 */
                @Override
                public void onClick(View v) {
                    if (binding.optionsText.getVisibility() == View.VISIBLE){
                        // Collapsing clears the choices text as well as hiding it, so the next
                        // expand rebuilds it from the current question.
                        binding.questionText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_arrow_drop_down), null);
                        binding.optionsText.setText("");
                        binding.optionsText.setVisibility(View.GONE);
                        return;
                    }
                    binding.questionText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_arrow_drop_up), null);
                    binding.optionsText.setVisibility(View.VISIBLE);
                    // The question is looked up by adapter position at tap time, so it matches the
                    // row in the current filtered list.
                    McqQuestion question = outerAdapter().questions.get(getAdapterPosition());
                    StringBuilder choicesBuilder = new StringBuilder();
                    for (int i = 0; i < question.getChoices().size(); i++) {
                        // Each label comes from (char)(i + 65), giving A, B, C and so on; e.g. the
                        // second choice becomes "(B) " left-justified in eight characters, then
                        // its HTML-rendered text and a line separator.
                        choicesBuilder.append(String.format("%-8s%s%n", FilePathUtils.newBuilder("(").append((char) (i + 65)).append(") ").toString(), HtmlCompat.fromHtml(question.getChoices().get(i), HtmlCompat.FROM_HTML_MODE_COMPACT)));
                    }
                    binding.optionsText.setText(choicesBuilder.toString());
                }
            });
        }

        final McqSelectionAdapter outerAdapter(){
            return McqSelectionAdapter.this;
        }


        @Override
        public void onClick(View item) {
            // When AesCipherHelper.isConnected reports false, the tap is undone by flipping the
            // box back, so the selection does not change.
            if (!AesCipherHelper.isConnected(context)) {
                CheckBox cb = (CheckBox) item;
                cb.setChecked(!cb.isChecked());
                return;
            }

            final McqQuestion question = outerAdapter().questions.get(getAdapterPosition());
            // The view model work runs off the main thread; isChecked is read there and reflects
            // the state the tap produced.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (((CheckBox) item).isChecked()) {
                        // The question is read at the tap, so a list change before the thread
                        // runs cannot swap it for another row's.
                        viewModel.selectQuestion(categoryId, question.getId());
                    } else {
                        CreateMockTestViewModel model = viewModel;
                        int id = categoryId;
                        int questionId = question.getId();
                        // Locking the view model itself uses the same monitor as synchronized
                        // selectQuestion, so an add and a remove of one key cannot interleave.
                        synchronized (model) {
                            if (!model.selectedQuestions.containsKey(id + "_" + questionId)) return;
                            model.selectedQuestions.remove(id + "_" + questionId);
                            // Like selectQuestion, this checks whether the key was present, under the
                            // same lock, so the count drops only for a selected question.
                            model.countsByCategory.put(id, model.countsByCategory.get(id) - 1);
                        }
                        // Posted after the lock is released; SelectionUpdateTask republishes the
                        // counts the same way selectQuestion's own runnable does.
                        model.handler.post(new SelectionUpdateTask(model));
                    }
                }
            }).start();
        }
    }

    /**
     * Constructor. Initializes the mock test questions list
     *
     * @param questions mcqQuestions raw
     */
    public McqSelectionAdapter(List<McqQuestion> questions, int categoryId, CreateMockTestViewModel viewModel) {
        this.questions = questions;
        this.allQuestions = new ArrayList<>(questions);
        this.categoryId = categoryId;
        this.viewModel = viewModel;
    }

    /**
     * Inflates the layout and returns the view holder
     *
     * @return holder type QuestionViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for the drawables and the connection check used by the holders.
        this.context = parent.getContext();
        View v = FilePathUtils.inflate(parent, R.layout.list_item_create_mock_test_questions, parent, false);
        int i = R.id.checkBox;
        CheckBox checkBox = null;
        TextView counter = null;
        TextView question = null;
        TextView options = null;
        // i is reassigned before each lookup, so when one returns null the exception names the
        // view id that was missing.
        if ( (checkBox = v.findViewById(i=R.id.checkBox)) != null
                && (counter = v.findViewById(i=R.id.counter)) != null
                && (question = v.findViewById(i=R.id.tvMockTestQuestion)) != null
                && (options = v.findViewById(i=R.id.tvQuestionOptions)) != null )

            return new QuestionViewHolder(new CheckableItemBinding((ConstraintLayout) v, checkBox, counter, question, options));
        else throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Binds the data from the questions list
     *
     * @param viewHolder for view
     * @param position   current position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        String question = questions.get(position).getQuestionText();

        if (filterText != null && filterText.length() > 0) {
            String lowercased = question.toLowerCase();

            // The match is found case-insensitively but cut from the original text to keep its
            // casing; e.g. "Heart valves" with the filter "VAL" gives fIndex 6, end 9 and the
            // original text "val".
            int fIndex = lowercased.indexOf(filterText.toLowerCase());
            int fEndIndex = filterText.length() + fIndex;

            if (fIndex != -1) {

                String original = question.substring(fIndex, fEndIndex);

                // Only the first occurrence's position is found here; its original-case text is
                // passed to FilePathUtils.wrapOccurrence with the font tags, and the result is
                // rendered as HTML below.
                question = FilePathUtils.wrapOccurrence("<font color='#FFEB3B'>", original, "</font>", question, original);
            }
        }
        holder.binding.counterText.setText(String.valueOf((position + 1)) + ")");
        holder.binding.questionText.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));

        if (!selectionLoaded) {
            // Selection keys have the form "<categoryId>_<questionId>"
            boolean hasSelections = false;
            if (viewModel.selectedQuestions.size() > 0) {
                for (String key : viewModel.selectedQuestions.keySet()) {
                    // The category part of a key is the text before the first underscore, e.g.
                    // "3_17" yields "3", which is compared with this adapter's categoryId.
                    if (key.substring(0, key.indexOf('_')).equals(String.valueOf(categoryId))) {
                        hasSelections = true;
                    }
                }
            }
            if (hasSelections) {
                selectionLoaded = true;
                // The adapter now holds the view model's own map, so later selections and removals
                // show on rebinding without another scan.
                selectedQuestions = viewModel.selectedQuestions;
            }
        }

        // Until a selection exists for this category, binding leaves the checkbox state as it is.
        if (selectionLoaded && (selectedQuestions != null && selectedQuestions.size() > 0)) {

            if (selectedQuestions.containsKey(categoryId + "_" + questions.get(position).getId()))
                holder.binding.checkBox.setChecked(true);
            else
                holder.binding.checkBox.setChecked(false);
        }

        // Every bind resets the row to collapsed, so a recycled holder never shows the choices of
        // its previous question.
        holder.binding.questionText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_arrow_drop_down), null);
        holder.binding.optionsText.setText("");
        holder.binding.optionsText.setVisibility(View.GONE);
    }

    /**
     * Gets the size of the list
     *
     * @return size of mock test questions
     * @see List questions
     */
    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Custom filter
     */
    public Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();

            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);
                filterText = null;
            } else {
                filterText = constraint.toString();
                // Matching uses the HTML-rendered question text, lowercased, against the trimmed
                // pattern, while filterText keeps the untrimmed input for highlighting.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (McqQuestion item : allQuestions) {
                    if (HtmlCompat.fromHtml(item.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, replaces the visible list's contents and then redraws every
            // row.
            questions.clear();
            questions.addAll((List<McqQuestion>) results.values);
            notifyDataSetChanged();
        }

    };

    /**
     * Gets the filter
     *
     * @return Filter
     */
    @Override
    public Filter getFilter() {
        return filter;
    }
}

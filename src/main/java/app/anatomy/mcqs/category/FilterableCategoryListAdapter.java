/*
 * Lists chapters in a RecyclerView with a search filter. Each filter pass rebuilds the visible
 * list from a copy of all chapters and stores the typed text in query. Binding wraps the first
 * match in each title in a yellow font tag, rendered through HtmlCompat. A tap checks three mode
 * flags to pick the destination: solved first, then quiz, then short-question, with practice as
 * the fallback. It then notifies the host through FilterListener and asks MainActivity for an
 * interstitial, so the host context must implement FilterListener and be a MainActivity.
 */
package app.anatomy.mcqs.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AesCipherHelper;
import app.common.util.FilePathUtils;
import androidx.navigation.Navigation;
import androidx.core.text.HtmlCompat;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FilterableCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * This is the very list passed to the constructor; publishResults clears and refills it, so
     * the caller's list changes as the user searches.
     */
    public List<ChapterInfo> filteredChapters;
    /**
     * Copy taken at construction that every filter pass reads; if it were the same list, clearing
     * filteredChapters in publishResults would empty the source as well.
     */
    public List<ChapterInfo> allChapters;
    public FilterListener listener;
    public Context context;
    /**
     * Null or empty means no highlighting; it keeps the constraint untrimmed, unlike the pattern
     * used for filtering.
     */
    public String query;
    public boolean solvedMode;
    public final boolean quizMode;
    public final boolean shortQuestionMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        this.listener = (FilterListener) parent.getContext();
        View mcqCategoryItemView = FilePathUtils.inflate(parent, R.layout.list_item_mcqs_category, parent, false);

        return new FilterableCategoryViewHolder(mcqCategoryItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        FilterableCategoryViewHolder holder = (FilterableCategoryViewHolder) viewHolder;


        String titleText = filteredChapters.get(position).title;
        // Example: the title "The Heart" with query "HEART" has a lower-case index of 4, so
        // substring(4, 9) gives "Heart", and every exact-case "Heart" in the title becomes the
        // yellow font-tagged text. A query such as "heart " with a trailing space still filters
        // this chapter in, but has no index here, so nothing is highlighted.
        if (query != null && query.length() > 0) {

            // Highlight the matched part of the title
            if (titleText.toLowerCase().indexOf(query.toLowerCase()) != -1) {
                String keyword = "<font color='#FFEB3B'>" + titleText.substring(titleText.toLowerCase().indexOf(query
                        .toLowerCase()), titleText.toLowerCase().indexOf(query
                        .toLowerCase()) + query.length()) + "</font>";
                String keywordText = titleText.substring(titleText.toLowerCase().indexOf(query
                        .toLowerCase()), titleText.toLowerCase().indexOf(query.toLowerCase()) + query.length());


                titleText = titleText.replace(keywordText, keyword);
            }
        }


        FilePathUtils.setNumberText(position, 1, holder.counterView);
        holder.titleView.setText(HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_COMPACT));


        // Random divider colour
        Random rand = new Random();
        // Same colour range as in CategoryListAdapter: 10000000 to 12345677, which is #989680 to
        // #BC614D.
        int number = rand.nextInt(9999999 - 7654321) + 10000000;

        String colorCode = FilePathUtils.newBuilder("#").append(Integer.toHexString(number)).toString();

        holder.dividerView.setBackgroundColor(Color.parseColor(colorCode));
    }

    public FilterableCategoryListAdapter(List<ChapterInfo> chapters, boolean solvedMode, boolean quizMode, boolean shortQuestionMode) {
        this.filteredChapters = chapters;
        this.allChapters = new ArrayList<>(chapters);
        this.solvedMode = solvedMode;
        this.quizMode = quizMode;
        this.shortQuestionMode = shortQuestionMode;
    }

    @Override
    public int getItemCount() {
        return filteredChapters.size();
    }


    public class FilterableCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public FilterableCategoryViewHolder(View itemView) {
            super(itemView);

            counterView = (TextView) itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);

        }

        /**
         * Positions count within the filtered list, so after a search the first two visible rows
         * open whatever chapters they hold. Any later row opens only when
         * AesCipherHelper.isConnected(context) returns true; otherwise the tap does nothing at
         * all, with no navigation, listener call or interstitial.
         */
        @Override
        public void onClick(View v) {
            // Only the first two categories are open without the unlock check
            if (getAdapterPosition() > 1 && !AesCipherHelper.isConnected(context))
                return;
            // Every destination receives category_id and mcq_chapter_file_name; quiz mode adds
            // category_name, and short-question mode repeats the file name under
            // short_question_file_name.
            Bundle args = new Bundle();
            args.putInt("category_id", filteredChapters.get(getAdapterPosition()).id);
            args.putString("mcq_chapter_file_name", filteredChapters.get(getAdapterPosition()).fileName);

            // The flags are checked in order, so if more than one is set, solvedMode wins and
            // quizMode beats shortQuestionMode.
            if (solvedMode) {

                // The toolbar title comes from the row's TextView, whose text is the rendered
                // HTML, so no font tag text shows.
                Navigation.findNavController(v).navigate(R.id.action_mcqCategoryFragment_to_solvedMcqsFragment, args, null);
                ((MainActivity) context).toolbar.setTitle(titleView.getText().toString());
            } else if (quizMode) {
                args.putString("category_name", filteredChapters.get(getAdapterPosition()).title);
                // The quiz branch leaves the toolbar title unchanged.
                Navigation.findNavController(v).navigate(R.id.action_mcqCategoryFragment_to_quizSettingsFragment, args, null);
            } else if (shortQuestionMode) {
                args.putString("short_question_file_name", filteredChapters.get(getAdapterPosition()).fileName);
                Navigation.findNavController(v).navigate(R.id.shortQuestionsFragment, args, null);
                ((MainActivity) context).toolbar.setTitle(filteredChapters.get(getAdapterPosition()).title);
            } else {
                Navigation.findNavController(v).navigate(R.id.mcqsPracticeFragment, args, null);
                ((MainActivity) context).toolbar.setTitle(titleView.getText().toString());
            }
            // Runs after navigation in each of the four branches.
            listener.onCategoryChanged();
            ((MainActivity) context).showInterstitialIfDue();
        }
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so query is written off the main thread before the rows are rebound.
     */
    public Filter filter = new Filter() {


        @Override
        public FilterResults performFiltering(CharSequence constraint) {


            List<ChapterInfo> filteredList = new ArrayList<>();

            // A constraint of only spaces is not empty here; it trims to an empty pattern that
            // every title contains, so all chapters show while query keeps the spaces.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allChapters);
                query = null;
            } else {

                query = constraint.toString();

                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ChapterInfo chapter : allChapters) {
                    // Case-insensitive substring test, so "SYSTEM" keeps chapter 5, "The
                    // Integumentary System", among others.
                    if (chapter.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(chapter);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the same list the rows read from; notifyDataSetChanged then rebinds every
            // row, so the highlighting picks up the new query.
            filteredChapters.clear();
            filteredChapters.addAll((List) results.values);
            notifyDataSetChanged();

        }
    };


    public interface FilterListener {

        public void onCategoryChanged();


    }

}

/*
 * Shows the chapters as cards for building a mock test, with filtering by title and the matched
 * part highlighted. Tapping a card passes the chapter id and file name in a Bundle to the mock
 * test questions destination and sets the activity's toolbar title to the chapter title. The
 * filter rebuilds the visible list from a full snapshot taken at construction, and each bind gives
 * the card's divider a new random color.
 */
package app.mocktests.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.anatomy.mcqs.category.ChapterInfo;
import app.binding.CardListItemBinding;
import app.common.util.FilePathUtils;

import androidx.navigation.Navigation;
import androidx.core.text.HtmlCompat;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockTestCategoryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Visible list; it is the constructor's own list, and publishResults refills it in place.
     */
    public List<ChapterInfo> categories;
    /**
     * Unfiltered copy taken in the constructor; each filter pass starts from it.
     */
    public List<ChapterInfo> allCategories;
    public Context context;
    public String filterText;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardListItemBinding binding;

        /**
         * Constructor for the holder view
         *
         * @param binding Holder
         */
        public CategoryViewHolder(CardListItemBinding binding) {
            super(binding.cardView);
            this.binding = binding;
            binding.cardView.setOnClickListener(this);
        }

        /**
         * Category click listener which creates a bundle and opens the mock test questions of the category
         *
         * @param item Category item view
         */
        @Override
        public void onClick(View item) {
            Bundle bundle = new Bundle();
            // The position is read at tap time, so the card maps to the chapter now shown in that
            // row of the filtered list.
            bundle.putInt("category_id", categories.get(getAdapterPosition()).id);
            bundle.putString("category_file_name", categories.get(getAdapterPosition()).fileName);
            Navigation.findNavController(binding.cardView).navigate(R.id.mockTestQuestionsFragment, bundle, null);
            ((MainActivity) context).toolbar.setTitle(categories.get(getAdapterPosition()).title);
        }
    }

    /**
     * Constructor
     *
     * @param categories categories list
     */
    public MockTestCategoryAdapter(List<ChapterInfo> categories) {
        this.categories = categories;
        allCategories = new ArrayList<>(categories);
    }


    /**
     * Gets the view from parent
     *
     * @return holder type CategoryViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the toolbar update in onClick, which casts it to MainActivity, so the parent's
        // context must be that activity.
        this.context = parent.getContext();
        View v = FilePathUtils.inflate(parent, R.layout.list_item_mock_tests_mcqs_category, parent, false);
        int i = R.id.divider;
        View divider = null;
        RecyclerView recycler = null;
        TextView counter = null;
        TextView name = null;
        TextView count = null;
        // i follows each lookup, so the exception names the first view id that is missing.
        if (  (divider = v.findViewById(i=R.id.divider)) != null
                && (recycler = v.findViewById(i=R.id.recycler_view_mock_questions)) != null
                && (counter = v.findViewById(i=R.id.tvCategoryItemCounter)) != null
                && (name = v.findViewById(i=R.id.tv_item_category)) != null
                && (count = v.findViewById(i=R.id.tv_item_counter)) != null )
        return new CategoryViewHolder(new CardListItemBinding((CardView) v, divider, recycler, counter, count, name));
        else throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }


    /**
     * Sets the item views
     *
     * @param viewHolder item ViewHolder
     * @param position   Current position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        String name = categories.get(position).title;
        String newName = name;
        if (filterText != null && filterText.length() > 0) {
            String lowercased = name.toLowerCase();

            // The match is found case-insensitively and sliced from the original title; e.g.
            // "Skeletal System" with the filter "sys" gives index 9 and the slice "Sys".
            int fIndex = lowercased.indexOf(filterText.toLowerCase());
            int fEndIndex = filterText.length() + fIndex;

            if (fIndex != -1) {

                String original = name.substring(fIndex, fEndIndex);

                // newName starts equal to name, so when there is no match the plain title is
                // rendered.
                newName = FilePathUtils.wrapOccurrence("<font color='#FFEB3B'>", original, "</font>", newName, original);
            }
        }
        FilePathUtils.setNumberText(position, 1, holder.binding.numberView);
        holder.binding.titleView.setText(HtmlCompat.fromHtml(newName, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // nextInt(2345678) + 10000000 spans 10000000 to 12345677, which is hex 989680 to BC614D,
        // always six digits, so Color.parseColor reads it as an opaque RGB color. A new color is
        // drawn on every bind, so a card changes color when it is rebound.
        int randomColorInt = new Random().nextInt(2345678) + 10000000;

        String hexaColor = "#" + Integer.toHexString(randomColorInt);
        holder.binding.dividerView.setBackgroundColor(Color.parseColor(hexaColor)); // random color parsed from the hex String
    }

    /**
     * Gets the size of the list
     *
     * @return number of categories
     * @see List categories
     */
    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Custom filter
     */
    public Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; an empty constraint brings back all chapters and
            // clears the highlight.
            List<ChapterInfo> filteredList = new ArrayList<>();

            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allCategories);
                filterText = null;
            } else {
                filterText = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ChapterInfo item : allCategories) {
                    // Titles are compared in lowercase against the trimmed lowercase pattern,
                    // while filterText keeps the raw input for highlighting.
                    if (item.title.toLowerCase().contains(filterPattern)) {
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
            // Main-thread step that swaps the list contents and redraws every card.
            categories.clear();
            categories.addAll((List<ChapterInfo>) results.values);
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

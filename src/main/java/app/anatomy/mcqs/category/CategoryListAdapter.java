/*
 * Shows the fixed chapter list in a RecyclerView, giving each row a counter, the chapter title and
 * a divider in a random colour picked again on every bind. Tapping a row opens the
 * favourites-by-category screen with that chapter's id and file name. It then sets the toolbar
 * title, notifies the host through CategoryListener and asks MainActivity for an interstitial. The
 * hosting context must be both a CategoryListener and a MainActivity, because onCreateViewHolder
 * and onClick cast it to each.
 */
package app.anatomy.mcqs.category;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.FilePathUtils;
import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.List;
import java.util.Random;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept as the caller's list reference; rows and clicks index into it by adapter position, so
     * its size is the row count.
     */
    public List<ChapterInfo> chapters;
    public CategoryListener listener;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Throws ClassCastException unless the hosting context implements CategoryListener; the
        // same context is cast to MainActivity later, on click.
        listener = (CategoryListener) parent.getContext();
        View mcqCategoryItemView = FilePathUtils.inflate(parent, R.layout.list_item_mcqs_category, parent, false);

        return new CategoryViewHolder(mcqCategoryItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        FilePathUtils.setNumberText(position, 1, holder.counterView);


        holder.titleView.setText(chapters.get(position).title);

        // Random divider colour
        Random rand = new Random();
        // nextInt(2345678) gives 0 to 2345677, so number runs from 10000000 to 12345677, which is
        // 989680 to BC614D in hex; that is always six hex digits, a valid #RRGGBB string for
        // Color.parseColor.
        int number = rand.nextInt(9999999 - 7654321) + 10000000;

        String colorCode = FilePathUtils.newBuilder("#").append(Integer.toHexString(number)).toString();

        holder.dividerView.setBackgroundColor(Color.parseColor(colorCode));
    }

    public CategoryListAdapter(List<ChapterInfo> chapters) {
        this.chapters = chapters;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public interface CategoryListener {

        public void onCategoryChanged();


    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView counterView;
        public TextView titleView;
        public View dividerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            counterView = (TextView) itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Bundle args = new Bundle();
            // The position is read at click time, so it matches the adapter's current data; the
            // extras use the keys category_id and mcq_file_name.
            args.putInt("category_id", chapters.get(getAdapterPosition()).id);
            args.putString("mcq_file_name", chapters.get(getAdapterPosition()).fileName);
            Navigation.findNavController(v).navigate(R.id.action_favoriteCategoriesFragment_to_categoryWiseFavoriteMcqsFragment, args, null);



            ((MainActivity) context).toolbar.setTitle(chapters.get(getAdapterPosition()).title);
            listener.onCategoryChanged();
            ((MainActivity) context).showInterstitialIfDue();
        }
    }


}

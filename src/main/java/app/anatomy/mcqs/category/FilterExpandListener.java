/*
 * Expands a filtered row's solution text to full length with no ellipsis when tapped. The adapter
 * collapses it back to two lines on every bind.
 */
package app.anatomy.mcqs.category;

import android.view.View;

public class FilterExpandListener implements View.OnClickListener {

    public final FilterableMcqAdapter.FilterViewHolder holder;

    @Override
    public void onClick(View v) {
        holder.binding.solutionText.setMaxLines(Integer.MAX_VALUE);
        holder.binding.solutionText.setEllipsize(null);
    }

    public FilterExpandListener(FilterableMcqAdapter adapter, FilterableMcqAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }
}

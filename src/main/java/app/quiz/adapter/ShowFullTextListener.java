package app.quiz.adapter;

import android.view.View;

/**
 * On click, expands the holder's solution text that onBindViewHolder limits to two lines.
 */
public class ShowFullTextListener implements View.OnClickListener {
    public final McqResultAdapter.McqResultViewHolder holder;

    public ShowFullTextListener(McqResultAdapter adapter, McqResultAdapter.McqResultViewHolder mcqResultViewHolder) {
        this.holder = mcqResultViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Removing the line limit and the ellipsis together shows the whole text.
        holder.binding.solutionText.setMaxLines(Integer.MAX_VALUE);
        holder.binding.solutionText.setEllipsize(null);
    }
}

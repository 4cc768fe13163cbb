/*
 * Expands a solution note on click by lifting its line limit and ellipsis. onBindViewHolder sets
 * the two-line limit again whenever the row is rebound.
 */
package app.anatomy.mcqs.category;

import android.view.View;

public class NoteToggleListener implements View.OnClickListener {
        public final SolvedMcqAdapter.SolvedViewHolder holder;

        public NoteToggleListener(SolvedMcqAdapter solvedMcqAdapter, SolvedMcqAdapter.SolvedViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.binding.textViewSolutionNote.setMaxLines(Integer.MAX_VALUE);
            holder.binding.textViewSolutionNote.setEllipsize(null);
        }
}

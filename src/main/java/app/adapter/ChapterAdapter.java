/*
 * Shows one row per ScoreRecord with its icon and title. A tap passes the record's path to the
 * detail destination, sets the activity toolbar's title and then tells the listener. The listener
 * is taken from the parent's context whenever rows are created, so it is null until the first row
 * exists.
 */
package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.ScoreRecord;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

/**
 * Lists chapters (label, icon, notes path); a tapped chapter opens its notes. The host context
 * must implement ChapterListener and be a MainActivity.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    public ScoreRecord[] chapters;
    public ChapterListener listener;

    public ChapterAdapter(ScoreRecord[] chapters) {
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if the hosting context does not implement
        // ChapterListener.
        listener = (ChapterListener) parent.getContext();
        return new ChapterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        holder.iconView.setImageResource(chapters[position].iconId);
        holder.titleView.setText(chapters[position].title);
    }

    @Override
    public int getItemCount() {
        return chapters.length;
    }

    public interface ChapterListener {

        void onInteraction();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView titleView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageViewChapter);
            titleView = itemView.findViewById(R.id.textViewChapter);
            // The holder handles its own clicks, which lets onClick reach the adapter's array and
            // listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place, which indexes the same array
            // onBindViewHolder reads.
            ScoreRecord chapter = chapters[getAdapterPosition()];
            Bundle args = new Bundle();
            args.putString("path", chapter.path);
            Navigation.findNavController(v).navigate(R.id.detailFragment, args);
            ((MainActivity) v.getContext()).toolbar.setTitle(chapter.title);
            // The listener is called only after navigation and the title change.
            listener.onInteraction();
        }
    }
}

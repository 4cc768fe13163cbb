/*
 * Shows an array of KeyValue topics in a RecyclerView, one list_item_topic row each, with the key
 * as the row text. Each holder listens for taps on its row and navigates to the detail screen,
 * passing the tapped topic's value as the "path" argument.
 */
package app.quiz.topics.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.KeyValue;
import com.garnero.anatomy_and_physiology.R;

/**
 * Lists topics (title, notes path); a tapped topic opens its notes.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    /**
     * Read by index for binding, counting and tap handling. Assigning a new array here does not
     * notify the adapter, so the list is not redrawn by that alone.
     */
    public KeyValue[] topics;

    public TopicAdapter(KeyValue[] topics) {
        this.topics = topics;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // Only the key is shown; the value is used solely when the row is tapped.
        holder.titleView.setText(topics[position].key);
    }

    @Override
    public int getItemCount() {
        return topics.length;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textViewTopic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            // The position is read at tap time because a holder is recycled across rows, so a
            // value captured in the constructor would point at an earlier topic.
            args.putString("path", topics[getAdapterPosition()].value);
            Navigation.findNavController(v).navigate(R.id.detailFragment, args);
        }
    }
}

/*
 * A RecyclerView adapter that lists glossary entries, highlights the current search text in each
 * term, speaks a term aloud and toggles its favorite state. Favorite changes are queued as insert
 * or delete tasks on the repository's executor, while the shared favorites map, the item's flag
 * and the icon change at once. Filtering always searches the allItems snapshot and refills items
 * in place, so the caller's list object changes too. The context is captured in onCreateViewHolder
 * and must be a MainActivity for the speak button to work.
 */
package app.favorite.view;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.FilePathUtils;
import app.data.WordFavoriteDeleteTask;
import app.data.WordFavoriteInsertTask;
import app.data.WordFavoriteRepository;
import app.data.model.FavoriteWord;
import app.favorite.viewmodel.FavoriteWordsViewModel;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.glossary.Glossary;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GlossaryAdapter extends RecyclerView.Adapter<GlossaryAdapter.GlossaryViewHolder> implements Filterable {

    /**
     * The displayed list. It is the same object the caller passed in, and publishResults clears
     * and refills it.
     */
    public List<Glossary> items;
    public FavoriteWordsViewModel viewModel;
    /**
     * Keys use the "wordId:letter" form. onBindViewHolder checks only whether a key is present;
     * the values are ignored here.
     */
    public Map<String, Integer> favorites;
    /**
     * Holds the untrimmed filter text, or null when the filter text is empty. onBindViewHolder
     * uses it for highlighting.
     */
    public String query;
    /**
     * A copy taken at construction. Every filter pass searches this copy, so narrowing items never
     * loses entries.
     */
    public List<Glossary> allItems;
    /**
     * Set from the parent in onCreateViewHolder. The speak listener casts it to MainActivity to
     * reach its tts field.
     */
    public Context context;

    public class GlossaryViewHolder extends RecyclerView.ViewHolder {

        public TextView termView, descriptionView;
        public ImageView favoriteButton, speakButton;

        public GlossaryViewHolder(View view) {
            super(view);

            termView = view.findViewById(R.id.tv_item_glossary_term);
            descriptionView = view.findViewById(R.id.tv_item_glossary_description);
            speakButton = view.findViewById(R.id.imgTextToSpeech);
            favoriteButton = view.findViewById(R.id.imgDicFavWord);

            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cuts the term at its first "(" and then at its first "[". For example,
                    // "Aorta (artery)" becomes "Aorta ", keeping the trailing space.
                    String toSpeak = termView.getText().toString();
                    if(toSpeak.contains("(")){
                        toSpeak = toSpeak.substring(0,toSpeak.indexOf('('));
                    }
                    if(toSpeak.contains("[")){
                        toSpeak = toSpeak.substring(0,toSpeak.indexOf('['));
                    }

                    MainActivity activity = (MainActivity) context;
                    // QUEUE_FLUSH drops any speech still playing, so a second tap restarts with
                    // the new term.
                    activity.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag was set from the favorites map in onBindViewHolder.
                    // getAdapterPosition gives the holder's current position, not the position it
                    // had when bound.
                    if (outerAdapter().items.get(getAdapterPosition()).getFavorite() == 0) {
                        Glossary item = outerAdapter().items.get(getAdapterPosition());
                        FavoriteWord favorite = new FavoriteWord(item.getId(), item.getLetter(), LocalDateTime.now());
                        WordFavoriteRepository repository = viewModel.repository;
                        // The insert runs on the executor. The map, flag and icon below are
                        // updated immediately and do not wait for it to finish.
                        repository.executor.execute(new WordFavoriteInsertTask(repository, favorite));
                        // The map key must match the "wordId:letter" format used in onBind, or
                        // the icon will revert on rebind.
                        favorites.put(item.getId() + ":" + item.getLetter(), 1);
                        item.setFavorite(1);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
                    } else {
                        Glossary item = outerAdapter().items.get(getAdapterPosition());
                        WordFavoriteRepository repository = viewModel.repository;
                        // The delete is keyed by word id and letter, matching the "wordId:letter"
                        // key removed from the map next.
                        repository.executor.execute(new WordFavoriteDeleteTask(repository, item.getId(), item.getLetter()));
                        favorites.remove(item.getId() + ":" + item.getLetter());
                        item.setFavorite(0);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
                    }
                }
            });

        }

        private GlossaryAdapter outerAdapter() {
            return GlossaryAdapter.this;
        }
    }

    public GlossaryAdapter(List<Glossary> items, FavoriteWordsViewModel viewModel, Map<String, Integer> favorites) {
        this.items = items;
        // The snapshot is taken here, so filtering sees the items present at construction and no
        // later ones.
        allItems = new ArrayList<>(items);
        this.viewModel = viewModel;
        this.favorites = favorites;
    }

    @Override
    public GlossaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = FilePathUtils.inflate(parent, R.layout.list_item_glossary, parent, false);
        this.context = parent.getContext();
        return new GlossaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlossaryViewHolder glossaryViewHolder, int position) {
        String term = items.get(position).getTerm();
        // Drops only the last character of a term ending in ":".
        if (term.endsWith(":")) {
            term = items.get(position).getTerm().substring(0, items.get(position).getTerm().length() - 1);
        }
        // Matching ignores case, but the substring is cut from the original term, so the
        // highlighted text keeps its case. For "Heart" and query "EAR", startPos is 1, endPos is 4
        // and the target is "ear". Because query is untrimmed, a trailing space can give -1,
        // leaving no highlight even though the item passed the trimmed filter.
        if (query != null && query.length() > 0) {
            int startPos = term.toLowerCase().indexOf(query.toLowerCase());
            int endPos = startPos + query.length();
            if (startPos != -1) {
                String targetSubstring = term.substring(startPos, endPos);
                String color = "<font color='#FFEB3B'>";

                term = FilePathUtils.wrapOccurrence(color, targetSubstring, "</font>", term, targetSubstring);
            }
        }
        // Rendering as HTML lets the font tag added above take effect. Descriptions are rendered
        // the same way.
        glossaryViewHolder.termView.setText(HtmlCompat.fromHtml(term, HtmlCompat.FROM_HTML_MODE_COMPACT));
        glossaryViewHolder.descriptionView.setText(HtmlCompat.fromHtml(items.get(position).getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The flag is recomputed from the map on every bind and overwrites the item's value. A
        // missing, null or empty map always shows the empty icon.
        if (favorites != null && favorites.size() > 0 && favorites.containsKey(items.get(position).getId() + ":" + items.get(position).getLetter())) {
            items.get(position).setFavorite(1);
            glossaryViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
        } else {
            items.get(position).setFavorite(0);
            glossaryViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_empty);
        }

        // Both buttons are shown again on a recycled holder; id 0 and letter 0 entries hide them.
        glossaryViewHolder.favoriteButton.setVisibility(View.VISIBLE);
        glossaryViewHolder.speakButton.setVisibility(View.VISIBLE);
        if (items.get(position).getId() == 0 && items.get(position).getLetter() == 0) {
            glossaryViewHolder.favoriteButton.setVisibility(View.GONE);
            glossaryViewHolder.speakButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<Glossary> filtered = new ArrayList<>();
            // Empty text restores every item and clears query, which turns off highlighting.
            if (charSequence.toString().isEmpty()) {
                filtered.addAll(allItems);
                query = null;
            } else {
                query = charSequence.toString();
                // The text is lowercased and trimmed, then checked as a substring of each
                // lowercased term.
                String filterText = charSequence.toString().toLowerCase().trim();
                for (Glossary item : allItems) {
                    if (item.getTerm().toLowerCase().contains(filterText)) {
                        filtered.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling in place keeps items the same object as the caller's list.
            // notifyDataSetChanged then rebinds every row.
            items.clear();
            items.addAll((List<Glossary>) filterResults.values);
            GlossaryAdapter.this.notifyDataSetChanged();
        }

    };

}

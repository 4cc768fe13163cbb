/*
 * Feeds a RecyclerView with appendix entries, each row showing a shared icon, the term and its
 * HTML description, and narrows the rows by a search string through a Filter. The constructor
 * keeps the caller's list as items, the rows on screen, and copies it into allItems.
 * performFiltering always searches allItems, and publishResults rewrites items in place and then
 * refreshes the list. The query saved by filtering is read back in onBindViewHolder to highlight
 * the match in each term. onCreateViewHolder records the parent's Context, which each row's speak
 * button later casts to MainActivity to reach its tts.
 */
package app.appendix;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppendixItemBinding;

import androidx.core.text.HtmlCompat;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.appendix.Appendix;

import java.util.ArrayList;
import java.util.List;

public class AppendixAdapter extends RecyclerView.Adapter<AppendixAdapter.AppendixViewHolder> implements Filterable {

    /**
     * Rows on screen. This is the same list object the caller passed in, so each filter pass
     * clears and refills the caller's list too.
     */
    public List<Appendix> items;
    /**
     * Copy of the rows taken at construction. Every filter pass starts from it, so an empty search
     * brings all of them back.
     */
    public List<Appendix> allItems;
    /**
     * Set from the parent in each onCreateViewHolder call. It is null until the first holder is
     * created and is read only when a speak icon is clicked.
     */
    public Context context;
    /**
     * Text of the last non-empty search, untrimmed, or null after an empty one.
     */
    public String query;
    /**
     * Drawable resource put on the icon of every row.
     */
    public int iconResId;

    public AppendixAdapter(List<Appendix> items, int iconResId) {
        this.items = items;
        allItems = new ArrayList<>(items);
        this.iconResId = iconResId;
    }

    @Override
    public AppendixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handler in AppendixViewHolder reads this field rather than taking a context of
        // its own, so it must be set before any click.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_appendix, parent, false);
        // id always holds the resource being looked up, so when a lookup returns null the throw
        // after the nested checks names that view. The order is icon, favourite icon, speak icon,
        // description, term.
        int id = R.id.imgAppendix;
        ImageView imgAppendix = view.findViewById(R.id.imgAppendix);
        if (imgAppendix != null) {
            id = R.id.imgAppendixFavoriteWord;
            ImageView imgAppendixFavoriteWord = view.findViewById(R.id.imgAppendixFavoriteWord);
            if (imgAppendixFavoriteWord != null) {
                id = R.id.imgAppendixTextToSpeech;
                ImageView imgAppendixTextToSpeech = view.findViewById(R.id.imgAppendixTextToSpeech);
                if (imgAppendixTextToSpeech != null) {
                    id = R.id.tv_item_appendix_description;
                    TextView descriptionView = view.findViewById(R.id.tv_item_appendix_description);
                    if (descriptionView != null) {
                        id = R.id.tv_item_appendix_term;
                        TextView termView = view.findViewById(R.id.tv_item_appendix_term);
                        if (termView != null) {
                            // The root is cast to CardView, so the layout's top view must be one.
                            AppendixItemBinding binding = new AppendixItemBinding((CardView) view, imgAppendix,
                                    imgAppendixFavoriteWord, imgAppendixTextToSpeech, descriptionView, termView);
                            return new AppendixViewHolder(binding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppendixViewHolder holder, int position) {
        String term = items.get(position).getTerm();
        // Terms ending in a colon lose their last character
        if (term.endsWith(":")) {
            term = items.get(position).getTerm().substring(0, items.get(position).getTerm().length() - 1);
        }
        // Example: the term "Aorta:" becomes "Aorta". With the query "OR", start is 1 and end is
        // 3, so match is "or" in the term's own case, and the term becomes "A", then the tagged
        // "or", then "ta".
        if (query != null && query.length() > 0) {
            int start = term.toLowerCase().indexOf(query.toLowerCase());
            // Matching ignores case. end counts the query's length from the hit and is used only
            // once start is found.
            int end = query.length() + start;
            if (start != -1) {
                // Wrap the matched text in a highlight colour
                String match = term.substring(start, end);
                // replace takes the matched text literally, and replaces every
                // occurrence, not just the first.
                term = term.replace(match, "<font color='#FFEB3B'>" + match + "</font>");
            }
        }

        holder.binding.icon.setImageResource(iconResId);
        // The term string may now hold font tags, so it goes through HtmlCompat.fromHtml before
        // display.
        holder.binding.termText.setText(HtmlCompat.fromHtml(term, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // The description is also rendered as HTML, so tags stored in it show as formatting.
        holder.binding.descriptionText.setText(HtmlCompat.fromHtml(items.get(position).getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * One Filter is shared by every getFilter call. Android runs performFiltering off the main
     * thread and publishResults on it, so only publishResults touches items.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            List<Appendix> filteredList = new ArrayList<>();
            // An empty search returns all rows and clears query, so no highlight is drawn.
            if (charSequence.toString().isEmpty()) {
                filteredList.addAll(allItems);
                query = null;
            } else {
                query = charSequence.toString();
                // The trimmed, lower-cased pattern is tested against each term after fromHtml has
                // stripped its tags, so markup in a term never produces a hit.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Appendix item : AppendixAdapter.this.allItems) {
                    if (HtmlCompat.fromHtml(item.getTerm(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling keeps the items reference that getItemCount and
            // onBindViewHolder read.
            items.clear();
            // results.values always holds the ArrayList built in performFiltering.
            items.addAll((List) filterResults.values);
            // A full refresh, because any set of rows may have changed.
            AppendixAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * It is an inner class so that its click handler can reach the adapter's context field.
     */
    public class AppendixViewHolder extends RecyclerView.ViewHolder {
        public AppendixItemBinding binding;

        public AppendixViewHolder(AppendixItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            // Reads the term as displayed, with the HTML already rendered and the highlight tags
            // gone. It cuts the text at the first "(" and then at the first "[": "Term [x] (y)"
            // becomes "Term [x] " and then "Term ". QUEUE_FLUSH drops any speech still queued.
            binding.speakIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speak the term without any parenthesised or bracketed suffix
                    String text = binding.termText.getText().toString();
                    if (text.contains("(")) {
                        text = text.substring(0, text.indexOf('('));
                    }
                    if (text.contains("[")) {
                        text = text.substring(0, text.indexOf('['));
                    }
                    ((MainActivity) context).tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);

                }
            });

        }
    }
}

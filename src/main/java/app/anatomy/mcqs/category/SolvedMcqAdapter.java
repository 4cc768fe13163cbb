/*
 * Shows multiple-choice questions as cards, each with its answer marked, an optional image and
 * solution note, and a favorite toggle, and narrows them by text search. The adapter keeps a full
 * copy of the questions beside the displayed list. The filter rebuilds the displayed list from
 * that copy and records the query, which onBindViewHolder uses to highlight matches. Favorite
 * clicks write through the view model's repository and flip the question's flag in place, so the
 * icon and later binds agree.
 */
package app.anatomy.mcqs.category;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuestionCardBinding;
import app.data.model.WordRecord;
import app.favorite.view.ImageDialogFragment;

import com.bumptech.glide.Glide;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import app.util.AesCipherHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SolvedMcqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Copy taken at construction; every search result is built from this list, never from
     * displayedQuestions.
     */
    public List<McqQuestion> allQuestions;
    /**
     * The caller's own list, not a copy: publishResults clears and refills it, so the caller sees
     * the filtered contents too.
     */
    public List<McqQuestion> displayedQuestions;
    /**
     * Set by performFiltering to the raw, untrimmed query, or null when the query is empty;
     * onBindViewHolder highlights it.
     */
    public String searchQuery;
    public Context context;
    public QuizViewModel viewModel;

    public SolvedMcqAdapter(Context context, List<McqQuestion> displayedQuestions, QuizViewModel quizViewModel){
        this.displayedQuestions = displayedQuestions;
        this.allQuestions = new ArrayList<>(displayedQuestions);
        this.context = context;
        this.viewModel = quizViewModel;
    }

    /**
     * Click handlers read the current adapter position through getAdapterPosition() at click time, so they stay
     * correct after the holder is rebound to another row.
     */
    public class SolvedViewHolder extends RecyclerView.ViewHolder{
        public QuestionCardBinding binding;
        public SolvedViewHolder(QuestionCardBinding itemBinding){
            super(itemBinding.root);
            binding = itemBinding;
            binding.imageViewMcq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a question with an image opens the dialog. It is shown through the
                    // fragment manager of the context cast to MainActivity, so the adapter's
                    // context must be that activity.
                    if(displayedQuestions.get(getAdapterPosition()).getMcqImage() != null){
                        FragmentManager fm = ((MainActivity)context).getSupportFragmentManager();
                        ImageDialogFragment imageDialogFragment = ImageDialogFragment.newInstance(displayedQuestions.get(getAdapterPosition()).getMcqImage());
                        imageDialogFragment.show(fm, null);
                    }
                }
            });
            // Sharing casts the clicked view's context to MainActivity and hands it the question
            // at the holder's current position.
            binding.imageViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((MainActivity)v.getContext()).shareMcq(displayedQuestions.get(getAdapterPosition()));
                }
            });
            binding.imageViewFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flag 1 means favorited: the record is removed by question and category id,
                    // and the flag and icon switch to empty at once instead of waiting for
                    // LiveData.
                    if(displayedQuestions.get(getAdapterPosition()).getFavorite() == 1){//remove favorite
                        viewModel.removeFavorite(displayedQuestions.get(getAdapterPosition()).getId(),displayedQuestions.get(getAdapterPosition()).getCategoryId());
                        displayedQuestions.get(getAdapterPosition()).setFavorite(0);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
                    }else{//insert new favorite
                        // A new record stamped with the current time is inserted through the view
                        // model's repository; the flag is set to 1 so later binds show the filled
                        // icon.
                        WordRecord wordRecord= new WordRecord(displayedQuestions.get(getAdapterPosition()).getId(), displayedQuestions.get(getAdapterPosition()).getCategoryId(), LocalDateTime.now());
                        viewModel.repository.insert(wordRecord);
                        displayedQuestions.get(getAdapterPosition()).setFavorite(1);
                        binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);
                    }
                }
            });
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        QuestionCardBinding binding = QuestionCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SolvedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
        SolvedViewHolder holder = (SolvedViewHolder) viewHolder;
        String question = displayedQuestions.get(position).getQuestionText();
        // With no query, or an empty one, the question text is shown without highlighting.
        if(searchQuery != null && searchQuery.length() > 0){
            String lowerCaseString = question.toLowerCase();

            // Matching ignores case, but the highlighted substring is cut from the original text
            // so its casing is kept. replace then wraps every exact-case occurrence of that
            // substring outside markup tags, not only the first match.
            int startIndex = lowerCaseString.indexOf(searchQuery.toLowerCase());
            // endIndex uses the query's length: for the query "hear" in "The Heart", startIndex 4
            // gives endIndex 8 and the cut text is "Hear".
            int endIndex = startIndex + searchQuery.length();
            String actualString = null;

            // indexOf runs on the raw question text, markup included, so a result of -1 skips
            // highlighting and the question is shown plain.
            if(startIndex != -1){
                actualString = question.substring(startIndex, endIndex);
                // Pattern.quote makes regex characters in the cut text match literally.
                question =  question
                        .replaceAll(Pattern.quote(actualString) + "(?![^<>]*>)", "<font color='#FFEB3B'>$0"
                                + "</font>");
            }
        }

        // Numbering follows the position in the displayed list, so it restarts from 1 after
        // filtering.
        holder.binding.textViewCounter.setText((position + 1) + ". ");

        holder.binding.tvQuestion.setText(HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // Holders are reused, so both icon states are set explicitly on every bind.
        if(displayedQuestions.get(position).getFavorite() == 0){
            holder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_empty);
        }else{
            holder.binding.imageViewFavorite.setImageResource(R.drawable.ic_favorite_filled);
        }

        // Every radio button is reset first because a recycled holder may still carry the previous
        // row's answer background.
        for(int i = 0; i < holder.binding.radioGroupMcqs.getChildCount(); i++){
            ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) holder.binding.radioGroupMcqs.getChildAt(i)).setTextColor(Color.BLACK);
        }

        // The first len buttons show the choices, and a choice whose text equals the answer gets
        // the selected background. The group needs at least as many buttons as choices, since
        // getChildAt returns null past its end.
        int len = displayedQuestions.get(position).getChoices().size();
        int i = 0;
        while(i < len){
            holder.binding.radioGroupMcqs.getChildAt(i).setVisibility(View.VISIBLE);
            ((RadioButton)holder.binding.radioGroupMcqs.getChildAt(i)).setText(displayedQuestions.get(position).getChoices().get(i));
            if(((RadioButton) holder.binding.radioGroupMcqs.getChildAt(i)).getText().toString().equals(displayedQuestions.get(position).getAnswer())){
                holder.binding.radioGroupMcqs.getChildAt(i).setBackgroundResource(R.drawable.radio_flat_selected);
            }
            i++;
        }

        // Continues from i equal to len, hiding the leftover buttons: with 3 choices and 4
        // buttons, only the fourth is hidden.
        while(i < holder.binding.radioGroupMcqs.getChildCount()){
            holder.binding.radioGroupMcqs.getChildAt(i).setVisibility(View.GONE);
            i++;
        }

        //image attached with mcqs
        if(displayedQuestions.get(position).getMcqImage() != null){
            String imageFilePath = new StringBuilder().append("mcq_images_2/").append(displayedQuestions.get(position).getMcqImage()).append(".jpg").toString();

            // The bitmap is loaded from the built path through AesCipherHelper, then Glide scales
            // it into the view with fitCenter.
            Bitmap imageBitmap = AesCipherHelper.loadBitmap(context, 2, imageFilePath);

            // Visibility is set on both branches because a recycled holder may hold the previous
            // row's state.
            holder.binding.imageViewMcq.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageBitmap).fitCenter().into(holder.binding.imageViewMcq);
        }else{
            holder.binding.imageViewMcq.setVisibility(View.GONE);
        }

        // The note and its heading appear only when the question has a non-null solution note.
        if(displayedQuestions.get(position).getSolutionNote() != null){
            holder.binding.tvHeadingSolutionNote.setVisibility(View.VISIBLE);
            holder.binding.textViewSolutionNote.setVisibility(View.VISIBLE);
            holder.binding.textViewSolutionNote.setText(HtmlCompat.fromHtml(displayedQuestions.get(position).getSolutionNote(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        }else{
            holder.binding.tvHeadingSolutionNote.setVisibility(View.GONE);
            holder.binding.textViewSolutionNote.setVisibility(View.GONE);
        }
        // Every bind collapses the note to two lines with an end ellipsis, undoing an expansion
        // made by a click on this recycled holder. It then attaches a new listener that expands
        // the note.
        holder.binding.textViewSolutionNote.setMaxLines(2);
        holder.binding.textViewSolutionNote.setEllipsize(TextUtils.TruncateAt.END);
        holder.binding.textViewSolutionNote.setOnClickListener(new NoteToggleListener(this, holder));


    }

    @Override
    public int getItemCount() {
        // The count tracks the displayed list, so it shrinks after filtering.
        return displayedQuestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * performFiltering runs off the main thread and builds a fresh list; publishResults then moves
     * it into displayedQuestions on the UI thread.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<McqQuestion> filteredList = new ArrayList<>();
            // An empty query restores every question and clears searchQuery, so binds stop
            // highlighting. A query of only spaces is not empty here: it trims to "", which every
            // question contains, so all of them stay listed.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allQuestions);// Make a copy of the complete list
                searchQuery = null;
            } else {
                searchQuery = constraint.toString();
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (McqQuestion question : allQuestions) {
                    // Matching runs on the question text with HTML converted away, so tag names in
                    // the markup never match a query.
                    String cleanQuestion = HtmlCompat.fromHtml(question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                    if (cleanQuestion.toLowerCase().contains(filterPattern)) {
                        filteredList.add(question);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling in place keeps the same list object that the click handlers
            // and the caller read.
            displayedQuestions.clear();
            displayedQuestions.addAll((List<McqQuestion>) results.values);

            // Every row is rebound, which also applies the new searchQuery highlighting.
            notifyDataSetChanged();
        }
    };


}

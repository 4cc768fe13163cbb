/*
 * Lists saved quiz summaries as cards and opens a detail screen when a card is tapped.
 * onCreateViewHolder stores the parent's Context in a field, and onBindViewHolder then uses it to
 * resolve colours, so binding relies on a holder having been created first. Each holder keeps a
 * binding of the card's views. Its click handler reads the category id of the row it currently
 * shows and passes it to the navigation destination.
 */
package app.quiz.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuizDetailsBinding;
import app.data.QuizSummary;

import com.garnero.anatomy_and_physiology.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.common.util.FilePathUtils;

public class QuizResultsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<QuizSummary> quizResults;

    public QuizResultsAdapter(List<QuizSummary> quizResults) {
        this.quizResults = quizResults;
    }

    @Override
    public int getItemCount() {
        return quizResults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizResultHolder resultHolder = ((QuizResultHolder) holder);
        // Rows are numbered from one, so position 0 shows "#1".
        resultHolder.binding.tvQuizCounter.setText(FilePathUtils.newBuilder("#").append(position + 1).toString());
        // Both branches set the colour because holders are reused. A row with a score of 0 or less
        // turns red; without the else branch, a later positive row bound to the same holder would
        // stay red.
        if (quizResults.get(position).score <= 0) {
            resultHolder.binding.tvHighScore.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            resultHolder.binding.tvPercentage.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            resultHolder.binding.tvHighScore.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            resultHolder.binding.tvPercentage.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        resultHolder.binding.tvHighScore.setText(String.valueOf(quizResults.get(position).score));
        resultHolder.binding.tvPercentage.setText(String.valueOf(quizResults.get(position).percentage));
        resultHolder.binding.tvQuestions.setText(String.valueOf(quizResults.get(position).numberOfQuestions));
        resultHolder.binding.tvQuizTitle.setText(String.valueOf(quizResults.get(position).title));
        // Converts the start time into the device's zone and formats it as an RFC 1123 string. Any
        // exception from that conversion or formatting falls back to the value's own toString, so
        // the row still shows a time.
        try {
            resultHolder.binding.tvQuizDateAndTime.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(quizResults.get(position).quizStartDateTime.atZone(ZoneId.systemDefault()))));
        } catch (Exception ex) {
            resultHolder.binding.tvQuizDateAndTime.setText(quizResults.get(position).quizStartDateTime.toString());
        }
        resultHolder.binding.tvBestAwards.setText(String.valueOf(quizResults.get(position).bestCount));
        resultHolder.binding.tvGoldCups.setText(String.valueOf(quizResults.get(position).goldCupCount));
        resultHolder.binding.tvSilverCups.setText(String.valueOf(quizResults.get(position).silverCupCount));
        resultHolder.binding.tvBronzeCups.setText(String.valueOf(quizResults.get(position).bronzeCupCount));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the colour lookups in onBindViewHolder; it is overwritten each time a holder is
        // created.
        context = parent.getContext();
        View view = FilePathUtils.inflate(parent, R.layout.list_item_quiz_top_level_details, parent, false);
        // All nineteen views are looked up here, so a layout missing any of them fails when the
        // holder is created.
        ImageView imageView2 = requireView(view, R.id.imageView2);
        ImageView imageView3 = requireView(view, R.id.imageView3);
        ImageView imageView4 = requireView(view, R.id.imageView4);
        ImageView imageView5 = requireView(view, R.id.imageView5);
        TextView textView13 = requireView(view, R.id.textView13);
        TextView textView17 = requireView(view, R.id.textView17);
        TextView textView18 = requireView(view, R.id.textView18);
        TextView textView2 = requireView(view, R.id.textView2);
        TextView textView20 = requireView(view, R.id.textView20);
        TextView tvBestAwards = requireView(view, R.id.tvBestAwards);
        TextView tvBronzeCups = requireView(view, R.id.tvBronzeCups);
        TextView tvGoldCups = requireView(view, R.id.tvGoldCups);
        TextView tvHighScore = requireView(view, R.id.tvHighScore);
        TextView tvPercentage = requireView(view, R.id.tvPercentage);
        TextView tvQuestions = requireView(view, R.id.tvQuestions);
        TextView tvQuizCounter = requireView(view, R.id.tvQuizCounter);
        TextView tvQuizDateAndTime = requireView(view, R.id.tvQuizDateAndTime);
        TextView tvQuizTitle = requireView(view, R.id.tvQuizTitle);
        TextView tvSilverCups = requireView(view, R.id.tvSilverCups);
        // Arguments are positional, so their order must follow the binding constructor's parameter
        // order. The image views and the numbered text views are passed only to complete the
        // binding; onBindViewHolder never touches them.
        QuizDetailsBinding binding = new QuizDetailsBinding((CardView) view, imageView2, imageView3, imageView4,
                imageView5, textView13, textView17, textView18, textView2, textView20, tvBestAwards,
                tvBronzeCups, tvGoldCups, tvHighScore, tvPercentage, tvQuestions, tvQuizCounter,
                tvQuizDateAndTime, tvQuizTitle, tvSilverCups);
        return new QuizResultHolder(binding);
    }

    // fails like a view binding when the layout lacks one of its views
    private static <T extends View> T requireView(View root, int id) {
        T child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Declared as a non-static inner class so onClick can read the adapter's quizResults.
     */
    public class QuizResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public QuizDetailsBinding binding;

        public QuizResultHolder(QuizDetailsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The whole card is the click target.
            this.binding.rootView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition gives the row's position as the adapter currently sees it, so a
         * recycled holder opens the category of whatever row is now bound to it. The id travels
         * under the key "category_id".
         */
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", quizResults.get(getAdapterPosition()).categoryId);
            Navigation.findNavController(binding.rootView)
                    .navigate(R.id.quizDetailsFragment, bundle, null);
        }
    }
}

/*
 * Renders a history of quiz attempts as cards, one per QuizAttempt in details. When highlighting
 * is on, the constructor finds the largest quizId with ScoreExtractor, and onBindViewHolder
 * compares each row's id with it to swap the position counter for the highlight layout.
 * onCreateViewHolder stores the parent's context, which binding needs for colour lookups, and
 * checks every view of the card. Each bind sets the trophy and reward text from the grade and
 * colours score and percent by sign. It formats the start and finish times as RFC 1123 in the
 * system time zone and prints the elapsed time as hours, minutes and seconds.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemQuizDetailsBinding;
import app.data.QuizAttempt;

import com.garnero.anatomy_and_physiology.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows one card per quiz attempt, and can mark the latest attempt (the highest quiz id).
 */
public class QuizDetailsAdapter extends RecyclerView.Adapter<QuizDetailsAdapter.QuizDetailsViewHolder> {
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for ContextCompat colour lookups, so
     * it is null before the first holder is created.
     */
    public Context context;
    /**
     * Read by position on each bind and never copied; latestQuizId is computed once in the
     * constructor and is not refreshed if this list changes later.
     */
    public List<QuizAttempt> details;
    /**
     * Set only when highlightLatest is true and otherwise stays 0, so no row can be highlighted.
     */
    public int latestQuizId;
    /**
     * Fixed at construction; it decides both whether latestQuizId is computed and whether binding
     * touches the counter and highlight visibility at all.
     */
    public final boolean highlightLatest;

    public class QuizDetailsViewHolder extends RecyclerView.ViewHolder {
        public ListItemQuizDetailsBinding binding;

        public QuizDetailsViewHolder(ListItemQuizDetailsBinding bind) {
            super(bind.root);
            binding = bind;
        }
    }

    public QuizDetailsAdapter(List<QuizAttempt> attempts, boolean highlightLatest) {
        details = attempts;
        this.highlightLatest = highlightLatest;
        // ScoreExtractor maps each attempt to its quizId, so this is the largest id: ids 3, 7 and
        // 5 give 7. An empty list falls back to orElse(0), which the latestQuizId > 0 test in
        // binding treats as nothing to highlight.
        if (highlightLatest) this.latestQuizId = details.stream().mapToInt(ScoreExtractor.INSTANCE).max().orElse(0);
    }

    @Override
    public QuizDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every holder creation; all holders share this single field.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_quiz_details, parent, false);
        // Every view of the layout is required; the first one not found is reported.
        int missingId;
        // Each lookup records its id in missingId before the check, so a break names the absent
        // view; the normal path leaves the block only by returning.
        missing:
        {
            missingId = R.id.imageViewTrophy;
            ImageView imageViewTrophy = (ImageView) view.findViewById(R.id.imageViewTrophy);
            if (imageViewTrophy == null) break missing;
            missingId = R.id.layoutConstraintQuizDetails;
            ConstraintLayout layoutConstraintQuizDetails = (ConstraintLayout) view.findViewById(R.id.layoutConstraintQuizDetails);
            if (layoutConstraintQuizDetails == null) break missing;
            missingId = R.id.textView13;
            TextView textView13 = (TextView) view.findViewById(R.id.textView13);
            if (textView13 == null) break missing;
            missingId = R.id.textView18;
            TextView textView18 = (TextView) view.findViewById(R.id.textView18);
            if (textView18 == null) break missing;
            missingId = R.id.textView19;
            TextView textView19 = (TextView) view.findViewById(R.id.textView19);
            if (textView19 == null) break missing;
            missingId = R.id.textView20;
            TextView textView20 = (TextView) view.findViewById(R.id.textView20);
            if (textView20 == null) break missing;
            missingId = R.id.textView22;
            TextView textView22 = (TextView) view.findViewById(R.id.textView22);
            if (textView22 == null) break missing;
            missingId = R.id.textView24;
            TextView textView24 = (TextView) view.findViewById(R.id.textView24);
            if (textView24 == null) break missing;
            missingId = R.id.textView26;
            TextView textView26 = (TextView) view.findViewById(R.id.textView26);
            if (textView26 == null) break missing;
            missingId = R.id.textView28;
            TextView textView28 = (TextView) view.findViewById(R.id.textView28);
            if (textView28 == null) break missing;
            missingId = R.id.textView30;
            TextView textView30 = (TextView) view.findViewById(R.id.textView30);
            if (textView30 == null) break missing;
            missingId = R.id.textView32;
            TextView textView32 = (TextView) view.findViewById(R.id.textView32);
            if (textView32 == null) break missing;
            missingId = R.id.textView34;
            TextView textView34 = (TextView) view.findViewById(R.id.textView34);
            if (textView34 == null) break missing;
            missingId = R.id.textView36;
            TextView textView36 = (TextView) view.findViewById(R.id.textView36);
            if (textView36 == null) break missing;
            missingId = R.id.textView38;
            TextView textView38 = (TextView) view.findViewById(R.id.textView38);
            if (textView38 == null) break missing;
            missingId = R.id.textView40;
            TextView textView40 = (TextView) view.findViewById(R.id.textView40);
            if (textView40 == null) break missing;
            missingId = R.id.textView42;
            TextView textView42 = (TextView) view.findViewById(R.id.textView42);
            if (textView42 == null) break missing;
            missingId = R.id.tvAttempted;
            TextView tvAttempted = (TextView) view.findViewById(R.id.tvAttempted);
            if (tvAttempted == null) break missing;
            missingId = R.id.tvCorrect;
            TextView tvCorrect = (TextView) view.findViewById(R.id.tvCorrect);
            if (tvCorrect == null) break missing;
            missingId = R.id.tvDifficulty;
            TextView tvDifficulty = (TextView) view.findViewById(R.id.tvDifficulty);
            if (tvDifficulty == null) break missing;
            missingId = R.id.tvFinishTime;
            TextView tvFinishTime = (TextView) view.findViewById(R.id.tvFinishTime);
            if (tvFinishTime == null) break missing;
            missingId = R.id.tvIsRandom;
            TextView tvIsRandom = (TextView) view.findViewById(R.id.tvIsRandom);
            if (tvIsRandom == null) break missing;
            missingId = R.id.tvNegativeMarks;
            TextView tvNegativeMarks = (TextView) view.findViewById(R.id.tvNegativeMarks);
            if (tvNegativeMarks == null) break missing;
            missingId = R.id.tvPercent;
            TextView tvPercent = (TextView) view.findViewById(R.id.tvPercent);
            if (tvPercent == null) break missing;
            missingId = R.id.tvQuizCounter;
            TextView tvQuizCounter = (TextView) view.findViewById(R.id.tvQuizCounter);
            if (tvQuizCounter == null) break missing;
            missingId = R.id.tvReward;
            TextView tvReward = (TextView) view.findViewById(R.id.tvReward);
            if (tvReward == null) break missing;
            missingId = R.id.tvScore;
            TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
            if (tvScore == null) break missing;
            missingId = R.id.tvSkipped;
            TextView tvSkipped = (TextView) view.findViewById(R.id.tvSkipped);
            if (tvSkipped == null) break missing;
            missingId = R.id.tvStartTime;
            TextView tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
            if (tvStartTime == null) break missing;
            missingId = R.id.tvTimeTakenByUser;
            TextView tvTimeTakenByUser = (TextView) view.findViewById(R.id.tvTimeTakenByUser);
            if (tvTimeTakenByUser == null) break missing;
            missingId = R.id.tvTotalMinutes;
            TextView tvTotalMinutes = (TextView) view.findViewById(R.id.tvTotalMinutes);
            if (tvTotalMinutes == null) break missing;
            missingId = R.id.tvTotalQuestions;
            TextView tvTotalQuestions = (TextView) view.findViewById(R.id.tvTotalQuestions);
            if (tvTotalQuestions == null) break missing;
            missingId = R.id.tvUnAttempted;
            TextView tvUnAttempted = (TextView) view.findViewById(R.id.tvUnAttempted);
            if (tvUnAttempted == null) break missing;
            missingId = R.id.tvWrong;
            TextView tvWrong = (TextView) view.findViewById(R.id.tvWrong);
            if (tvWrong == null) break missing;
            // The inflated root must be a CardView or this cast throws ClassCastException.
            CardView root = (CardView) view;
            // Arguments are positional and many share the TextView type, so two swapped ids would
            // still compile but bind the wrong views.
            ListItemQuizDetailsBinding binding = new ListItemQuizDetailsBinding(root, imageViewTrophy, layoutConstraintQuizDetails,
                    textView13, textView18, textView19, textView20, textView22, textView24, textView26, textView28,
                    textView30, textView32, textView34, textView36, textView38, textView40, textView42, tvAttempted,
                    tvCorrect, tvDifficulty, tvFinishTime, tvIsRandom, tvNegativeMarks, tvPercent, tvQuizCounter,
                    tvReward, tvScore, tvSkipped, tvStartTime, tvTimeTakenByUser, tvTotalMinutes, tvTotalQuestions,
                    tvUnAttempted, tvWrong);
            return new QuizDetailsViewHolder(binding);
        }
        // Reached only after a break; the message carries the full resource name of the missing
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(QuizDetailsViewHolder holder, int position) {
        // The counter is one-based with a leading #, so position 0 shows #1.
        holder.binding.tvQuizCounter.setText(new StringBuilder().append("#").append(position + 1).toString());
        // When highlightLatest is false, visibility is never set here and the layout defaults apply.
        if (highlightLatest) {
            // Every row whose id equals the maximum is highlighted, so ties highlight several
            // rows; the latestQuizId > 0 test rules out highlighting when the maximum is 0.
            if (latestQuizId > 0 && latestQuizId == details.get(position).quizId) {
                // Both views are set in each branch because a recycled holder may still show the
                // previous row's state.
                holder.binding.tvQuizCounter.setVisibility(View.GONE);
                holder.binding.layoutConstraintQuizDetails.setVisibility(View.VISIBLE);
            } else {
                holder.binding.layoutConstraintQuizDetails.setVisibility(View.GONE);
                holder.binding.tvQuizCounter.setVisibility(View.VISIBLE);
            }
        }
        // A switch on a String throws NullPointerException when grade is null; any unrecognised
        // code falls through to "Failed".
        switch (details.get(position).grade) {
            // String cases match exactly, so A+ has its own case and never falls into A; lowercase
            // a would reach the default.
            case "A":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                holder.binding.tvReward.setText("Gold Cup");
                break;
            case "B":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                holder.binding.tvReward.setText("Silver Cup");
                break;
            case "C":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                holder.binding.tvReward.setText("Bronze Cup");
                break;
            case "A+":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                holder.binding.tvReward.setText("Best");
                break;
            default:
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                holder.binding.tvReward.setText("Failed");
                break;
        }

        // Zero counts as the red case: 0 and -1.5 turn red, while 0.5 uses the primary dark
        // colour. Both branches set both views so recycled holders never keep an old colour.
        if (details.get(position).score <= 0.0) {
            holder.binding.tvScore.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            holder.binding.tvPercent.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            holder.binding.tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.binding.tvPercent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        // Numbers are shown through String.valueOf, with no rounding, padding or units added.
        holder.binding.tvScore.setText(String.valueOf(details.get(position).score));
        holder.binding.tvPercent.setText(String.valueOf(details.get(position).percentage));
        holder.binding.tvNegativeMarks.setText(String.valueOf(details.get(position).negativeMarks));
        // Only the value 1 shows Yes; 0 or any other value shows No.
        holder.binding.tvIsRandom.setText(details.get(position).isRandomMcqs == 1 ? "Yes" : "No");
        holder.binding.tvDifficulty.setText(details.get(position).difficulty);
        holder.binding.tvTotalQuestions.setText(String.valueOf(details.get(position).numberOfQuestions));
        holder.binding.tvTotalMinutes.setText(String.valueOf(details.get(position).quizTime));
        holder.binding.tvAttempted.setText(String.valueOf(details.get(position).attemptedQuestions));
        holder.binding.tvSkipped.setText(String.valueOf(details.get(position).skippedQuestions));
        holder.binding.tvUnAttempted.setText(String.valueOf(details.get(position).unattemptedQuestions));
        holder.binding.tvCorrect.setText(String.valueOf(details.get(position).questionsAnsweredRight));
        holder.binding.tvWrong.setText(String.valueOf(details.get(position).questionsAnsweredWrong));
        // Both times are placed in the device's default zone with atZone before formatting. If
        // either step throws, the catch rewrites both fields with the raw toString values, so the
        // start field loses its formatted text even when only the finish failed. A null time makes
        // toString in the catch throw too, so that exception leaves onBindViewHolder.
        try {
            holder.binding.tvStartTime.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(details.get(position).quizStartDateTime.atZone(ZoneId.systemDefault()))));
            holder.binding.tvFinishTime.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(details.get(position).quizFinishDateTime.atZone(ZoneId.systemDefault()))));
        } catch (Exception e) {
            holder.binding.tvStartTime.setText(details.get(position).quizStartDateTime.toString());
            holder.binding.tvFinishTime.setText(details.get(position).quizFinishDateTime.toString());
        }
        // The milliseconds between start and finish are split into whole hours, the minutes left
        // after those hours and the seconds left after whole minutes. Example: 3,725,000 ms gives
        // 1 hour, 62 minus 60 = 2 minutes and 3725 minus 3720 = 5 seconds, shown as 01:02:05.
        // Hours are not capped, so 100 hours prints 100, since %02d only pads.
        holder.binding.tvTimeTakenByUser.setText(String.format("%02d:%02d:%02d",
        TimeUnit.MILLISECONDS.toHours(ChronoUnit.MILLIS.between(details.get(position).quizStartDateTime, details.get(position).quizFinishDateTime)),
        TimeUnit.MILLISECONDS.toMinutes(ChronoUnit.MILLIS.between(details.get(position).quizStartDateTime, details.get(position).quizFinishDateTime)) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ChronoUnit.MILLIS.between(details.get(position).quizStartDateTime, details.get(position).quizFinishDateTime))),
        TimeUnit.MILLISECONDS.toSeconds(ChronoUnit.MILLIS.between(details.get(position).quizStartDateTime, details.get(position).quizFinishDateTime)) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ChronoUnit.MILLIS.between(details.get(position).quizStartDateTime, details.get(position).quizFinishDateTime)))));
    }

    @Override
    public int getItemCount() {
        // One card per attempt; an empty list shows no rows and leaves latestQuizId at 0.
        return details.size();
    }
}

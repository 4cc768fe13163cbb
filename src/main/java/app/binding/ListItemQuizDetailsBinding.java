/*
 * Binds one card of a quiz's attempt history. The constructor takes every view of the row but
 * keeps only the trophy image, the inner constraint layout and the tv-prefixed value views as
 * final fields; the numbered text views are dropped. Nothing here looks views up or sets text, so
 * the caller must find all the views first and pass them in constructor order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One attempt of a quiz (list_item_quiz_details); the labels are accepted but not kept.
 */
public final class ListItemQuizDetailsBinding {
  /**
   * The card itself. Unlike FragmentQuizBinding and QuizSummaryBinding, this class has no getRoot,
   * so callers read this field directly.
   */
  public final CardView root;

  public final ImageView imageViewTrophy;

  public final ConstraintLayout layoutConstraintQuizDetails;

  public final TextView tvAttempted;

  public final TextView tvCorrect;

  public final TextView tvDifficulty;

  public final TextView tvFinishTime;

  public final TextView tvIsRandom;

  public final TextView tvNegativeMarks;

  public final TextView tvPercent;

  public final TextView tvQuizCounter;

  public final TextView tvReward;

  public final TextView tvScore;

  public final TextView tvSkipped;

  public final TextView tvStartTime;

  public final TextView tvTimeTakenByUser;

  public final TextView tvTotalMinutes;

  public final TextView tvTotalQuestions;

  public final TextView tvUnAttempted;

  public final TextView tvWrong;

  /**
   * The fifteen numbered textView parameters between the constraint layout and tvAttempted are
   * never stored, but they still take up positions, so a caller must pass all of them. Because
   * every kept field after them is also a TextView, passing them out of order compiles but moves
   * views into the wrong fields.
   */
  public ListItemQuizDetailsBinding(CardView root, ImageView imageViewTrophy,
      ConstraintLayout layoutConstraintQuizDetails, TextView textView13, TextView textView18,
      TextView textView19, TextView textView20, TextView textView22, TextView textView24,
      TextView textView26, TextView textView28, TextView textView30, TextView textView32,
      TextView textView34, TextView textView36, TextView textView38, TextView textView40,
      TextView textView42, TextView tvAttempted, TextView tvCorrect, TextView tvDifficulty,
      TextView tvFinishTime, TextView tvIsRandom, TextView tvNegativeMarks, TextView tvPercent,
      TextView tvQuizCounter, TextView tvReward, TextView tvScore, TextView tvSkipped,
      TextView tvStartTime, TextView tvTimeTakenByUser, TextView tvTotalMinutes,
      TextView tvTotalQuestions, TextView tvUnAttempted, TextView tvWrong) {
    this.root = root;
    this.imageViewTrophy = imageViewTrophy;
    this.layoutConstraintQuizDetails = layoutConstraintQuizDetails;
    this.tvAttempted = tvAttempted;
    this.tvCorrect = tvCorrect;
    this.tvDifficulty = tvDifficulty;
    this.tvFinishTime = tvFinishTime;
    this.tvIsRandom = tvIsRandom;
    this.tvNegativeMarks = tvNegativeMarks;
    this.tvPercent = tvPercent;
    this.tvQuizCounter = tvQuizCounter;
    this.tvReward = tvReward;
    this.tvScore = tvScore;
    this.tvSkipped = tvSkipped;
    this.tvStartTime = tvStartTime;
    this.tvTimeTakenByUser = tvTimeTakenByUser;
    this.tvTotalMinutes = tvTotalMinutes;
    this.tvTotalQuestions = tvTotalQuestions;
    this.tvUnAttempted = tvUnAttempted;
    this.tvWrong = tvWrong;
  }
}

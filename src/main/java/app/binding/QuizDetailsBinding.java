/*
 * Binds one score-board row. The constructor receives the card, four image views, five numbered
 * text views and ten tv value views. It stores only the card and the ten tv views as final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * One row of the score board (list_item_quiz_top_level_details); the cup icons and the labels are
 * accepted but not kept.
 */
public final class QuizDetailsBinding {
  /**
   * Named rootView and with no getRoot beside it, so callers read this field directly.
   */
  public final CardView rootView;

  public final TextView tvBestAwards;

  public final TextView tvBronzeCups;

  public final TextView tvGoldCups;

  public final TextView tvHighScore;

  public final TextView tvPercentage;

  public final TextView tvQuestions;

  public final TextView tvQuizCounter;

  public final TextView tvQuizDateAndTime;

  public final TextView tvQuizTitle;

  public final TextView tvSilverCups;

  /**
   * The discarded images and labels come first in a fixed order. The kept fields are all TextView,
   * so swapping arguments compiles but fills the wrong fields.
   */
  public QuizDetailsBinding(CardView rootView, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, TextView textView13, TextView textView17,
      TextView textView18, TextView textView2, TextView textView20, TextView tvBestAwards,
      TextView tvBronzeCups, TextView tvGoldCups, TextView tvHighScore, TextView tvPercentage,
      TextView tvQuestions, TextView tvQuizCounter, TextView tvQuizDateAndTime,
      TextView tvQuizTitle, TextView tvSilverCups) {
    this.rootView = rootView;
    this.tvBestAwards = tvBestAwards;
    this.tvBronzeCups = tvBronzeCups;
    this.tvGoldCups = tvGoldCups;
    this.tvHighScore = tvHighScore;
    this.tvPercentage = tvPercentage;
    this.tvQuestions = tvQuestions;
    this.tvQuizCounter = tvQuizCounter;
    this.tvQuizDateAndTime = tvQuizDateAndTime;
    this.tvQuizTitle = tvQuizTitle;
    this.tvSilverCups = tvSilverCups;
  }
}

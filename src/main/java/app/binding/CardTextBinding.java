/*
 * Holds a card root with a question text, an answer text, a counter text and a divider view, all
 * passed in by the caller and stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardTextBinding {
  public final View divider;

  public final TextView counterText;

  public final CardView root;

  public final TextView questionText;

  public final TextView answerText;

  public CardTextBinding(CardView rootView, View divider, TextView answerText, TextView questionText,
      TextView counterText) {
    this.root = rootView;
    this.divider = divider;
    this.answerText = answerText;
    this.questionText = questionText;
    this.counterText = counterText;
  }
}

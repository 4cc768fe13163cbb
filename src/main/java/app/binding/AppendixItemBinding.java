package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for an appendix row; the adapter builds it after checking every view exists.
 */
public final class AppendixItemBinding {
  public final TextView descriptionText;

  public final ImageView icon;

  public final CardView root;

  public final ImageView speakIcon;

  public final TextView termText;

  /**
   * imgAppendixFavoriteWord is accepted but not stored.
   */
  public AppendixItemBinding(CardView rootView, ImageView imgAppendix,
      ImageView imgAppendixFavoriteWord, ImageView imgAppendixAudio,
      TextView tvItemAppendixDescription, TextView tvItemAppendixTerm) {
    this.root = rootView;
    // imgAppendix becomes icon, the icon the adapter sets for each row, and
    // imgAppendixAudio becomes speakIcon, the one with the speech click handler.
    this.icon = imgAppendix;
    this.speakIcon = imgAppendixAudio;
    this.descriptionText = tvItemAppendixDescription;
    this.termText = tvItemAppendixTerm;
  }
}

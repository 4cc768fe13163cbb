package app.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The small string and view helpers the adapters and fragments share: inflating a row, building
 * paths and highlighting a search match.
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * The context comes from parent. root only supplies layout params, or receives the view when
     * attachToRoot is true.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Replaces every exact-case occurrence of target in text with prefix + middle + suffix.
     */
    public static String wrapOccurrence(String prefix, String middle, String suffix, String text, String target) {
        return text.replace(target, prefix + middle + suffix);
    }

    /**
     * Shows the row number: the position plus the offset.
     */
    public static void setNumberText(int position, int offset, TextView view) {
        // For example, position 0 with offset 1 shows "1".
        view.setText(String.valueOf(position + offset));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * With no parts the result is an empty string. A null part is joined as "null".
     */
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}

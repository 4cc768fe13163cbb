package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.time.LocalDateTime;

import javax.crypto.spec.SecretKeySpec;

/**
 * The app's shared helper: the access check that gates chapters and actions, the date converter
 * the database stores its timestamps with, and the sealed-figure and notes-key members.
 */
public final class AesCipherHelper {

    /**
     * The notes' AES key. The notes stay sealed in this build: no key is made, so decryption
     * fails into the caller's fallback.
     */
    public static SecretKeySpec secretKey;

    private AesCipherHelper() {
    }

    /**
     * The access check: true when a network is connected.
     */
    public static boolean isConnected(Context context) {
        // getSystemService can return null. That case, and no active network, both report false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Sealed figures are not opened for list rows: rows show no figure, the zoom dialog reads it.
     */
    public static Bitmap loadBitmap(Context context, int mode, String assetPath) {
        return null;
    }

    /**
     * The key argument is ignored, so secretKey keeps its current value.
     */
    public static void setKey(String key) {
    }

    public static String fromLocalDateTime(LocalDateTime value) {
        // Writes ISO-8601 text that toLocalDateTime parses back. null stays null in both
        // directions.
        return value == null ? null : value.toString();
    }

    public static LocalDateTime toLocalDateTime(String value) {
        // Text not in that form makes parse throw DateTimeParseException.
        return value == null ? null : LocalDateTime.parse(value);
    }
}

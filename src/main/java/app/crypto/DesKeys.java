/*
 * Builds a DES key from a fixed seed string and caches both the derived bytes and the key in
 * static fields; each call redoes the derivation and overwrites them.
 */
package app.crypto;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class DesKeys {
    public static byte[] keyBytes;
    public static SecretKeySpec key;

    public static SecretKeySpec getKey() {
        try {
            // The seed's UTF-8 bytes are hashed as text, so its characters are not parsed as hex.
            keyBytes = "37672A39022FE0447AC2D8643FCD20BEB273C3D39D6A5028AC9B99718FE3AC7E".getBytes("UTF-8");
            // DES key: first 8 bytes of the SHA-1 digest of the seed
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            // SHA-1 yields 20 bytes; truncating to 8 gives the key length DES expects.
            keyBytes = Arrays.copyOf(keyBytes, 8);
            key = new SecretKeySpec(keyBytes, "DES");
        } catch (NoSuchAlgorithmException e) {
            Log.e("Util", "setKey: "+e.toString());
        } catch (UnsupportedEncodingException e) {
            Log.e("Util", "setKey: "+e.toString());
        } catch (Exception e) {
            Log.e("Util", "AES exception: "+e.toString());
        }
        // Any exception is only logged, so the previously stored key, or null on a first failing
        // call, is returned.
        return key;
    }
}

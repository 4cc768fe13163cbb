/*
 * Shows one chapter's notes in a zoomable WebView. onViewCreated turns the "path" argument into an
 * asset name under "notes/" and reads a SealedObject from that asset. It unseals the object with a
 * DES cipher into a Notes object, then Base64-decodes and AES-decrypts the Notes HTML. The
 * plaintext is written back into Notes before the WebView loads it, and the progress bar is hidden
 * when the WebView reports the page finished.
 */
package com.garnero.anatomy_and_physiology.ui.detail;

import app.util.AesCipherHelper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.crypto.DesKeys;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.model.Notes;

import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * A chapters content fragment containing the content of a chapter inside its very own web view!
 */
public class DetailFragment extends Fragment {
    public WebView webView;
    public Notes notes;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        String path = getArguments().getString("path");

        //initialize progress bar
        progressBar = view.findViewById(R.id.progress_bar);

        // initialize the web view
        webView = view.findViewById(R.id.webview_detail);

        // enable Chrome client
        WebChromeClient client = new WebChromeClient();
        webView.setWebChromeClient(client);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once the loaded HTML has finished rendering.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.getSettings().setSupportZoom(true);

        // and enable zoom controls
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        // disable long clicks completely on the web view
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling, such as text selection, does not start.
                return true;
            }
        });
        webView.setLongClickable(false);
        // Drops everything up to the first "/" and the last five characters, which is the ".html"
        // suffix. For example, "dat/datch3.html" has length 15, so substring(4, 10) yields
        // "datch3".
        String filename = path.substring(path.indexOf("/") + 1, path.length() - 5);
        filename = "notes/" + filename;
        try {
            InputStream assetIn = getContext().getAssets().open(filename);
            ObjectInputStream isIn;
            isIn = new ObjectInputStream(assetIn);
            // The asset's first serialized object must be a SealedObject; anything else fails the
            // cast and lands in the catch below.
            SealedObject sealedObject = (SealedObject) isIn.readObject();
            Cipher desCipher;
            desCipher = Cipher.getInstance("DES");
            // Unsealing works only when DesKeys.getKey() returns the key the object was sealed
            // with.
            desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            notes = (Notes) sealedObject.getObject(desCipher);

            isIn.close();
            assetIn.close();
        } catch (Exception e) {
            // Failures are only printed, and notes keeps its earlier value.
            e.printStackTrace();
        }


        //decrypting html file using AES
        String strToDecrypt = notes.getNotesHTML();
        String decryptedString;
        try {
            // The key must be set before AesCipherHelper.secretKey is read two lines below.
            AesCipherHelper.setKey("AES_KEY_PLACEHOLDER");
            Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            aesCipher.init(Cipher.DECRYPT_MODE, AesCipherHelper.secretKey);
            // The stored HTML is Base64 text of the AES ciphertext.
            byte[] byteStr = Base64.decode(strToDecrypt, Base64.DEFAULT);
            // The decrypted bytes become text using the platform default charset.
            decryptedString = new String(aesCipher.doFinal(byteStr));
        } catch (Exception e) {
            decryptedString = null;
            Log.e("AES", "Error while decrypting: " + e.toString());
        }
        // Replaces the encrypted text in notes with the plaintext, or with null when decryption
        // failed.
        notes.setNotesHTML(decryptedString);

        // load the data in question
        // The base URL points into the "dat" asset folder so relative images and links in the
        // notes resolve there.
        webView.loadDataWithBaseURL("file:///android_asset/" + "dat" + "/", notes.getNotesHTML(), "text/html", "UTF-8", null);
    }
}

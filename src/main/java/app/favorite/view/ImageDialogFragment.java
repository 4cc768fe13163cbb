/*
 * A full-screen dialog that shows one zoomable PhotoView image decrypted from the app's assets.
 * newInstance stores the asset name under "figure_name". onCreateView reads it, opens
 * "mcq_images_2/<name>.jpg", reads the whole file, AES-decrypts it in memory and decodes the bytes
 * as a Drawable. The close button dismisses the dialog.
 */
package app.favorite.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.common.util.FilePathUtils;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnero.anatomy_and_physiology.R;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ImageDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // getTheme() returns the full-screen theme set by setStyle in onCreate, which runs before
        // this method.
        Dialog dialog = new Dialog(requireContext(), getTheme());
        // Remove the dialog's title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Normal dialog style with a full screen theme
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.image_dialog_fragment, container, false);

        // Setup close button to dismiss this full screen image dialog
        ImageView btnClose = view.findViewById(R.id.imageClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        PhotoView imageView = view.findViewById(R.id.photo_view);


        // Without the "figure_name" argument, the image view is left empty.
        if (getArguments() != null && getArguments().containsKey("figure_name")) {
            String figure = getArguments().getString("figure_name");

            //Decrypt image
            Context context = getContext();
            String mcqAssetUrl = FilePathUtils.concat("mcq_images_2/", figure, ".jpg");

            ByteArrayInputStream decryptedStream;
            try {
                // The key bytes come from a fixed string. Cipher.getInstance("AES") uses the
                // provider's default mode and padding.
                SecretKeySpec keySpec = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                AssetFileDescriptor descriptor = context.getAssets().openFd(mcqAssetUrl);
                FileInputStream encryptedStream = descriptor.createInputStream();
                // The buffer is sized from the descriptor's length, cast to int, and filled by a
                // single read call.
                byte[] encrypted = new byte[(int) descriptor.getLength()];
                encryptedStream.read(encrypted);
                // doFinal decrypts the whole buffer in one call. A wrong key or bad padding ends
                // up in the catch block below.
                byte[] decrypted = cipher.doFinal(encrypted);
                encryptedStream.close();
                decryptedStream = new ByteArrayInputStream(decrypted);
            } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IOException e) {
                // Only a fixed message is logged; the exception itself is not passed to the log.
                Log.i("ImageEncryption", "decryptImageToInputStreamInAES: Image decryption error!");
                decryptedStream = null;
            }

            // After a failure, decryptedStream is null and that null is passed straight to
            // createFromStream.
            Drawable d = Drawable.createFromStream(decryptedStream, null);
            imageView.setImageDrawable(d);
        }

        return view;
    }

    /**
     * Stores the asset name in the arguments bundle, where onCreateView reads it after a
     * recreation as well.
     */
    public static ImageDialogFragment newInstance(String fileAssetName) {
        ImageDialogFragment fragment = new ImageDialogFragment();

        // Put parameters to argument
        Bundle args = new Bundle();
        args.putString("figure_name", fileAssetName);
        fragment.setArguments(args);

        return fragment;
    }

}

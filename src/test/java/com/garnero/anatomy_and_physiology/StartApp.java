/*
 * Launches the app through the splash, prints every visible non-empty text on the main screen, and
 * saves a PNG of the whole window under target. Native graphics mode makes the draw produce real
 * pixels in the bitmap.
 */
package com.garnero.anatomy_and_physiology;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): launches the app in Robolectric, prints the texts on the screen
 * and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        MainActivity main = AppLauncher.start();
        View root = main.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the size of the laid-out decor view; ARGB_8888 keeps full colour and
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so opening the stream fails if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree; an empty TextView
        // prints nothing, but a group still recurses.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Opens the figure zoom dialog the way the question screens do. It checks that a known figure is
 * shown at its full size, that the close button removes the dialog, and that a figure name missing
 * from the assets leaves the picture empty.
 */
package com.garnero.anatomy_and_physiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.favorite.view.ImageDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FigureZoomTest {

    /** Opens the zoom as the figure buttons of the question screens do. */
    static ImageDialogFragment zoom(MainActivity main, String figure) {
        // The dialog is shown by figure name through the activity's fragment manager, then the
        // looper is idled so the dialog exists before it is returned.
        ImageDialogFragment dialog = ImageDialogFragment.newInstance(figure);
        dialog.show(main.getSupportFragmentManager(), null);
        AppLauncher.idle();
        return dialog;
    }

    @Test
    public void figureIsShownFullScreenAndClosedByItsButton() {
        MainActivity main = AppLauncher.start();
        ImageDialogFragment dialog = zoom(main, "ch1_fig1");

        assertTrue(dialog.getDialog().isShowing());
        Drawable figure = ((ImageView) dialog.getDialog().findViewById(R.id.photo_view)).getDrawable();
        // The intrinsic width checks the decoded figure itself, not just that some drawable was
        // set.
        assertEquals(240, figure.getIntrinsicWidth());
        dialog.getDialog().findViewById(R.id.imageClose).performClick();
        AppLauncher.idle();
        assertFalse(dialog.isAdded());

        // A figure missing from the assets leaves the picture empty.
        dialog = zoom(main, "ch1_fig9");
        assertNull(((ImageView) dialog.getDialog().findViewById(R.id.photo_view)).getDrawable());
    }
}

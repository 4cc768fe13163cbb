/*
 * Starts the app through its splash and checks what the user gets first: the splash image and its
 * finishing, the dashboard destination with the app name as toolbar title, the four dashboard
 * cards and the drawer menu. It also checks the exit confirmation that back shows on the
 * dashboard.
 */
package com.garnero.anatomy_and_physiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensDashboardWithToolbarCardsAndDrawer() {
        MainActivity main = AppLauncher.start();

        assertNotNull(((ImageView) AppLauncher.splash.findViewById(R.id.imgSplash)).getDrawable());
        // By the time start returns, the splash has already opened the main screen, so it must be
        // finishing.
        assertTrue(AppLauncher.splash.isFinishing());
        assertEquals(main.getString(R.string.app_name), main.toolbar.getTitle().toString());
        assertEquals(R.id.dashboardFragment,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        for (int card : new int[]{R.id.cardViewEssayQuestions, R.id.cardViewGlossary, R.id.cardViewMcqs, R.id.cardViewMockTests}) {
            assertNotNull(main.findViewById(card));
        }
        assertNotNull(main.navigationView.getMenu().findItem(R.id.mcqsFragment));
    }

    @Test
    public void backOnDashboardAsksBeforeExiting() {
        // The controller is kept, not just the activity, so the test can run the lifecycle through
        // to destroy at the end.
        ActivityController<MainActivity> controller = AppLauncher.startController();
        MainActivity main = controller.get();

        main.onBackPressed();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the confirmation and keeps the activity open; idling first
        // runs the click's posted work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppLauncher.idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idle();
        assertTrue(main.isFinishing());
        // After the lifecycle runs to destroy, the shadow of main.tts must report it shut down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(main.tts).isShutdown());
    }
}

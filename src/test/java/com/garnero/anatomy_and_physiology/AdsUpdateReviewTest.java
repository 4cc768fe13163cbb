/*
 * Robolectric tests of MainActivity's interstitial ads, in-app updates and review prompt, with the
 * Play Core fake managers standing in for the real ones. Each test starts the activity through
 * AppLauncher and swaps in or drives a fake. It then calls AppLauncher.idle so posted callbacks
 * run before the activity's fields and views are checked. A show is detected by the interstitialAd
 * field being cleared, and a reload by a new instance appearing in it.
 */
package com.garnero.anatomy_and_physiology;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.anatomy.mcqs.ReviewInfoListener;
import app.anatomy.mcqs.UpdateInfoListener;

@RunWith(RobolectricTestRunner.class)
public class AdsUpdateReviewTest {

    @Test
    public void interstitialShowsOnlyWhenDueAndDismissalLoadsTheNext() {
        MainActivity main = AppLauncher.start();
        InterstitialAd ad = main.interstitialAd;
        assertNotNull(ad);
        // Sets the static timing fields directly, so the result does not depend on what earlier
        // launches left in them.
        MainActivity.lastAdShownTime = SystemClock.elapsedRealtime();
        MainActivity.adIntervalMs = 60000L;

        // Not yet due, so the same ad object stays in the field, which is how the test tells that
        // nothing was shown.
        main.showInterstitialIfDue();
        assertSame(ad, main.interstitialAd);
        after(61);
        main.showInterstitialIfDue();
        // A show clears the field; the replacement appears only after idle runs the load callback.
        assertNull(main.interstitialAd);
        AppLauncher.idle();
        assertNotSame(ad, main.interstitialAd);
        assertNotNull(ad = main.interstitialAd);

        after(100);
        main.showInterstitialIfDue();
        assertSame(ad, main.interstitialAd);
        // showInterstitialNow shows the ad whatever the timing, clearing the field just as a due
        // show does.
        main.showInterstitialNow();
        assertNull(main.interstitialAd);
        AppLauncher.idle();
        ad = main.interstitialAd;
        // 85 steps after the forced show are too early and 6 more are enough, so the asserts fix
        // the due boundary after a show between those two points.
        after(85);
        main.showInterstitialIfDue();
        assertSame(ad, main.interstitialAd);
        after(6);
        main.showInterstitialIfDue();
        assertNull(main.interstitialAd);
    }

    @Test
    public void availableUpdateDownloadsFlexiblyAndInstallCompletesIt() {
        MainActivity main = AppLauncher.start();
        int[] requestCode = {0};
        // Subclassed only to record the request code the activity passes when it starts the update
        // flow.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int code) {
                requestCode[0] = code;
                return super.startUpdateFlowForResult(info, type, activity, code);
            }
        };
        main.appUpdateManager = updates;
        // The activity's listener is registered on the fake by hand, so install-state changes
        // reach the progress views.
        updates.registerListener(main.installStateListener);
        // Makes version code 2 available. The info listener should then start the flow, which is
        // checked through request code 33 and the visible confirmation dialog.
        updates.setUpdateAvailable(2);
        updates.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(main));
        AppLauncher.idle();
        assertEquals(33, requestCode[0]);
        assertTrue(updates.isConfirmationDialogVisible());

        updates.userAcceptsUpdate();
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), updates.getTypeForUpdateInProgress());
        updates.downloadStarts();
        // Worked example of the status text: 5,500,000 of 11,000,000 bytes shows as 5.5/11.0 Mbs
        // and 50.00%, so sizes are divided by 1,000,000.
        updates.setTotalBytesToDownload(11_000_000);
        updates.setBytesDownloaded(5_500_000);
        AppLauncher.idle();
        assertEquals(View.VISIBLE, main.downloadProgressLayout.getVisibility());
        assertEquals("Downloading update... 5.5/11.0 Mbs [50.00%]", main.downloadStatusText.getText().toString());

        // Completing the download must hide the progress layout and offer the install snackbar.
        // Tapping its action completes the update, which the fake reports as the install splash
        // screen.
        updates.downloadCompletes();
        AppLauncher.idle();
        assertEquals(View.GONE, main.downloadProgressLayout.getVisibility());
        installSnackbarText(main);
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void resumeShowsTheInstallSnackbarWhenAnUpdateWaits() {
        // Uses the controller so the activity can be paused and resumed, which runs onResume
        // again.
        ActivityController<MainActivity> controller = AppLauncher.startController();
        MainActivity main = controller.get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        updates.setUpdateAvailable(2);
        // The fake is driven to a fully downloaded update before the activity gets it, so only the
        // resume path can produce the snackbar.
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, main, 33);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        main.appUpdateManager = updates;

        controller.pause().resume();
        AppLauncher.idle();
        installSnackbarText(main);
    }

    @Test
    public void tenthLaunchRequestsAReviewThatTheListenerLaunches() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored count of 9 makes this launch the tenth, and the launch raises it to 10.
        // getPreferences reads a file named after the activity class, hence the MainActivity name
        // used here.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putInt("times_opened_app", 9).commit();
        MainActivity main = AppLauncher.start();
        assertEquals(10, main.getPreferences(Context.MODE_PRIVATE).getInt("times_opened_app", 0));

        Object[] launched = new Object[2];
        // Subclassed only to record the activity and ReviewInfo that the listener launches the
        // flow with.
        FakeReviewManager reviews = new FakeReviewManager(main) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched[0] = activity;
                launched[1] = info;
                return super.launchReviewFlow(activity, info);
            }
        };
        // The test attaches the listener itself; it checks that on success the listener launches
        // the review flow on this activity with the received info.
        reviews.requestReviewFlow().addOnSuccessListener(new ReviewInfoListener(main, reviews));
        AppLauncher.idle();
        assertSame(main, launched[0]);
        assertNotNull(launched[1]);
    }

    /**
     * Shared by both update tests; it finds the snackbar's message and action through the material
     * library's own view ids.
     */
    static void installSnackbarText(MainActivity main) {
        assertEquals("An update has just been downloaded.", text(main, com.google.android.material.R.id.snackbar_text));
        assertEquals("Install", text(main, com.google.android.material.R.id.snackbar_action));
    }
}

package com.garnero.anatomy_and_physiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelProvider;

import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the launcher does: SplashActivity, then the MainActivity it opens.
 */
public final class AppLauncher {

    /**
     * The splash of the latest start, kept so a test can still check it once MainActivity is up.
     */
    public static SplashActivity splash;

    private AppLauncher() {
    }

    public static ActivityController<MainActivity> startController() {
        // A new process: the database the app keeps open is opened again in this test's files.
        QuizDatabase.instance = null;
        // The library's one view-model factory would still hand view models an earlier test's
        // application (and so its database files).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls every 50 ms for the splash's next started activity, up to 10 s of uptime. The main
        // looper is not idled in this loop.
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while (next == null && SystemClock.uptimeMillis() < deadline) {
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt turns into a test failure rather than a silent early end of the
                    // wait.
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("the splash opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds MainActivity from the very intent the splash sent, so its extras arrive as they
        // would on a device.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the navigation and fragment work MainActivity posted, so callers see the dashboard.
        idle();
        return controller;
    }

    public static MainActivity start() {
        return startController().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

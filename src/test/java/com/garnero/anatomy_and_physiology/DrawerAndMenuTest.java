/*
 * Drives the main screen's navigation drawer, toolbar options menu and up button, and checks where
 * each choice leads: which destination shows, what the chooser and view intents carry, and that
 * back or up returns to the dashboard. The Screens helpers perform the clicks and idle the main
 * looper after each one. The local helpers click toolbar options, press the toolbar's up button,
 * let the drawer's slide finish, and gather the texts under a view.
 */
package com.garnero.anatomy_and_physiology;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndMenuTest {

    @Test
    public void drawerOpensEachScreenOverTheDashboard() {
        MainActivity main = AppLauncher.start();

        drawer(main, R.id.aboutFragment);
        assertEquals(R.id.aboutFragment, screen(main));
        // texts ends each TextView's text with a newline, so the label and its value appear here
        // as two joined lines.
        assertTrue(texts(main.findViewById(R.id.nav_host_fragment)).contains("Version\n1.4.16"));
        back(main);
        assertEquals(R.id.dashboardFragment, screen(main));

        drawer(main, R.id.privacyPolicyFragment);
        assertEquals("Privacy Policy", main.toolbar.getTitle().toString());
        assertEquals(main.getString(R.string.privacy_policy), text(main, R.id.textPrivacyPolicy));
        back(main);
        assertEquals(R.id.dashboardFragment, screen(main));

        drawer(main, R.id.aboutFragment);
        // Choosing the dashboard item while the about screen shows must land on the dashboard
        // again.
        drawer(main, R.id.dashboardFragment);
        assertEquals(R.id.dashboardFragment, screen(main));

        // Each pair is a drawer item and the destination it must open; the essay item opens the
        // MCQ category screen, and each other item opens its own destination.
        int[][] items = {{R.id.shortQuestionsFragment, R.id.mcqCategoryFragment}, {R.id.mcqsFragment, R.id.mcqsFragment},
                {R.id.mockTestsDashboardFragment, R.id.mockTestsDashboardFragment}, {R.id.glossaryFragment, R.id.glossaryFragment},
                {R.id.favoriteWordsFragment, R.id.favoriteWordsFragment}};
        for (int[] item : items) {
            drawer(main, item[0]);
            assertEquals(item[1], screen(main));
            // After each item, a single back press must return straight to the dashboard.
            main.onBackPressed();
            AppLauncher.idle();
            assertEquals(R.id.dashboardFragment, screen(main));
        }
        drawer(main, R.id.shortQuestionsFragment);
        // Opening the essay item again sets the toolbar title to the essay name, although the
        // destination checked above is the category screen.
        assertEquals("Essay Questions", main.toolbar.getTitle().toString());
    }

    @Test
    public void drawerSharesTheAppMailsFeedbackAndOpensFacebook() {
        MainActivity main = AppLauncher.start();

        // Share and send start a chooser; chosen checks the chooser action and unwraps the intent
        // inside it.
        drawer(main, R.id.share);
        assertEquals("Download Human Body MCQs " + main.getString(R.string.SHARE_APP_LINK) + main.getPackageName(),
                chosen(main).getStringExtra(Intent.EXTRA_TEXT));

        drawer(main, R.id.send);
        Intent mail = chosen(main);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{main.getString(R.string.feedback_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Human Body MCQs", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the device model line of the feedback body is checked, since Build.MODEL is the
        // value the test can read.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model: " + Build.MODEL));

        // Without the checked package installed, the item opens the web page; once the package is
        // installed through the package manager shadow, the same item opens an app URI instead.
        drawer(main, R.id.facebook);
        assertEquals("https://www.facebook.com/samplestudio", shadowOf(main).getNextStartedActivity().getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(facebook);
        drawer(main, R.id.facebook);
        assertEquals("fb://page/100000000000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void optionsMenuOpensAboutStoreLinksShareAndFeedback() {
        MainActivity main = AppLauncher.start();

        option(main, R.id.menu_more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Update and rate both open this package's store listing, with the intent pinned to the
        // store app's package.
        for (int item : new int[]{R.id.menu_update, R.id.menu_rate_app}) {
            option(main, item);
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals("com.android.vending", store.getPackage());
            assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        }
        option(main, R.id.menu_share);
        assertTrue(chosen(main).getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));
        option(main, R.id.menu_feedback);
        assertEquals("message/rfc822", chosen(main).getType());
        option(main, R.id.menu_about);
        assertEquals(R.id.aboutFragment, screen(main));
        back(main);
        assertEquals(R.id.dashboardFragment, screen(main));
    }

    @Test
    public void upOpensTheDrawerOnTheDashboardAndGoesUpElsewhere() {
        MainActivity main = AppLauncher.start();

        // On the dashboard, up opens the drawer; back then closes it, and settle lets the slide
        // finish before the check.
        up(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));

        drawer(main, R.id.privacyPolicyFragment);
        // On any other screen, up returns to the dashboard and leaves the drawer closed.
        up(main);
        assertEquals(R.id.dashboardFragment, screen(main));
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Goes through the shared click, which asserts the item exists in the toolbar's menu and idles
     * afterwards.
     */
    static void option(MainActivity main, int item) {
        click(main.toolbar.getMenu(), item);
    }

    /**
     * Clicks every ImageButton child of the toolbar, which includes its navigation button; any
     * other image button there would be clicked too.
     */
    static void up(MainActivity main) {
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) {
                main.toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
    }

    /**
     * Moves the looper clock on by one second, draws once, then runs whatever that posted.
     */
    static void settle(MainActivity main) {
        after(1);
        // No frames are drawn here: one software draw lets the drawer finish its slide.
        main.getWindow().getDecorView().draw(new Canvas());
        AppLauncher.idle();
    }

    /**
     * Walks the tree depth-first: a TextView yields its text plus a newline and stops there, a
     * group joins its children's results in order, and any other view yields an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and returns empty.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}

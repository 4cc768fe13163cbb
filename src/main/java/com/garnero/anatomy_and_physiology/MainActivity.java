/*
 * Runs the app's single-activity shell: a toolbar, a navigation drawer and a navigation host.
 * Destination changes set two flags, onDashboard and inQuiz, and the back button reads them to
 * choose between confirming exit, confirming that a quiz is abandoned, or plain back navigation.
 * Around this the activity drives a banner ad, an interstitial paced by two static fields, an
 * in-app update flow whose install listener feeds a progress row and a snackbar, an open counter
 * that starts the review flow, a text-to-speech engine, and share, feedback and store intents.
 * onCreate must call initAppUpdate before onResume runs, because onResume uses appUpdateManager
 * without a null check.
 */
package com.garnero.anatomy_and_physiology;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.anatomy.mcqs.InstallUpdateClickListener;
import app.anatomy.mcqs.InterstitialContentCallback;
import app.anatomy.mcqs.ResumeUpdateInfoListener;
import app.anatomy.mcqs.ReviewInfoListener;
import app.anatomy.mcqs.UpdateInfoListener;
import app.adapter.ChapterAdapter;
import app.anatomy.mcqs.category.CategoryListAdapter;
import app.anatomy.mcqs.category.FilterableCategoryListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.Collections;
import java.util.Locale;

/**
 * Serves as the listener for the chapter and category adapters. Both category callbacks below are
 * empty, so events from those adapters change nothing here.
 */
public class MainActivity extends AppCompatActivity implements ChapterAdapter.ChapterListener,
        FilterableCategoryListAdapter.FilterListener, CategoryListAdapter.CategoryListener {
    
    public static final int NO_FLAGS = 0;
    
    public AdView adView;
    public AppBarConfiguration appBarConfiguration;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public NavController navController;
    /**
     * True only while the current destination is the dashboard. The destination listener sets it
     * and onBackPressed reads it to decide whether Back asks to exit the app.
     */
    public boolean onDashboard;
    /**
     * True only while the quiz destination is shown. onBackPressed also clears it before popping,
     * so leaving a quiz through the dialog leaves no stale flag.
     */
    public boolean inQuiz;
    public TextToSpeech tts;
    public AppUpdateManager appUpdateManager;
    public TextView downloadStatusText;
    public LinearLayout downloadProgressLayout;
    /**
     * Static, so its value is set when the class loads and is shared by every instance of the
     * activity. The first interstitial therefore cannot show until adIntervalMs (one minute) has
     * passed since that moment, and recreating the activity does not reset the clock.
     */
    public static long lastAdShownTime = SystemClock.elapsedRealtime();
    /**
     * Starts at 60,000 ms. The show methods replace it after the first display, with 110,000 ms
     * from showInterstitialIfDue or 90,000 ms from showInterstitialNow.
     */
    public static long adIntervalMs = 1 * 60000L;
    /**
     * Holds at most one loaded ad. loadInterstitialAd starts a request only while this is null, so
     * a ready ad is never replaced.
     */
    public InterstitialAd interstitialAd;

    /**
     * Registered with appUpdateManager by initAppUpdate, and receives every state of a flexible
     * update download. DOWNLOADING keeps the progress row visible and rewrites its text,
     * DOWNLOADED swaps the row for the install snackbar, and INSTALLED unregisters this listener.
     * Every other status is ignored.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            // A download in progress: show the progress row and report megabytes with
            // 1 MB = 1,000,000 bytes, so 5,500,000 of 11,000,000 bytes reads "5.5/11.0 Mbs
            // [50.00%]".
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                }
                long bytesDownloaded = installState.bytesDownloaded();
                double totalBytes = (double) installState.totalBytesToDownload();
                double totalMbs = totalBytes / 1000000.0;
                double downloadedMbs = bytesDownloaded / 1000000.0;
                double percentProgress = (downloadedMbs / totalMbs) * 100.0;
                String downloadProgress = String.format("Downloading update... %.1f/%.1f Mbs [%.2f", downloadedMbs, totalMbs, percentProgress) + "%]";
                downloadStatusText.setText(downloadProgress);
            } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                downloadProgressLayout.setVisibility(View.GONE);
                showUpdateSnackbar();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // Looks the controller up again rather than trusting the field. NavigationUI uses
        // appBarConfiguration to decide whether Up pops the stack or opens the drawer.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // On a top level destination the up button opens the drawer
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Empty, so chapter interactions reported by the adapter cause no action in the activity.
     */
    @Override
    public void onInteraction() {}

    @Override
    public void onCategoryChanged() {}

    /**
     * An open drawer always takes Back first. After that, the dashboard asks before exiting, a
     * running quiz asks before it is abandoned, and every other destination pops normally without
     * a dialog. Both dialogs are non-cancelable, so only Yes or No can close them.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder builder;
            DialogInterface.OnClickListener negativeListener;
            if (onDashboard) {
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Do you want to exit?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // finish marks the activity to close. The super call then runs the default
                        // back handling as well.
                        finish();
                        MainActivity.super.onBackPressed();
                    }
                });
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                };
            } else {
                // Outside the dashboard and outside a quiz there is nothing to confirm, so the
                // default back behaviour runs and the method returns before any dialog is built.
                if (!inQuiz) {
                    super.onBackPressed();
                    return;
                }
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure, you want to leave the current Quiz un-finished?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cleared before popping so the flag is already false when the destination
                        // listener runs for the previous screen.
                        inQuiz = false;
                        MainActivity.super.onBackPressed();
                    }
                });
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                };
            }
            builder.setNegativeButton("No", negativeListener);
            builder.create().show();
        }
    }

    /**
     * The order matters here. The progress views must be found before initAppUpdate registers the
     * listener that writes to them, the toolbar must be the support action bar before NavigationUI
     * binds to it, and the drawer must be assigned before the destination listener can lock or
     * unlock it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        downloadStatusText = findViewById(R.id.downloadStatus);
        downloadProgressLayout = findViewById(R.id.linearLayoutDownloadProgress);
        initAppUpdate();
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Written only once, with value 1. Later launches find the key and leave it unchanged.
        if (!sharedPref.contains("dialog_shown")) {
            editor.putInt("dialog_shown", 1);
            editor.apply();
        }
        // Counts each onCreate, so a configuration change that recreates the activity also adds
        // one. On the first run the key is absent and the count starts at 1; afterwards the stored
        // value is read and increased, for example 9 becomes 10.
        if (!sharedPref.contains("times_opened_app")) {
            editor.putInt("times_opened_app", 1);
        } else {
            int times_opened_app = sharedPref.getInt("times_opened_app", 0) + 1;
            editor.putInt("times_opened_app", times_opened_app);
        }
        editor.apply();
        // apply updates the in-memory preferences at once, so this read already sees the new
        // count. The review flow is requested when the count is 10, 20, 30 and so on. For example,
        // 19 gives 19 % 10 = 9 and no request, while 20 gives 0 and triggers one.
        if (sharedPref.contains("times_opened_app")) {
            if (sharedPref.getInt("times_opened_app", 0) > 0 && sharedPref.getInt("times_opened_app", 0) % 10 == 0) {
                ReviewManager manager = ReviewManagerFactory.create(this);
                // Request the in-app review flow
                manager.requestReviewFlow().addOnSuccessListener(new ReviewInfoListener(this, manager));
            }
        }

        // Initialize Mobile Ads Sdk
        // The interstitial is loaded only after initialization reports back.
        MobileAds.initialize(this, status -> MainActivity.this.loadInterstitialAd());

        adView = findViewById(R.id.adViewMainActivity);
        adView.loadAd(new AdRequest.Builder().build());

        // The engine starts up asynchronously. English is set only after onInit reports success,
        // and the utterance callbacks do nothing. On failure only a log line is written, and tts
        // stays non-null, so onDestroy can still shut it down.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    tts.setLanguage(Locale.ENGLISH);
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {

                        }

                        @Override
                        public void onDone(String utteranceId) {

                        }

                        @Override
                        public void onError(String utteranceId) {

                        }
                    });
                } else {
                    Log.i("TextToSpeech", "Initialization Failed");
                }
            }
        });

        // Initialize Navigation Drawer In The Main Activity.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Needed for nav drawer icon colors
        navigationView.setItemIconTintList(null);

        // These three ids are top-level destinations. On them the toolbar shows the drawer icon
        // instead of an Up arrow, and Up opens the drawer.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.dashboardFragment, R.id.share, R.id.send)
                .setOpenableLayout(drawerLayout).build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        NavigationUI.setupWithNavController(navigationView, navController);

        // Runs on every navigation, including the first destination of the graph. It therefore
        // keeps the tab strip, the two flags, the action bar and the drawer lock in step with the
        // screen that is showing.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                TabLayout tabLayout = MainActivity.this.findViewById(R.id.tabs);
                // The tab strip belongs to the glossary. Any other destination hides it, but
                // nothing here shows it again.
                if (destination.getId() != R.id.glossaryFragment) {
                    if (tabLayout.getVisibility() == View.VISIBLE) {
                        tabLayout.setVisibility(View.GONE);
                    }
                }
                if (destination.getId() == R.id.dashboardFragment) {
                    onDashboard = true;
                } else {
                    onDashboard = false;
                }
                if (destination.getId() == R.id.quizFragment) {
                    inQuiz = true;
                    // A quiz runs full screen. The toolbar is hidden and the drawer is locked
                    // closed, so a swipe cannot leave the quiz; that leaves Back, and its
                    // confirmation dialog, as the way out.
                    MainActivity.this.getSupportActionBar().hide();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    // Checks the framework action bar as well. With a support toolbar set this is
                    // normally null, and the check keeps the call from failing.
                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                } else {
                    inQuiz = false;
                    MainActivity.this.getSupportActionBar().show();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        MainActivity context = this;
        // NavigationView keeps a single item listener, so this one replaces the listener that
        // setupWithNavController installed. Every drawer item is therefore handled only by this
        // switch, and ids not listed here do nothing except close the drawer.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Bundle bundle;
                switch (menuItem.getItemId()) {
                    case R.id.shortQuestionsFragment:
                        bundle = new Bundle();
                        bundle.putBoolean("is_essay_questions", true);
                        // The essay-question list reuses the MCQ category screen. The boolean
                        // argument tells that screen which kind of content to show.
                        navController.navigate(R.id.mcqCategoryFragment, bundle,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showInterstitialIfDue();
                        break;
                    case R.id.mockTestsDashboardFragment:
                        navController.navigate(R.id.mockTestsDashboardFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showInterstitialIfDue();
                        break;
                    case R.id.glossaryFragment:
                        navController.navigate(R.id.glossaryFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        break;
                    case R.id.mcqsFragment:
                        navController.navigate(R.id.mcqsFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showInterstitialIfDue();
                        break;
                    case R.id.favoriteWordsFragment:
                        navController.navigate(R.id.favoriteWordsFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        break;
                    case R.id.aboutFragment:
                        navController.navigate(R.id.aboutFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showInterstitialIfDue();
                        break;
                    case R.id.privacyPolicyFragment:
                        navController.navigate(R.id.privacyPolicyFragment, null,
                                new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                        showInterstitialIfDue();
                        break;
                    // Uses no options, so this adds another dashboard entry on top of the current
                    // stack.
                    case R.id.dashboardFragment:
                        navController.navigate(R.id.dashboardFragment, null, null);
                        break;
                    case R.id.send:
                        sendFeedbackEmail(context);
                        break;
                    // getPackageInfo throws when the native app is not installed. The catch then
                    // opens the web page instead. An app that is installed but cannot handle the
                    // deep link also ends up here, because the catch takes any exception.
                    case R.id.facebook:
                        try {
                            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio"));
                            context.startActivity(intent);
                        }
                        break;
                    case R.id.share:
                        shareApp();
                        break;
                    default:
                        break;
                }

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                // Returning false tells NavigationView not to mark the tapped item as selected.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looks up a local controller that shadows the field. The switch first runs the
        // app-specific actions, and afterwards every item is also offered to NavigationUI.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        switch (item.getItemId()) {
            case R.id.menu_about:
                navController.navigate(R.id.aboutFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, false).build());
                break;
            case R.id.menu_more_apps:
                try {
                    Intent myAppsLink = new Intent(Intent.ACTION_VIEW);
                    myAppsLink.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                    startActivity(myAppsLink);
                } catch (ActivityNotFoundException e) {
                    Log.e("MainActivity", "Publisher account parse error", e);
                }
                break;
            case R.id.menu_share:
                shareApp();
                break;
            case R.id.menu_update:
                openPlayStoreListing();
                break;
            case R.id.menu_rate_app:
                openPlayStoreListing();
                break;
            case R.id.menu_feedback:
                sendFeedbackEmail(this);
                break;
            default:
                break;
        }
        // onNavDestinationSelected navigates only when the item id matches a destination in the
        // graph. For ids that match none it returns false, and the item falls through to the
        // superclass.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    /**
     * Releases the banner, the speech engine and the interstitial reference, then unregisters the
     * install listener so the update manager no longer calls back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        tts.shutdown();
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        // Unregister the install state listener.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The update info is checked on every resume as well as in onCreate. The listener class
     * receives the activity so that it can act on the result.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ResumeUpdateInfoListener(this));
    }

    /**
     * Creates a new manager each time it runs. The install listener is registered before update
     * info is requested, so download states are reported from the start. onActivityResult calls
     * this again after a failed update.
     */
    public final void initAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(this));
    }

    /**
     * Loads only when no ad is held, so repeated calls while an ad is loaded are harmless. A
     * failed load leaves the field null, which lets the next call try again.
     */
    public void loadInterstitialAd() {
        if (interstitialAd == null) {
            InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    ad.setFullScreenContentCallback(new InterstitialContentCallback(MainActivity.this));
                }
            });
        }
    }

    /**
     * Uses an indefinite duration, so the prompt stays on screen until the user taps Install or
     * another snackbar replaces it.
     */
    public final void showUpdateSnackbar() {
        // Indefinite duration
        Snackbar.make(findViewById(R.id.coordinatorLayout), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", new InstallUpdateClickListener(this))
                .setActionTextColor(getResources().getColor(R.color.colorAccent)).show();
    }

    /**
     * Builds a feedback mail whose body is prefilled with the OS version, the app version from the
     * package manager, and the device brand, model and manufacturer, ending at the point where the
     * user types. If no mail client can handle the chooser, a toast says so.
     */
    public final void sendFeedbackEmail(MainActivity activity) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email.
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.feedback_mail)});
            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + activity.getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT,
                    ("\n\n----------------------------------\n Device OS: Android \n Device OS version: " +
                            Build.VERSION.RELEASE + "\n App Version: " +
                            version + "\n Device Brand: " + Build.BRAND +
                            "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " +
                            Build.MANUFACTURER + "\nfeedback : "));
            try {
                activity.startActivity(Intent.createChooser(i, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if looking up the app's own package fails. In that case no mail intent
            // is started.
            e.printStackTrace();
        }
    }

    /**
     * Sends plain text made of the app name, the store link prefix from resources and this package
     * name, appended directly to the prefix.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareBody = "Download " + getString(R.string.app_name) + " " + getString(R.string.SHARE_APP_LINK) +
                getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share Link!"));
    }

    /**
     * Shuffles the list returned by getChoices and then reads it again, so the lettered options
     * follow the new order. The question text goes through fromHtml, so HTML tags become plain
     * text before sharing.
     */
    public void shareMcq(McqQuestion mcqQuestion) {
        Collections.shuffle(mcqQuestion.getChoices());
        String shareString = HtmlCompat.fromHtml(mcqQuestion.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT) + "\n";
        for (int j = 0; j < mcqQuestion.getChoices().size(); j++) {
            // Adding the index to 65 gives consecutive capital letters. For example, three choices
            // become (A), (B) and (C) on separate lines after a blank line.
            shareString = shareString + "\n(" + (((char) (j + 65))) + ") " + mcqQuestion.getChoices().get(j);
        }
        shareString = shareString + "\n\n";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareBody = shareString + "Reference: " + getString(R.string.app_name) + " app.\n" +
                getString(R.string.SHARE_APP_LINK) + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share MCQ!"));
    }

    /**
     * Elapsed realtime keeps counting through deep sleep, so the interval measures real time. If
     * no ad is loaded when one is due, only a load starts, yet the clock still restarts. Example:
     * 120,000 ms after the last show with a 110,000 ms interval, a ready ad shows and the next
     * chance comes 110,000 ms later. At 50,000 ms nothing shows, and only a missing ad is
     * requested.
     */
    public void showInterstitialIfDue() {
        boolean adIsDue = (SystemClock.elapsedRealtime() - lastAdShownTime) > adIntervalMs;
        if (adIsDue) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                loadInterstitialAd();
            }
            // After the first due slot the interval grows from 60,000 ms to 110,000 ms for the
            // rest of the process.
            lastAdShownTime = SystemClock.elapsedRealtime();
            adIntervalMs = 110000L;
        } else {
            if (interstitialAd == null) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Ignores the interval and shows an ad if one is ready, then restarts the clock with a 90,000
     * ms interval, so the next due slot from showInterstitialIfDue comes 90 seconds later.
     */
    public void showInterstitialNow() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
        lastAdShownTime = SystemClock.elapsedRealtime();
        adIntervalMs = 90000L;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle the result of the in-app update flow
        if (data == null) return;
        // 33 is the request code of the in-app update flow; a failed update is reported
        // and the update check restarts.
        if (requestCode == 33) {
            // RESULT_OK shows the progress row at once, before the first DOWNLOADING state arrives
            // through installStateListener. Other result codes, such as a cancelled update, change
            // nothing.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                // Set the app update progress bar visible on UI
                downloadProgressLayout.setVisibility(View.VISIBLE);
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                // update failed
                Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show();
                // Request the update again
                initAppUpdate();
            }
        }
    }

    /**
     * setPackage sends the intent to the store app only. If that app is absent, startActivity
     * throws ActivityNotFoundException, and the same listing URL is opened by any app that can
     * view web links.
     */
    public final void openPlayStoreListing() {
        try {
            Intent playStoreStagingIntent = new Intent(Intent.ACTION_VIEW);
            playStoreStagingIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                    getPackageName()));
            playStoreStagingIntent.setPackage("com.android.vending");
            startActivity(playStoreStagingIntent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + getPackageName())));
        }
    }
}

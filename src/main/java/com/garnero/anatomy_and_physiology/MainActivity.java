package com.garnero.anatomy_and_physiology;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import b.b.c.j;
import b.b.c.k;
import b.i.b.l;
import b.s.i;
import b.s.k$a;
import b.s.o;
import b.s.s;
import b.s.w.c_2;

import c.d.b.a.e.a.c3;
import c.d.b.a.e.a.km;
import c.d.b.a.e.a.m1;
import c.d.b.a.e.a.n1;
import c.d.b.a.e.a.o1;
import c.d.b.a.e.a.p1;
import c.d.b.a.e.a.q1;
import c.d.b.a.e.a.u;
import c.d.b.a.e.a.u2;
import c.d.b.a.e.a.uc;
import c.d.b.a.e.a.yc;
import c.d.b.c.a.e.f;
import c.d.b.c.a.g.g;
import c.d.b.c.a.i.d;
import c.d.b.c.a.i.m;
import c.d.b.c.a.i.p;
import app.anatomy.mcqs.InstallUpdateClickListener;
import app.anatomy.mcqs.InterstitialContentCallback;
import app.anatomy.mcqs.ResumeUpdateInfoListener;
import app.anatomy.mcqs.ReviewInfoListener;
import app.anatomy.mcqs.UpdateInfoListener;
import app.anatomy.mcqs.chapter.ChapterAdapter;
import app.anatomy.mcqs.category.CategoryListAdapter;
import app.anatomy.mcqs.category.FilterableCategoryListAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.e;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public class MainActivity extends k implements ChapterAdapter.ChapterListener,
        FilterableCategoryListAdapter.FilterListener, CategoryListAdapter.CategoryListener {
    
    public static final int NO_FLAGS = 0;
    
    public AdView adView;
    public c_2 appBarConfiguration;
    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public boolean onDashboard;
    public boolean inQuiz;
    public TextToSpeech tts;
    public c.d.b.c.a.a.b_2 appUpdateManager;
    public TextView downloadStatusText;
    public LinearLayout downloadProgressLayout;
    public static long lastAdShownTime = SystemClock.elapsedRealtime();
    public static long adIntervalMs = 1 * 60000L;
    public c.d.b.a.a.x.a_2 interstitialAd;

    public c.d.b.c.a.d.a_2 installStateListener = new c.d.b.c.a.d.a_2() {
        @Override
        public void a(Object o) {
            InstallState installState = (InstallState) o;
            // Status 2 is a download in progress: show the progress row and report megabytes with
            // 1 MB = 1,000,000 bytes, so 5,500,000 of 11,000,000 bytes reads "5.5/11.0 Mbs
            // [50.00%]".
            if (installState.c() == 2) {
                if (downloadProgressLayout.getVisibility() != View.VISIBLE) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                }
                long bytesDownloaded = installState.a();
                double totalBytes = (double) installState.e();
                double totalMbs = totalBytes / 1000000.0;
                double downloadedMbs = bytesDownloaded / 1000000.0;
                double percentProgress = (downloadedMbs / totalMbs) * 100.0;
                String downloadProgress = String.format("Downloading update... %.1f/%.1f Mbs [%.2f", downloadedMbs, totalMbs, percentProgress) + "%]";
                downloadStatusText.setText(downloadProgress);
            } else if (installState.c() == 11) {
                downloadProgressLayout.setVisibility(View.GONE);
                showUpdateSnackbar();
            } else if (installState.c() == 4) {
                if (appUpdateManager != null) {
                    appUpdateManager.d(installStateListener);
                }
            }
        }
    };

    @Override
    public boolean v() {
        NavController controller = b.i.b.f.r(this, R.id.nav_host_fragment);
        navController = controller;
        c_2 configuration = appBarConfiguration;
        b.k.b.e openableLayout = configuration.b;
        b.s.j currentDestination = controller.d();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean navigatedUp;
        if (openableLayout != null && currentDestination != null && s.b(currentDestination, topLevelDestinations)) {
            // On a top level destination the up button opens the drawer
            openableLayout.a();
            navigatedUp = true;
        } else if (controller.e() == 1) {
            // Only one destination on the back stack: restart the task at the parent destination
            navigatedUp = false;
            b.s.j destination = controller.d();
            b.s.k parent;
            int destinationId;
            // Climb while the parent graph's start destination is the node just left, so up skips
            // nested graphs that would land on the same screen.
            do {
                destinationId = destination.d;
                parent = destination.c_4;
                destination = parent;
            } while (parent != null && parent.k == destinationId);
            if (parent != null) {
                Bundle deepLinkExtras = new Bundle();
                Activity hostActivity = controller.b_4;
                // When the activity was opened from a deep link, the launching intent and its
                // matched arguments are carried to the rebuilt task.
                if (hostActivity != null && hostActivity.getIntent() != null && controller.b_4.getIntent().getData() != null) {
                    deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent",
                            controller.b_4.getIntent());
                    b.s.j.a_2 match = controller.d.i(new i(controller.b_4.getIntent()));
                    if (match != null) {
                        deepLinkExtras.putAll(match.b.d(match.c));
                    }
                }
                Context context = controller.a;
                Intent intent;
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // 268468224 is 0x10008000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so
                // the restart replaces the current task instead of stacking on it.
                intent.addFlags(268468224);
                b.s.k graph = controller.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int targetId = destination.d;
                // Breadth-first search of the whole graph for the parent id; an id that is not
                // found is reported as an exception rather than ignored.
                ArrayDeque<b.s.j> candidates = new ArrayDeque<>();
                candidates.add(graph);
                b.s.j target = null;
                while (!candidates.isEmpty() && target == null) {
                    b.s.j candidate = candidates.poll();
                    if (candidate.d == targetId) {
                        target = candidate;
                        continue;
                    }
                    if (candidate instanceof b.s.k) {
                        k$a children = new k$a((b.s.k) candidate);
                        while (children.hasNext()) {
                            candidates.add((b.s.j) children.next());
                        }
                    }
                }
                if (target == null) {
                    String destinationName = b.s.j.h(context, targetId);
                    throw new IllegalArgumentException("Navigation destination " + destinationName
                            + " cannot be found in the navigation graph " + graph);
                }
                intent.putExtra("android-support-nav:controller:deepLinkIds", target.f());
                intent.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                l taskStackBuilder = new l(context);
                taskStackBuilder.d(new Intent(intent));
                // Every intent in the synthetic stack carries the deep-link intent so each rebuilt
                // screen sees the same origin.
                for (int index = 0; index < taskStackBuilder.b_4.size(); index++) {
                    taskStackBuilder.b_4.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStackBuilder.g();
                Activity finishingActivity = controller.b_4;
                if (finishingActivity != null) {
                    // The current activity finishes because the rebuilt task now holds the parent
                    // destination.
                    finishingActivity.finish();
                }
                navigatedUp = true;
            }
        } else {
            navigatedUp = controller.h();
        }
        return navigatedUp
                || super.v();
    }

    @Override
    public void onInteraction() {}

    @Override
    public void onBackPressed() {
        View drawerView = drawerLayout.f(Gravity.START);
        if (drawerView != null ? drawerLayout.n(drawerView) : false) {
            drawerLayout.c(Gravity.START);
        } else {
            j.a_2 builder;
            AlertController.b_2 alert;
            DialogInterface.OnClickListener negativeListener;
            if (onDashboard) {
                builder = new j.a_2(this);
                builder.d(R.string.app_name);
                alert = builder.a;
                alert.c = R.mipmap.ic_launcher;
                alert.g = "Do you want to exit?";
                alert.l = false;
                alert.h = "Yes";
                alert.i = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        g_2.b();
                    }
                };
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                };
            } else {
                if (!inQuiz) {
                    g_2.b();
                    return;
                }
                builder = new j.a_2(this);
                builder.d(R.string.app_name);
                alert = builder.a;
                alert.c = R.mipmap.ic_launcher;
                alert.g = "Are you sure, you want to leave the current Quiz un-finished?";
                alert.l = false;
                alert.h = "Yes";
                alert.i = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cleared before leaving so the destination listener and later back
                        // presses no longer treat the user as mid-quiz.
                        inQuiz = false;
                        g_2.b();
                    }
                };
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                };
            }
            alert.j = "No";
            alert.k = negativeListener;
            builder.a().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        q().y(toolbar);
        downloadStatusText = findViewById(R.id.downloadStatus);
        downloadProgressLayout = findViewById(R.id.linearLayoutDownloadProgress);
        initAppUpdate();
        // Preferences are per activity, so these counters belong to MainActivity only.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (!sharedPref.contains("dialog_shown")) {
            editor.putInt("dialog_shown", 1);
            editor.apply();
        }
        // Counts launches; the count is incremented on every onCreate, including recreations after
        // rotation.
        if (!sharedPref.contains("times_opened_app")) {
            editor.putInt("times_opened_app", 1);
        } else {
            int times_opened_app = sharedPref.getInt("times_opened_app", 0) + 1;
            editor.putInt("times_opened_app", times_opened_app);
        }
        editor.apply();
        if (sharedPref.contains("times_opened_app")) {
            // The review prompt is requested on every tenth launch, e.g. at counts 10, 20, 30; the
            // count is never reset.
            if (sharedPref.getInt("times_opened_app", 0) > 0 && sharedPref.getInt("times_opened_app", 0) % 10 == 0) {
                // The Play Core dialog wrapper component must be enabled before the review flow
                // can show its dialog.
                c.d.b.b.a_2.v(getPackageManager(),
                        new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                Context applicationContext = getApplicationContext();
                Context ctx = applicationContext == null ? this : applicationContext;
                c.d.b.c.a.g.c_2 manager = new c.d.b.c.a.g.c_2(new g(ctx));
                // Request the in-app review flow
                g reviewService = manager.a;
                f logger = g.a;
                logger.b(4, "requestInAppReview (%s)", new Object[]{reviewService.c_4});
                p reviewTask;
                // With no Play Store binding the task fails immediately instead of waiting for a
                // service call.
                if (reviewService.b == null) {
                    logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
                    reviewTask = c.d.b.b.a_2.b(new e());
                } else {
                    m taskSource = new m<>();
                    reviewService.b.a(new c.d.b.c.a.g.e(reviewService, taskSource, taskSource));
                    reviewTask = taskSource.a;
                }
                ReviewInfoListener listener = new ReviewInfoListener(this, manager);
                Objects.requireNonNull(reviewTask);
                Executor executor = d.a;
                reviewTask.b.a(new c.d.b.c.a.i.f<>(executor, listener));
                reviewTask.d();
            }
        }

        final c.d.b.a.a.v.b_2 listener = new c.d.b.a.a.v.b_2() {
            @Override
            public void a(c.d.b.a.a.v.a_2 status) {
                MainActivity.this.loadInterstitialAd();
            }
        };
        // Initialize Mobile Ads Sdk
        q1 instance = q1.a();
        // Three states of the shared ads initializer: already starting (queue the listener),
        // already done (load the interstitial now), or not begun (start it here). The interstitial
        // is loaded only after initialization reports back.
        synchronized (instance.c_4) {
            if (instance.e) {
                q1.a().b.add(listener);
            } else if (instance.f) {
                instance.c();
                loadInterstitialAd();
            } else {
                instance.e = true;
                q1.a().b.add(listener);
                try {
                    if (uc.a == null) {
                        uc.a = new uc();
                    }
                    uc.a.a(this, null);
                    instance.d(this);
                    instance.d.l2(new p1(instance));
                    instance.d.I1(new yc());
                    instance.d.b();
                    instance.d.j0(null, new c.d.b.a.c.b_2<>(null));
                    Objects.requireNonNull(instance.g);
                    Objects.requireNonNull(instance.g);
                    c3.a(this);
                    u2<Boolean> initializationFlag = c3.c3;
                    if (!c.d.b.a.e.a.b_2.a.d.a(initializationFlag).booleanValue() && !instance.b().endsWith("0")) {
                        c.d.b.a.a.u.a_2.A2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.h = new o1(instance);
                        km.a.post(new n1(instance, listener));
                    }
                } catch (RemoteException ex) {
                    c.d.b.a.a.u.a_2.T2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        adView = findViewById(R.id.adViewMainActivity);
        c.d.b.a.a.d.a_2 builder = new c.d.b.a.a.d.a_2();
        c.d.b.a.a.d adRequest = new c.d.b.a.a.d(builder);
        adView.a(adRequest);

        // The language and listener can only be set once the engine reports SUCCESS; before that,
        // tts is not usable.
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

        // These three destinations are top level, so the toolbar shows the drawer icon on them
        // instead of an up arrow.
        c_2.b_2 configBuilder = new c_2.b_2(R.id.dashboardFragment, R.id.share, R.id.send);
        configBuilder.b = drawerLayout;
        appBarConfiguration = new c_2(configBuilder.a, drawerLayout, null, null);

        navController = b.i.b.f.r(this, R.id.nav_host_fragment);

        navController.a(new b.s.w.b_2(this, appBarConfiguration));

        navigationView.setNavigationItemSelectedListener(new b.s.w.d(navController, navigationView));

        navController.a(new b.s.w.e(new WeakReference<>(navigationView), navController));

        // Keeps activity state in step with navigation: tabs are only for the glossary,
        // onDashboard drives the exit dialog, and the quiz screen hides the app bar and locks the
        // drawer shut so the quiz can only be left through back.
        navController.a(new NavController.b_2() {
            @Override
            public void a(NavController controller, b.s.j destination, Bundle arguments) {
                TabLayout tabLayout = (TabLayout) MainActivity.this.findViewById(R.id.tabs);
                if (destination.d != R.id.glossaryFragment) {
                    if (tabLayout.getVisibility() == View.VISIBLE) {
                        tabLayout.setVisibility(View.GONE);
                    }
                }
                if (destination.d == R.id.dashboardFragment) {
                    onDashboard = true;
                } else {
                    onDashboard = false;
                }
                if (destination.d == R.id.quizFragment) {
                    inQuiz = true;
                    MainActivity.this.r().f();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                } else {
                    inQuiz = false;
                    MainActivity.this.r().t();
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        MainActivity context = this;
        // This replaces the listener set just above, so drawer clicks go only through this
        // handler.
        navigationView.setNavigationItemSelectedListener(new NavigationView.a_2() {
            @Override
            public boolean a(MenuItem menuItem) {
                Bundle bundle;
                switch (menuItem.getItemId()) {
                    case R.id.shortQuestionsFragment:
                        bundle = new Bundle();
                        bundle.putBoolean("is_essay_questions", true);
                        // Each pop-up-to dashboardFragment option clears everything above the
                        // dashboard, so back from any drawer screen returns straight to it.
                        navController.f(R.id.mcqCategoryFragment, bundle,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        showInterstitialIfDue();
                        break;
                    case R.id.mockTestsDashboardFragment:
                        navController.f(R.id.mockTestsDashboardFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        showInterstitialIfDue();
                        break;
                    case R.id.glossaryFragment:
                        navController.f(R.id.glossaryFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        break;
                    case R.id.mcqsFragment:
                        navController.f(R.id.mcqsFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        showInterstitialIfDue();
                        break;
                    case R.id.favoriteWordsFragment:
                        navController.f(R.id.favoriteWordsFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        break;
                    case R.id.aboutFragment:
                        navController.f(R.id.aboutFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        showInterstitialIfDue();
                        break;
                    case R.id.privacyPolicyFragment:
                        navController.f(R.id.privacyPolicyFragment, null,
                                new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
                        showInterstitialIfDue();
                        break;
                    case R.id.dashboardFragment:
                        // No options, so selecting the dashboard adds a new entry rather than
                        // popping to the existing one.
                        navController.f(R.id.dashboardFragment, null, null);
                        break;
                    case R.id.send:
                        sendFeedbackEmail(context);
                        break;
                    case R.id.facebook:
                        try {
                            // getPackageInfo throws when the Facebook app is absent, which sends
                            // the user to the web page instead.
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

                DrawerLayout drawer = drawerLayout;
                View drawerView = drawer.f(Gravity.START);
                if (drawerView != null ? drawer.n(drawerView) : false) {
                    drawerLayout.c(Gravity.START);
                }

                // Returning false leaves the drawer item unhighlighted after selection.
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
        NavController navController = b.i.b.f.r(this, R.id.nav_host_fragment);
        switch (item.getItemId()) {
            case R.id.menu_about:
                navController.f(R.id.aboutFragment, null,
                        new o(false, R.id.dashboardFragment, false, -1, -1, -1, -1));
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
        // Items not handled above still get a chance to match a navigation destination before the
        // superclass.
        return s.c(item, navController)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ad view cleanup runs before super.onDestroy while the activity is still valid.
        if (adView != null) {
            m1 adLoader = adView.b;
            Objects.requireNonNull(adLoader);
            try {
                u adManager = adLoader.i;
                if (adManager != null) {
                    adManager.d();
                }
            } catch (RemoteException e) {
                c.d.b.a.a.u.a_2.a3("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        // Unregister the install state listener.
        if (appUpdateManager != null) {
            // Unregistered here so the update manager does not keep calling back into a destroyed
            // activity.
            appUpdateManager.d(installStateListener);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause and resumed after the superclass
        // resume, mirroring each other.
        if (adView != null) {
            m1 adLoader = adView.b;
            Objects.requireNonNull(adLoader);
            try {
                u adManager = adLoader.i;
                if (adManager != null) {
                    adManager.c();
                }
            } catch (RemoteException e) {
                c.d.b.a.a.u.a_2.a3("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            m1 adLoader = adView.b;
            Objects.requireNonNull(adLoader);
            try {
                u adManager = adLoader.i;
                if (adManager != null) {
                    adManager.f();
                }
            } catch (RemoteException e) {
                c.d.b.a.a.u.a_2.a3("#007 Could not call remote method.", e);
            }
        }
        // The update state is rechecked on every resume, so a download finished while the app was
        // in the background is still reported.
        p update = appUpdateManager.a();
        ResumeUpdateInfoListener newListener = new ResumeUpdateInfoListener(this);
        Objects.requireNonNull(update);
        update.b(d.a, newListener);
    }

    public final void initAppUpdate() {
        c.d.b.c.a.a.u updateComponent;
        // The update component is a process-wide singleton built once under the class lock; the
        // application context is used so it does not hold this activity.
        synchronized (c.d.b.b.a_2.class) {
            if (c.d.b.b.a_2.a == null) {
                Context applicationContext = getApplicationContext();
                c.d.b.c.a.a.g updateModule = new c.d.b.c.a.a.g(applicationContext == null ? this
                        : applicationContext);
                c.d.b.b.a_2.w(updateModule, c.d.b.c.a.a.g.class);
                c.d.b.b.a_2.a = new c.d.b.c.a.a.u(updateModule);
            }
            updateComponent = c.d.b.b.a_2.a;
        }
        appUpdateManager = updateComponent.f.a();
        // The listener is registered before requesting update info so no install state change is
        // missed.
        appUpdateManager.b(installStateListener);
        p updateInfo = appUpdateManager.a();
        UpdateInfoListener newListener = new UpdateInfoListener(this);
        Objects.requireNonNull(updateInfo);
        updateInfo.b(d.a, newListener);
    }

    public void loadInterstitialAd() {
        // Only one load at a time: a request is skipped while an ad is already held.
        if (interstitialAd == null) {
            c.d.b.a.a.d.a_2 builder = new c.d.b.a.a.d.a_2();
            c.d.b.a.a.d adRequest = new c.d.b.a.a.d(builder);
            c.d.b.a.a.x.a_2.a(this, getString(R.string.interstitial_id), adRequest, new c.d.b.a.a.x.b_2() {
                @Override
                public void a(c.d.b.a.a.j loadAdError) {
                    // A failed load leaves the field null, so the next due check will try again.
                    interstitialAd = null;
                }

                @Override
                public void b(Object obj) {
                    c.d.b.a.a.x.a_2 ad = (c.d.b.a.a.x.a_2) obj;
                    interstitialAd = ad;
                    ad.b(new InterstitialContentCallback(this));
                }
            });
        }
    }

    public final void showUpdateSnackbar() {
        // Finds the snackbar host: a CoordinatorLayout wins at once, the content FrameLayout stops
        // the walk, and otherwise the outermost FrameLayout seen is used. No suitable parent
        // throws.
        View view = findViewById(R.id.coordinatorLayout);
        // Walk up the hierarchy to find a parent that can hold the snackbar
        ViewGroup parentGroup = null;
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                parentGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.r);
        int firstStyle = attributes.getResourceId(0, -1);
        int secondStyle = attributes.getResourceId(1, -1);
        attributes.recycle();
        // The newer material layout is used only when both style attributes resolve; otherwise the
        // older design layout.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(firstStyle != -1 && secondStyle != -1
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup,
                false);
        Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.f_3.getChildAt(0)).getMessageView()
                .setText("An update has just been downloaded.");
        // Indefinite duration
        snackbar.h = -2;
        InstallUpdateClickListener installClickListener = new InstallUpdateClickListener(this);
        TextView actionView = ((SnackbarContentLayout) snackbar.f_3.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.t = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
            actionView.setOnClickListener(new c.d.b.b.a0.o(snackbar, installClickListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.t = false;
        }
        int accentColor = getResources().getColor(R.color.colorAccent);
        ((SnackbarContentLayout) snackbar.f_3.getChildAt(0)).getActionView().setTextColor(accentColor);
        // Show the snackbar through the snackbar manager
        c.d.b.b.a0.p snackbarManager = c.d.b.b.a0.p.b();
        int duration = snackbar.i();
        c.d.b.b.a0.p.b_2 callback = snackbar.q;
        // Hands the snackbar to the shared manager: an already-current snackbar only has its
        // timeout refreshed, while a new one is queued as next and shown once the current one, if
        // any, is dismissed.
        synchronized (snackbarManager.b) {
            if (snackbarManager.c(callback)) {
                c.d.b.b.a0.p.c_2 current = snackbarManager.d;
                current.b = duration;
                snackbarManager.c.removeCallbacksAndMessages(current);
                snackbarManager.g(snackbarManager.d);
            } else {
                if (snackbarManager.d(callback)) {
                    snackbarManager.e.b = duration;
                } else {
                    snackbarManager.e = new c.d.b.b.a0.p.c_2(duration, callback);
                }
                c.d.b.b.a0.p.c_2 current = snackbarManager.d;
                if (current == null || !snackbarManager.a(current, 4)) {
                    snackbarManager.d = null;
                    snackbarManager.h();
                }
            }
        }
    }

    public final void sendFeedbackEmail(MainActivity activity) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            Intent i = new Intent(Intent.ACTION_SEND);
            // message/rfc822 narrows the chooser to email clients.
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
            e.printStackTrace();
        }
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own recents entry instead of
        // inside this task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareBody = "Download " + getString(R.string.app_name) + " " + getString(R.string.SHARE_APP_LINK) +
                getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share Link!"));
    }

    public void shareMcq(McqQuestion mcqQuestion) {
        // Shuffles the question's own choice list in place, so the caller's object keeps the new
        // order.
        Collections.shuffle(mcqQuestion.getChoices());
        String shareString = b.i.b.f.u(mcqQuestion.getQuestionText(), 63) + "\n";
        for (int j = 0; j < mcqQuestion.getChoices().size(); j++) {
            // Choices are lettered from 65, 'A': index 0 is (A), 1 is (B), and so on.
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

    public void showInterstitialIfDue() {
        // Interval rules: the first ad may show a minute after the class loads. After a due ad the
        // gap becomes 110 s, and after a forced ad 90 s. Both values are static, so they are
        // shared by every MainActivity instance.
        boolean adIsDue = (SystemClock.elapsedRealtime() - lastAdShownTime) > adIntervalMs;
        if (adIsDue) {
            if (interstitialAd != null) {
                interstitialAd.d(this);
            } else {
                // The clock is reset even when no ad was ready and only a load was started, so the
                // next chance waits a full interval.
                loadInterstitialAd();
            }
            lastAdShownTime = SystemClock.elapsedRealtime();
            adIntervalMs = 110000L;
        } else {
            // Not due yet: an ad is still preloaded so it is ready when the interval expires.
            if (interstitialAd == null) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Shows regardless of the interval and restarts it with a 90 s gap.
     */
    public void showInterstitialNow() {
        if (interstitialAd != null) {
            interstitialAd.d(this);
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
        // 33 is the request code of the in-app update flow; result 1 is treated as a failed update
        // and the update check restarts.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                // Set the app update progress bar visible on UI
                downloadProgressLayout.setVisibility(View.VISIBLE);
            } else if (resultCode == 1) {
                // update failed
                Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show();
                // Request the update again
                initAppUpdate();
            }
        }
    }

    public final void openPlayStoreListing() {
        try {
            Intent playStoreStagingIntent = new Intent(Intent.ACTION_VIEW);
            playStoreStagingIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                    getPackageName()));
            // Pinning the package forces the Play Store app; if it is missing, the same URL opens
            // in any handler, such as a browser.
            playStoreStagingIntent.setPackage("com.android.vending");
            startActivity(playStoreStagingIntent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + getPackageName())));
        }
    }
}

package com.garnero.anatomy_and_physiology;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import b.b.c.k;

import c.b.a.b_2;
import c.b.a.e;
import c.b.a.f;
import c.b.a.j.i;
import c.b.a.o.d;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Splash Activity
 */
public class SplashActivity extends k {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        r().f();

        ImageView img = findViewById(R.id.imgSplash);

        f bitmap = b_2.b(this).i.c(this);
        // load the app icon, keyed by the app version and the night mode
        Integer iconResource = R.drawable.app_icon;
        // Throws NullPointerException at once rather than failing later inside the builder.
        Objects.requireNonNull(bitmap);
        e requestBuilder = new e<>(bitmap.c_4, bitmap, Drawable.class, bitmap.d);
        requestBuilder.G = iconResource;
        requestBuilder.J = true;
        Context context = requestBuilder.B;
        int signatureHash = c.b.a.o.a_2.b;
        ConcurrentMap<String, i> versionKeys = c.b.a.o.b_2.a;
        String packageName = context.getPackageName();
        // Version keys are cached per package name, so the package lookup runs at most once per
        // name while the map keeps the entry.
        i versionKey = c.b.a.o.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ex) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), ex);
                packageInfo = null;
            }
            // Without package info, a random UUID is used, so that key differs each time it is
            // first created.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            d newVersionKey = new d(version);
            // putIfAbsent returns the key of a thread that stored one first; that key wins, so all
            // callers share one entry.
            versionKey = c.b.a.o.b_2.a.putIfAbsent(packageName, newVersionKey);
            if (versionKey == null) {
                versionKey = newVersionKey;
            }
        }
        // Masking with 0x30 keeps only the night-mode bits of uiMode.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        // The signature combines night mode and version, so a theme change or new version code
        // gives a different key.
        c.b.a.o.a_2 signature = new c.b.a.o.a_2(nightMode, versionKey);
        ((e) requestBuilder.a((c.b.a.n.e) new c.b.a.n.e().l(signature)).f()).u(img);

        Thread splashTread = new Thread() {

            @Override
            public void run() {
                try {
                    // Keeps the splash on screen for 1200 ms before the main screen opens.
                    sleep(1200);
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        splashTread.start();

    }

}

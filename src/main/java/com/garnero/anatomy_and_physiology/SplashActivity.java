/*
 * Shows a full-screen splash image, then after about 1.2 seconds opens MainActivity from a
 * background thread and finishes itself.
 */
package com.garnero.anatomy_and_physiology;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Splash Activity
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The activity theme must supply an action bar; otherwise getSupportActionBar() returns
        // null and this call throws.
        getSupportActionBar().hide();

        ImageView img = findViewById(R.id.imgSplash);

        // load the app icon, keyed by the app version and the night mode
        Glide.with(this).load(R.drawable.app_icon).into(img);

        Thread splashThread = new Thread() {

            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the UI thread free to draw the splash
                    // during the delay.
                    sleep(1200);
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } catch (InterruptedException e) {
                    // If interrupted, MainActivity is never started and the splash stays on
                    // screen.
                    e.printStackTrace();
                }
            }
        };
        splashThread.start();

    }

}

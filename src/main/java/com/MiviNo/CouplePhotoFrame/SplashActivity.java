package com.MiviNo.CouplePhotoFrame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AdConfigCallback;
import app.core.AdErrorCallback;
import app.core.config.DbHelper;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Launch screen. Fetches the ad config from config_url into AdConfig and dbHelper, then moves on
 * to MainActivity after a short delay.
 */
public class SplashActivity extends AppCompatActivity {
    public DbHelper dbHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        dbHelper = new DbHelper(this);

        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.config_url),
                new AdConfigCallback(this), new AdErrorCallback(this));
        // Volley delivers the response and error callbacks on the main thread, after this method
        // has returned.
        Volley.newRequestQueue(this).add(request);

        // A good response does not leave the splash, so after 2 s it moves on in every case.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                openNextScreen(SplashActivity.this);
            }
        }, 2000);
    }

    /**
     * Opens MainActivity and finishes the splash. Callers may race (timer, bad JSON, request
     * error); only the first call does anything.
     */
    public static void openNextScreen(SplashActivity activity) {
        // finish() marks the activity as finishing, so every later caller returns here and
        // MainActivity is started only once.
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

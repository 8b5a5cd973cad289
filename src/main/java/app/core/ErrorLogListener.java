package app.core;

import android.util.Log;

import com.MiviNo.CouplePhotoFrame.SplashActivity;

/**
 * Error callback for the ad configuration request. It treats any request error the same way as
 * malformed JSON.
 */
public class ErrorLogListener implements c.b.b.p.a_2 {
    public final SplashActivity activity;

    public ErrorLogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.t error) {
        SplashActivity splashActivity = this.activity;
        // Fallback runs before logging so the splash flow continues whatever the error holds.
        splashActivity.onConfigLoadFailed();
        Log.d("Error=", String.valueOf(error));
    }
}

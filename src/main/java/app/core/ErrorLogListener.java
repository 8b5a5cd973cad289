/*
 * On a failed Volley request, moves the splash screen on through openNextScreen and logs the error
 * under the tag "Error=", so startup goes on after the failure.
 */
package app.core;

import android.util.Log;

import com.MiviNo.CouplePhotoFrame.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public ErrorLogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SplashActivity.openNextScreen(activity);
        Log.d("Error=", String.valueOf(error));
    }
}

/*
 * Volley error listener for the ad-settings request: on any failure it calls
 * SplashActivity.openNextScreen for the activity, then logs the error text at debug level.
 */
package app.core;

import android.util.Log;

import com.MiviNo.CouplePhotoFrame.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdErrorCallback implements Response.ErrorListener {

	public final SplashActivity activity;

	public AdErrorCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		SplashActivity.openNextScreen(activity);
		Log.d("Error=", String.valueOf(error));
	}
}

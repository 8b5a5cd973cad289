package app.core;

import android.util.Log;

import com.MiviNo.CouplePhotoFrame.SplashActivity;

/**
 * On request failure the splash proceeds to the next screen, then logs the error.
 */
public class AdErrorCallback implements c.b.b.p.a_2 {

	public final SplashActivity activity;

	public AdErrorCallback(SplashActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void a(c.b.b.t error) {
		SplashActivity.openNextScreen(activity);
		Log.d("Error=", String.valueOf(error));
	}
}

/*
 * Handles the successful reply of a Volley request whose body is a JSON string holding a "message"
 * array of ad settings. The reply replaces the rows of the adview table. It clears the table, then
 * walks the array. For each element it copies every field into the static AdConfig fields and
 * inserts one row built from those fields through the activity's database helper. After the loop,
 * AdConfig holds the values of the last element. If the reply is not valid JSON or an element
 * lacks a key, the handler calls SplashActivity.openNextScreen instead.
 */
package app.core;

import android.database.sqlite.SQLiteOpenHelper;

import app.core.config.AdConfig;

import com.MiviNo.CouplePhotoFrame.SplashActivity;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw Response.Listener, so the body arrives as Object and is cast to String in onResponse.
 */
public class AdConfigCallback implements Response.Listener {

	/**
	 * Splash screen whose dbHelper receives the rows and which is handed to openNextScreen when
	 * parsing fails.
	 */
	public final SplashActivity activity;

	public AdConfigCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object obj) {
		// The request must deliver its body as a String for this cast to succeed.
		String response =(String) obj;
		try {
			JSONObject parentObject = new JSONObject(response);
			// getJSONArray throws JSONException if "message" is missing or is not an array; that
			// reaches the catch below before any row is deleted.
			JSONArray parentArray = parentObject
					.getJSONArray("message");
			// The same helper is used here for raw SQL and below for insertAdConfig, so
			// activity.dbHelper must be an SQLiteOpenHelper that also offers that insert method.
			SQLiteOpenHelper mDbHelper = activity.dbHelper;
			try {
				// Emptying the table first means the inserts leave only this reply's rows. An
				// exception from the delete is ignored and the loop still runs, so the old rows
				// then stay next to the new ones.
				mDbHelper.getWritableDatabase().execSQL("delete from adview");
			} catch (Exception e1) {
			}
			// An empty array inserts nothing, leaving the table empty and AdConfig unchanged.
			for (int i = 0; i < parentArray.length(); i++) {
				JSONObject finalObject = parentArray.getJSONObject(i);

				// Each getString throws JSONException on a missing key. The fields set before that
				// key keep their new values, but no row is inserted for this element. Non-string
				// JSON values are returned as their string form.
				AdConfig.admobBanner = finalObject.getString("admob_banner");
				AdConfig.admobInter = finalObject.getString("admob_inter");
				AdConfig.admobBanner1 = finalObject.getString("admob_banner1");
				AdConfig.admobInter1 = finalObject.getString("admob_inter1");
				AdConfig.admobIntervid = finalObject.getString("admob_intervid");
				AdConfig.admobNative = finalObject.getString("admob_native");
				AdConfig.admobReward = finalObject.getString("admob_reward");
				AdConfig.fbBanner = finalObject.getString("fb_banner");
				AdConfig.fbInter = finalObject.getString("fb_inter");
				AdConfig.fbBanner1 = finalObject.getString("fb_banner1");
				AdConfig.fbInter1 = finalObject.getString("fb_inter1");
				AdConfig.fbReward = finalObject.getString("fb_reward");
				AdConfig.fbNative = finalObject.getString("fb_native");
				AdConfig.fbNativebanner = finalObject.getString("fb_nativebanner");
				AdConfig.webLink = finalObject.getString("web_link");
				AdConfig.startapp = finalObject.getString(
						"startapp");
				AdConfig.isupdate = finalObject.getString(
						"isupdate");
				AdConfig.console = finalObject.getString("console");
				AdConfig.loadersec = finalObject.getString("loadersec");
				AdConfig.admobInter2 = finalObject.getString(
						"admob_inter2");
				AdConfig.admobInter3 = finalObject.getString(
						"admob_inter3");
				AdConfig.admobInter4 = finalObject.getString(
						"admob_inter4");
				AdConfig.admobBanner2 = finalObject.getString(
						"admob_banner2");
				AdConfig.admobBanner3 = finalObject.getString(
						"admob_banner3");
				AdConfig.admobBanner4 = finalObject.getString(
						"admob_banner4");
				AdConfig.admobNative1 = finalObject.getString(
						"admob_native1");
				AdConfig.admobNative2 = finalObject.getString(
						"admob_native2");
				AdConfig.admobNative3 = finalObject.getString(
						"admob_native3");
				AdConfig.admobNative4 = finalObject.getString(
						"admob_native4");
				AdConfig.fbInter2 = finalObject.getString("fb_inter2");
				AdConfig.fbInter3 = finalObject.getString("fb_inter3");
				AdConfig.fbInter4 = finalObject.getString("fb_inter4");
				AdConfig.fbBanner2 = finalObject.getString("fb_banner2");
				AdConfig.fbBanner3 = finalObject.getString("fb_banner3");
				AdConfig.fbBanner4 = finalObject.getString("fb_banner4");
				AdConfig.fbNative1 = finalObject.getString("fb_native1");
				AdConfig.fbNative2 = finalObject.getString("fb_native2");
				AdConfig.fbNative3 = finalObject.getString("fb_native3");
				AdConfig.fbNative4 = finalObject.getString("fb_native4");
				AdConfig.admobCount = finalObject.getString(
						"admob_count");
				AdConfig.fbCount = finalObject.getString("fb_count");
				AdConfig.showAds = finalObject.getString("show_ads");

				AdConfig.admobOpen = finalObject.getString("admob_open");
				AdConfig.admobIntervid1 = finalObject.getString(
						"admob_intervid1");
				AdConfig.admobReward1 = finalObject.getString(
						"admob_reward1");
				AdConfig.fbIntervid1 = finalObject.getString("fb_intervid1");
				AdConfig.fbNativebanner1 = finalObject
						.getString("fb_nativebanner1");
				AdConfig.fbReward1 = finalObject.getString("fb_reward1");

				AdConfig.link = finalObject.getString("link");
				AdConfig.link1 = finalObject.getString("link1");

				// The argument order must match the column order expected by insertAdConfig. The
				// values are read back from AdConfig, so the row holds exactly this element's
				// fields.
				activity.dbHelper.insertAdConfig(AdConfig.admobBanner, AdConfig.admobInter, AdConfig.admobBanner1,
						AdConfig.admobInter1, AdConfig.admobIntervid, AdConfig.admobNative, AdConfig.admobReward,
						AdConfig.fbBanner, AdConfig.fbInter, AdConfig.fbBanner1, AdConfig.fbInter1, AdConfig.fbReward,
						AdConfig.fbNative, AdConfig.fbNativebanner, AdConfig.webLink, AdConfig.startapp, AdConfig.isupdate, AdConfig.console,
						AdConfig.loadersec, AdConfig.admobInter2, AdConfig.admobInter3, AdConfig.admobInter4, AdConfig.admobBanner2,AdConfig.admobBanner3,
						AdConfig.admobBanner4, AdConfig.admobNative1, AdConfig.admobNative2, AdConfig.admobNative3, AdConfig.admobNative4, AdConfig.fbInter2,
						AdConfig.fbInter3, AdConfig.fbInter4, AdConfig.fbBanner2, AdConfig.fbBanner3, AdConfig.fbBanner4, AdConfig.fbNative1,
						AdConfig.fbNative2, AdConfig.fbNative3, AdConfig.fbNative4, AdConfig.admobCount, AdConfig.fbCount, AdConfig.showAds,
						AdConfig.admobOpen, AdConfig.admobIntervid1, AdConfig.admobReward1, AdConfig.fbIntervid1, AdConfig.fbNativebanner1, AdConfig.fbReward1,
						AdConfig.link, AdConfig.link1);
			}
		} catch (JSONException e) {
			// Only JSONException lands here; rows inserted for earlier elements remain in the
			// table.
			SplashActivity.openNextScreen(activity);
			e.printStackTrace();
		}
	}
}

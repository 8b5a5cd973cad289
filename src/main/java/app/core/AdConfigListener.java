/*
 * Handles a successful config response from the splash screen's Volley request. It reads the
 * "message" array, copies each element's keys into the static AdConfig fields and stores each
 * element as a row in the adview table, after deleting the old rows. Each element overwrites every
 * AdConfig field, so with several elements the last one's values remain, while every element gets
 * its own row. A JSON failure at any point sends the splash screen on through openNextScreen.
 */
package app.core;

import android.database.sqlite.SQLiteOpenHelper;

import app.core.config.AdConfig;
import app.core.config.DbHelper;

import com.MiviNo.CouplePhotoFrame.SplashActivity;
import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigListener implements Response.Listener {
    public final SplashActivity activity;

    public AdConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The (String) cast below needs the request to deliver its body as a String; a
        // ClassCastException, or a null dbHelper caught by requireNonNull, is not handled by the
        // JSONException catch.
        try {
            // A response that is not valid JSON or lacks "message" throws JSONException and ends
            // up in openNextScreen instead of crashing.
            JSONArray jsonArray = new JSONObject((String) response).getJSONArray("message");
            SQLiteOpenHelper dbHelper = activity.dbHelper;
            Objects.requireNonNull(dbHelper);
            // Old ad settings are cleared before the new ones are read
            try {
                // A failed delete is ignored, so the new rows are still inserted and may sit
                // beside older ones.
                dbHelper.getWritableDatabase().execSQL("delete from adview");
            } catch (Exception ignored) {
            }
            // An empty array skips the loop: the table stays cleared, AdConfig keeps its earlier
            // values and nothing further happens here.
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws JSONException for an absent key, so every element must carry
                // all of these keys; a missing one stops the loop, and the fields and rows already
                // written for earlier elements are kept.
                AdConfig.admobBanner = jsonObject.getString("admob_banner");
                AdConfig.admobInter = jsonObject.getString("admob_inter");
                AdConfig.admobBanner1 = jsonObject.getString("admob_banner1");
                AdConfig.admobInter1 = jsonObject.getString("admob_inter1");
                AdConfig.admobIntervid = jsonObject.getString("admob_intervid");
                AdConfig.admobNative = jsonObject.getString("admob_native");
                AdConfig.admobReward = jsonObject.getString("admob_reward");
                AdConfig.fbBanner = jsonObject.getString("fb_banner");
                AdConfig.fbInter = jsonObject.getString("fb_inter");
                AdConfig.fbBanner1 = jsonObject.getString("fb_banner1");
                AdConfig.fbInter1 = jsonObject.getString("fb_inter1");
                AdConfig.fbReward = jsonObject.getString("fb_reward");
                AdConfig.fbNative = jsonObject.getString("fb_native");
                AdConfig.fbNativebanner = jsonObject.getString("fb_nativebanner");
                AdConfig.webLink = jsonObject.getString("web_link");
                AdConfig.startapp = jsonObject.getString("startapp");
                AdConfig.isupdate = jsonObject.getString("isupdate");
                AdConfig.console = jsonObject.getString("console");
                AdConfig.loadersec = jsonObject.getString("loadersec");
                AdConfig.admobInter2 = jsonObject.getString("admob_inter2");
                AdConfig.admobInter3 = jsonObject.getString("admob_inter3");
                AdConfig.admobInter4 = jsonObject.getString("admob_inter4");
                AdConfig.admobBanner2 = jsonObject.getString("admob_banner2");
                AdConfig.admobBanner3 = jsonObject.getString("admob_banner3");
                AdConfig.admobBanner4 = jsonObject.getString("admob_banner4");
                AdConfig.admobNative1 = jsonObject.getString("admob_native1");
                AdConfig.admobNative2 = jsonObject.getString("admob_native2");
                AdConfig.admobNative3 = jsonObject.getString("admob_native3");
                AdConfig.admobNative4 = jsonObject.getString("admob_native4");
                AdConfig.fbInter2 = jsonObject.getString("fb_inter2");
                AdConfig.fbInter3 = jsonObject.getString("fb_inter3");
                AdConfig.fbInter4 = jsonObject.getString("fb_inter4");
                AdConfig.fbBanner2 = jsonObject.getString("fb_banner2");
                AdConfig.fbBanner3 = jsonObject.getString("fb_banner3");
                AdConfig.fbBanner4 = jsonObject.getString("fb_banner4");
                AdConfig.fbNative1 = jsonObject.getString("fb_native1");
                AdConfig.fbNative2 = jsonObject.getString("fb_native2");
                AdConfig.fbNative3 = jsonObject.getString("fb_native3");
                AdConfig.fbNative4 = jsonObject.getString("fb_native4");
                AdConfig.admobCount = jsonObject.getString("admob_count");
                AdConfig.fbCount = jsonObject.getString("fb_count");
                AdConfig.showAds = jsonObject.getString("show_ads");
                AdConfig.admobOpen = jsonObject.getString("admob_open");
                AdConfig.admobIntervid1 = jsonObject.getString("admob_intervid1");
                AdConfig.admobReward1 = jsonObject.getString("admob_reward1");
                AdConfig.fbIntervid1 = jsonObject.getString("fb_intervid1");
                AdConfig.fbNativebanner1 = jsonObject.getString("fb_nativebanner1");
                AdConfig.fbReward1 = jsonObject.getString("fb_reward1");
                AdConfig.link = jsonObject.getString("link");
                AdConfig.link1 = jsonObject.getString("link1");
                // Each element is stored as its own adview row; the columns carry the JSON keys.
                String[] row = new String[DbHelper.COLUMNS.length];
                for (int c = 0; c < row.length; c++) {
                    // Values are taken in DbHelper.COLUMNS order, so the row array lines up with
                    // that column list for insertAdConfig; a key listed there but absent from the
                    // element also throws JSONException.
                    row[c] = jsonObject.getString(DbHelper.COLUMNS[c]);
                }
                activity.dbHelper.insertAdConfig(row);
                i++;
            }
        } catch (JSONException e) {
            // Reached only on a JSON failure, before or during the loop.
            SplashActivity.openNextScreen(activity);
            e.printStackTrace();
        }
    }
}

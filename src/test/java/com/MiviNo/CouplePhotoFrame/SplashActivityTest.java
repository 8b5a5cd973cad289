/*
 * Checks SplashActivity against a local HTTP server answering at the config_url string. launch
 * seeds the adview table with one "old-" row, optionally starts the server and builds the
 * activity, and await alternates real sleeps with looper idling until a condition holds. Stored
 * rows are compared as semicolon-joined values in DbHelper.COLUMNS order, and each column is
 * matched to an AdConfig static field named in camel case. A good config replaces the row and
 * hands over to MainActivity at two seconds; a failed or message-less response keeps the row and
 * hands over sooner.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import app.core.AdConfigListener;
import app.core.config.AdConfig;
import app.core.config.DbHelper;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.AdConfigServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash: the served ad config is stored, and the screen hands over to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String[] KEYS = DbHelper.COLUMNS;
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    SplashActivity splash;
    long t0;

    @After
    public void stop() {
        // Frees the server's port; tests launched with a null body never start a server.
        if (server != null) server.stop(0);
    }

    /** An element with every key (but skip) set to prefix + key. */
    static JSONObject element(String prefix, String skip) throws Exception {
        JSONObject o = new JSONObject();
        // Passing null as skip writes every key, while passing a key name leaves that key out so
        // the element is incomplete.
        for (String k : KEYS) if (!k.equals(skip)) o.put(k, prefix + k);
        return o;
    }

    static String field(String key) throws Exception {
        StringBuilder name = new StringBuilder();
        // Turns a column name into a camel-case field name; for example, fb_banner becomes
        // fbBanner.
        for (String part : key.split("_")) name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return (String) AdConfig.class.getField(name.toString()).get(null);
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = splash.dbHelper.getReadableDatabase().query("adview", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (String k : KEYS) row.append(c.getString(c.getColumnIndexOrThrow(k))).append(';');
                rows.add(row.toString());
            }
        }
        return rows;
    }

    static String row(String prefix) {
        StringBuilder row = new StringBuilder();
        for (String k : KEYS) row.append(prefix).append(k).append(';');
        return row.toString();
    }

    /** Serves body (none if null) and launches the splash over an adview table holding one "old-" row. */
    void launch(String body) throws Exception {
        if (body != null) server = AdConfigServer.start(app.getString(R.string.config_url), body);
        String[] old = new String[KEYS.length];
        for (int i = 0; i < old.length; i++) old[i] = "old-" + KEYS[i];
        new DbHelper(app).insertAdConfig(old);
        t0 = SystemClock.uptimeMillis();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    void await(BooleanSupplier done) throws Exception {
        // Runs at most 150 rounds of 20 ms each. The real sleep gives the HTTP exchange wall-clock
        // time, while idling runs main-looper work and advances that clock.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Screens.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    void assertMainStartedEarly() throws Exception {
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Less than 2000 ms of looper clock has passed since launch, so the handover came before
        // the two-second wait.
        assertTrue(SystemClock.uptimeMillis() - t0 < 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void servedConfigReplacesStoredRowAndSetsAdConfigThenMainAfterTwoSeconds() throws Exception {
        launch(java.nio.file.Files.readString(AdConfigServer.configFile()));
        await(() -> !rows().get(0).startsWith("old-"));
        assertEquals(List.of(row("stub-")), rows());
        for (String k : KEYS) assertEquals(k, "stub-" + k, field(k));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Idles to 10 ms short of two seconds after launch; the following 20 ms then crosses the
        // two-second mark.
        Screens.idle(t0 + 1990 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.idle(20);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void responseWithoutMessageKeepsStoredRowAndGoesOnEarly() throws Exception {
        launch("{}");
        assertMainStartedEarly();
        assertEquals(List.of(row("old-")), rows());
    }

    @Test
    public void failedRequestGoesOnEarly() throws Exception {
        launch(null);
        assertMainStartedEarly();
        assertEquals(List.of(row("old-")), rows());
    }

    /** Each element gets its row and overwrites AdConfig; a missing key ends the loop, keeping what came before it. */
    @Test
    public void elementMissingKeyEndsLoopKeepingEarlierRowsAndFields() throws Exception {
        String missing = "fb_banner";
        JSONArray message = new JSONArray().put(element("a-", null)).put(element("b-", null)).put(element("c-", missing));
        launch(new JSONObject().put("message", message).toString());
        assertMainStartedEarly();
        assertEquals(List.of(row("a-"), row("b-")), rows());
        // before stays true until the skipped key is reached. Keys ahead of fb_banner hold c-
        // values, because the third element set them before the loop ended, and fb_banner onward
        // keep their b- values.
        boolean before = true;
        for (String k : KEYS) {
            before &= !k.equals(missing);
            assertEquals(k, (before ? "c-" : "b-") + k, field(k));
        }
    }

    @Test
    public void adConfigListenerAlsoStoresTheRowItReads() throws Exception {
        launch(null);
        new AdConfigListener(splash).onResponse(new JSONObject().put("message", new JSONArray().put(element("l-", null))).toString());
        assertEquals(List.of(row("l-")), rows());
    }

    @Test
    public void emptyMessageClearsRowsAndKeepsAdConfig() throws Exception {
        // Set before launch so the test can show that an empty message leaves AdConfig untouched.
        AdConfig.link = "kept";
        launch("{\"message\":[]}");
        await(() -> rows().isEmpty());
        assertEquals("kept", AdConfig.link);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

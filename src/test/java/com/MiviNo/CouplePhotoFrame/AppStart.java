/*
 * Runs the app headless under Robolectric with native graphics. It starts the stub config server
 * on config_url, registers a MediaStore, declares GLES 2 support and builds the launcher activity.
 * It polls for the activity the splash starts, builds that activity if there is one, prints its
 * name and draws its window into target/screen.png. The server is stopped whether or not a step
 * throws.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import host.AdConfigServer;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Dtest=AppStart), kept out of the test suite: does the host's
 * part, launches the manifest's launcher activity, lets it hand over, then prints the screen that
 * shows and writes a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = AdConfigServer.start(app.getString(R.string.config_url));
        Host.registerMediaStore();
        Host.declareGles2(app);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(launch);
            Intent next = null;
            // This allows up to 200 rounds of 20 ms, about 4 s of looper time, well past the
            // splash's 2 s timer. The real sleeps let Volley's response arrive from its own
            // thread.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                next = shadowOf(splash).getNextStartedActivity();
            }
            // If nothing was started, the splash itself is printed and captured.
            Activity shown = next == null ? splash : launch(next);
            System.out.println("Showing: " + shown.getClass().getSimpleName());
            View root = shown.getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            // Falls back to the working folder when the basedir property is unset.
            try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("basedir", "."), "target/screen.png"))) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Builds whatever class the intent names, and setup runs it through create, start and
        // resume.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

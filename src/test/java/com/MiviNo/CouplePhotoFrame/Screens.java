package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import host.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way a user reaches them, on the host's stand-ins. */
public final class Screens {

    /** Runs the main looper for ms of its clock. */
    public static void idle(long ms) {
        // Advances the paused main looper's clock and runs every task that comes due. No real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A 200 x 300 photo, its left half in one colour and its right half in another. */
    public static Bitmap photo(int left, int right) {
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Fills the whole photo with the right colour, then paints the left half (x 0 to 100) over
        // it.
        photo.eraseColor(right);
        Paint paint = new Paint();
        paint.setColor(left);
        new Canvas(photo).drawRect(0, 0, 100, 300, paint);
        return photo;
    }

    /** A touch event at eventTime with one pointer for each (x, y) pair in xy. */
    public static MotionEvent touch(long eventTime, int action, float... xy) {
        // A trailing odd value is dropped. Pointer ids run 0 to n-1 in the order the pairs are
        // given.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Down time is always 0, so only eventTime tells these events apart.
        return MotionEvent.obtain(0, eventTime, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Launches the activity that from started last, checking that it is of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the intent off the queue, so a second call sees the next one. If nothing was
        // started, it throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so its extras reach the new
        // screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** The two-photo screen on the given frame, with the given photos picked from the gallery. */
    public static SelectImagesActivity selectImages(int frame, Bitmap... photos) throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImagesActivity.class).putExtra("value", frame);
        SelectImagesActivity activity = Robolectric.buildActivity(SelectImagesActivity.class, intent).setup().get();
        idle(100);
        int[] buttons = {R.id.gallery1, R.id.gallery2};
        for (int i = 0; i < photos.length; i++) {
            // Photo i is answered after a click on gallery button i. More than two photos overrun
            // the buttons array, and none leaves both slots empty.
            activity.findViewById(buttons[i]).performClick();
            Host.pickPicture(activity, new File(activity.getFilesDir(), "photo" + i + ".png"), photos[i]);
        }
        idle(100);
        return activity;
    }

    /** Saves the two-photo screen and opens the editor that it hands the picture to. */
    public static FilterActivity filter(SelectImagesActivity select) {
        Host.declareGles2(select);
        select.findViewById(R.id.done).performClick();
        // 1000 ms of looper time lets the save finish and start the next screen.
        idle(1000);
        return next(select, FilterActivity.class);
    }
}

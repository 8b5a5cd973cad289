/*
 * Drives the home screen under Robolectric. Clicking each frame grid item must start an intent
 * carrying that position as the "value" extra, and the screen it opens must show exactly one frame
 * view with the matching drawable. The My Creations button must start MyCreationActivity.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: each frame opens the two-photo screen on that frame; My Creations opens the list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void eachFrameOpensSelectImagesShowingThatFrame() throws Exception {
        // Positions 0 to 19 pair with drawables frame1 to frame20, read by reflection from
        // R.drawable; for example, position 4 expects frame5.
        for (int i = 0; i < 20; i++) {
            shadowOf(main.gvFrames).performItemClick(i);
            // Peeking leaves the intent queued, because Screens.next consumes it.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(i, intent.getIntExtra("value", -1));
            SelectImagesActivity select = Screens.next(main, SelectImagesActivity.class);
            ViewGroup container = select.findViewById(R.id.frame_container);
            assertEquals(1, container.getChildCount());
            int frame = R.drawable.class.getField("frame" + (i + 1)).getInt(null);
            assertEquals("frame " + (i + 1), frame, shadowOf(container.getChildAt(0).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void myCreationsOpensMyCreationActivity() {
        main.btnMyCreation.performClick();
        Screens.next(main, MyCreationActivity.class);
    }
}

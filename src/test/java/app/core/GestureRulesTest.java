/*
 * Feeds synthetic multi-touch events to the translate, rotate and swipe detectors and checks the
 * numbers they derive. Every event goes through feed, which advances a shared clock by 10 ms so
 * event times keep rising, and builds the MotionEvent with Screens.touch from an action and x,y
 * pairs. Each test pins one rule: per-event versus total translation across a pointer-count
 * change, the sign of a rotation and the edge band that holds it back, and the half-pixel
 * threshold of the swipe baseline.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.MiviNo.CouplePhotoFrame.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the touch detectors that move, turn and fade the photos, fed MotionEvents. */
@RunWith(RobolectricTestRunner.class)
public class GestureRulesTest {
    /**
     * These are MotionEvent's codes, where 0x105 is ACTION_POINTER_DOWN for pointer index 1.
     */
    private static final int DOWN = 0, MOVE = 2, POINTER_DOWN = 0x105;
    private final Context context = RuntimeEnvironment.getApplication();
    private long time;

    @Test
    public void translationAccumulatesAndCountsZeroWhenThePointerCountChanges() {
        TranslateGesture drag = new TranslateGesture(context, new TranslateGesture.NoopTranslateListener());
        feed(drag, DOWN, 100, 100);
        feed(drag, MOVE, 100, 100);
        feed(drag, MOVE, 110, 120);
        feed(drag, MOVE, 130, 130);
        // The moves go from 100,100 to 110,120 and then to 130,130, so the last step is 20,10 and
        // the sum from the down point is 30,30.
        assertEquals(20, drag.translation.x, 0.01);
        assertEquals(10, drag.translation.y, 0.01);
        assertEquals(30, drag.totalTranslation.x, 0.01);
        assertEquals(30, drag.totalTranslation.y, 0.01);
        // Adding a finger sets the per-event translation to 0 while the total stays at 30, so the
        // jump of the two-finger centre is not counted.
        feed(drag, POINTER_DOWN, 130, 130, 230, 130);
        feed(drag, MOVE, 130, 130, 230, 130);
        assertEquals(0, drag.translation.x, 0.01);
        assertEquals(30, drag.totalTranslation.x, 0.01);
    }

    @Test
    public void aQuarterTurnIsMinusNinetyDegreesButNotFromTheScreenEdge() {
        RotateGesture turn = new RotateGesture(context, new RotateGesture.NoopRotateListener());
        feed(turn, DOWN, 100, 200);
        feed(turn, POINTER_DOWN, 100, 200, 160, 200);
        // The second finger goes from 60 px right of the first to 60 px below it. Screen y grows
        // downward, so this quarter turn reads as -90 degrees.
        feed(turn, MOVE, 100, 200, 100, 260);
        assertEquals(-90, turn.getAngle(), 0.01);

        // With x at 2 or 318, the first finger sits by the left or right edge, and the detector
        // stays inactive until that finger moves in to 100.
        for (float x : new float[] {2, 318}) {
            RotateGesture edge = new RotateGesture(context, new RotateGesture.NoopRotateListener());
            feed(edge, DOWN, x, 200);
            feed(edge, POINTER_DOWN, x, 200, 160, 200);
            feed(edge, MOVE, x, 200, 160, 260);
            assertFalse(edge.gestureActive);
            feed(edge, MOVE, 100, 200, 160, 260);
            assertTrue(edge.gestureActive);
        }
    }

    @Test
    public void swipeBaselineAdvancesPastHalfAPixelOnlyForSideBySideFingers() {
        float[] accepted = {0};
        SwipeGesture.SwipeListener listener = d -> {
            accepted[0] = d.getMidYDelta();
            return true;
        };
        SwipeGesture swipe = new SwipeGesture(context, listener);
        feed(swipe, DOWN, 100, 200);
        feed(swipe, POINTER_DOWN, 100, 200, 200, 210);
        // The fingers sit side by side 100 px apart. A 0.4 px drop is under half a pixel and is
        // not accepted, while 0.8 px is accepted, measured from the first baseline.
        feed(swipe, MOVE, 100, 200.4f, 200, 210.4f);
        assertEquals(0, accepted[0], 0.001);
        feed(swipe, MOVE, 100, 200.8f, 200, 210.8f);
        assertEquals(0.8, accepted[0], 0.001);

        accepted[0] = 0;
        SwipeGesture stacked = new SwipeGesture(context, listener);
        feed(stacked, DOWN, 100, 200);
        // With the fingers stacked 100 px apart vertically, even a 50 px move is never accepted as
        // a swipe.
        feed(stacked, POINTER_DOWN, 100, 200, 110, 300);
        feed(stacked, MOVE, 100, 250, 110, 350);
        assertEquals(0, accepted[0], 0.001);
    }

    private void feed(MultiTouchGesture gesture, int action, float... xy) {
        time += 10;
        gesture.onTouchEvent(Screens.touch(time, action, xy));
    }
}

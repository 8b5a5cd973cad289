package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Gesture detector that adds screen-edge detection and the vector between the first two pointers.
 */
public abstract class MultiTouchGestureView extends MultiTouchGesture {
    /**
     * Scaled to the device density, so the margin is in pixels matching raw coordinates.
     */
    public final float edgeSlop;
    public float spanX;
    public float spanY;
    public float currentSpanX;
    public float currentSpanY;

    // True when either of the first two pointers lies within the edge slop of the screen
    public boolean isNearEdge(MotionEvent motionEvent) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float f2 = this.edgeSlop;
        float f3 = ((float) displayMetrics.widthPixels) - f2;
        float f4 = ((float) displayMetrics.heightPixels) - f2;
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // The second pointer's raw position: its view position plus the view's offset on screen.
        float rawX2 = motionEvent.getX(1) + (rawX - motionEvent.getX());
        float rawY2 = motionEvent.getY(1) + (rawY - motionEvent.getY());
        boolean z = false;
        boolean z2 = rawX < f2 || rawY < f2 || rawX > f3 || rawY > f4;
        if (rawX2 < f2 || rawY2 < f2 || rawX2 > f3 || rawY2 > f4) {
            z = true;
        }
        if (z2 && z) {
            return true;
        }
        return z2 || z;
    }

    public MultiTouchGestureView(Context context) {
        super(context);
        this.edgeSlop = (float) ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    // Offsets between the first two pointers in the previous and the current event
    @Override
    public void saveEvent(MotionEvent motionEvent) {
        super.saveEvent(motionEvent);
        MotionEvent previous = this.previousEvent;
        float x = previous.getX(0);
        float y = previous.getY(0);
        this.spanX = previous.getX(1) - x;
        this.spanY = previous.getY(1) - y;
        float x2 = motionEvent.getX(0);
        float y2 = motionEvent.getY(0);
        this.currentSpanX = motionEvent.getX(1) - x2;
        this.currentSpanY = motionEvent.getY(1) - y2;
    }
}

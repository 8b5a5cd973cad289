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
        float rightEdge = displayMetrics.widthPixels - edgeSlop;
        float bottomEdge = displayMetrics.heightPixels - edgeSlop;
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // The second pointer's raw position: its view position plus the view's offset on screen.
        float rawX2 = motionEvent.getX(1) + (rawX - motionEvent.getX());
        float rawY2 = motionEvent.getY(1) + (rawY - motionEvent.getY());
        boolean firstNearEdge = rawX < edgeSlop || rawY < edgeSlop || rawX > rightEdge || rawY > bottomEdge;
        boolean secondNearEdge = rawX2 < edgeSlop || rawY2 < edgeSlop || rawX2 > rightEdge || rawY2 > bottomEdge;
        return firstNearEdge || secondNearEdge;
    }

    public MultiTouchGestureView(Context context) {
        super(context);
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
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

/*
 * Two-finger vertical swipe detector on top of MultiTouchGestureView. A second finger going down
 * starts it, and it becomes active once isNearEdge is false. Here isNearEdge also stays true
 * unless the fingers lie roughly side by side. While active, each move records the mid-point Y of
 * the two fingers in the baseline and current events. A move becomes the new baseline only when
 * pressure holds, the mid-point has shifted more than 0.5, and the listener accepts.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

public class SwipeGesture extends MultiTouchGestureView {

  public final SwipeListener listener;

  /**
   * True from a start until the move where isNearEdge first reports false.
   */
  public boolean swiping;
  /**
   * Average Y of pointers 0 and 1, taken from previousEvent and the current event by saveEvent;
   * reset sets both back to 0.
   */
  public float previousMidY;
  public float currentMidY;

  public interface SwipeListener {
    public boolean shouldAccept (SwipeGesture detector);
  }
  public static class NoopSwipeListener implements SwipeListener {
    @Override public boolean shouldAccept(SwipeGesture detector) {
      return true;
    }
  }

  public SwipeGesture(Context context, SwipeListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override public void onGestureStart(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_DOWN:
        reset();
        previousEvent = MotionEvent.obtain(event);
        saveEvent(event);
        swiping = isNearEdge(event);
        break;
      case MotionEvent.ACTION_MOVE:
        if (!swiping) {
          return;
        }
        swiping = isNearEdge(event);
        break;
      default:
        return;
    }
    if (!swiping) {
      gestureActive = true;
    }
  }

  @Override public void onGestureUpdate(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_UP:
        saveEvent(event);
        reset();
        break;
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
      case MotionEvent.ACTION_MOVE:
        saveEvent(event);
        if (currentPressure / previousPressure > 0.67F) {
          // Mid-points 100 and 100.4 give 0.4, so the move is skipped and the baseline stays.
          // Small moves therefore add up against the same baseline until they pass 0.5.
          if (Math.abs(getMidYDelta()) > 0.5f) {
            if (listener.shouldAccept(this)) {
              previousEvent.recycle();
              previousEvent = MotionEvent.obtain(event);
            }
          }
        }
        break;
      default:
    }
  }

  @Override public void reset() {
    super.reset();
    swiping = false;
    previousMidY = 0;
    currentMidY = 0;
  }

  @Override public void saveEvent(MotionEvent event) {
    super.saveEvent(event);
    MotionEvent previous = previousEvent;
    // Both events need at least two pointers for getY(1); super.saveEvent runs first so pressures
    // are updated too.
    previousMidY = (previous.getY(0) + previous.getY(1)) / 2;
    currentMidY = (event.getY(0) + event.getY(1)) / 2;
  }

  @Override public boolean isNearEdge(MotionEvent event) {
    boolean isNearEdge = super.isNearEdge(event);
    if (isNearEdge) {
      return true;
    } else{
      // The absolute atan2 lies between 0 and π. Values near 0 or π mean the line between the
      // fingers is close to horizontal, using the parent's currentSpanX and currentSpanY.
      double currentAngle = Math.abs(Math.atan2(currentSpanY, currentSpanX));
      // fingers held roughly side by side are accepted
      boolean sideBySide = (currentAngle > 0.0 && currentAngle < 0.35f) ||
              (currentAngle > 2.79f && currentAngle < Math.PI);
      // Returning true keeps the detector waiting, so only side-by-side fingers let it activate.
      return !sideBySide;
    }
  }

  public float getMidYDelta() {
    return currentMidY - previousMidY;
  }
}

/*
 * Two-finger rotation detector built on MultiTouchGestureView. A second finger going down starts
 * tracking, and the gesture becomes active once isNearEdge reports false, either at that start or
 * on a later move. While active, each move refreshes the current event; if the listener accepts,
 * that event also becomes the new baseline. A pointer going up or a cancel resets everything.
 * getAngle converts the difference between the angles of the previous and current spans into
 * degrees.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGesture extends MultiTouchGestureView {

  public final RotateListener listener;
  /**
   * True after a start whose isNearEdge check held; while it stays true, each move re-checks
   * before the gesture activates.
   */
  public boolean rotating;

  public interface RotateListener {
    public boolean shouldAccept (RotateGesture detector);
  }
  /**
   * Accepts every move, so each move becomes the new baseline.
   */
  public static class NoopRotateListener implements RotateListener {
    @Override public boolean shouldAccept(RotateGesture detector) {
      return true;
    }
  }

  public RotateGesture(Context context, RotateListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override public void onGestureStart(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_DOWN:
        reset();
        // previousEvent must be set before saveEvent, which reads its pressure.
        previousEvent = MotionEvent.obtain(event);
        saveEvent(event);
        rotating = isNearEdge(event);
        break;
      case MotionEvent.ACTION_MOVE:
        if (!rotating) {
          return;
        }
        rotating = isNearEdge(event);
        break;
      default:
        return;
    }
    // Reached only from POINTER_DOWN or from a MOVE after a near-edge start; the gesture activates
    // as soon as the check fails.
    if (!rotating) {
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
        // A move whose pressure drops to 67% or less of the baseline's is skipped and the baseline
        // is kept; for example, 0.6 / 1.0 = 0.6 is rejected.
        if (currentPressure / previousPressure > 0.67F) {
          if (listener.shouldAccept(this)) {
            previousEvent.recycle();
            previousEvent = MotionEvent.obtain(event);
          }
        }
        break;
      default:
    }
  }

  @Override public void reset() {
    super.reset();
    rotating = false;
  }

  public float getAngle() {
    double prevAngle = Math.atan2(spanY, spanX);
    double currentAngle = Math.atan2(currentSpanY, currentSpanX);
    // atan2 gives radians, and multiplying by 180/π converts them to degrees. The result is
    // positive when the previous angle is larger; previous π/2 and current π/4 give 45.
    float angleDiff = (float) ((prevAngle - currentAngle) * 180 / Math.PI);
    return angleDiff;
  }
}

/*
 * Drag detector for any number of fingers. ACTION_DOWN resets and stores the first event as the
 * baseline, and the first MOVE activates the gesture. Each later move computes the centroids of
 * the baseline and current events and the translation between them, and adds that to
 * totalTranslation. The event becomes the new baseline only when pressure holds and the listener
 * accepts. UP or CANCEL resets the gesture, but reset does not clear totalTranslation, so it keeps
 * adding up across gestures.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class TranslateGesture extends MultiTouchGesture {

  public final TranslateListener listener;
  /**
   * A single instance shared by all detectors; it is assigned to translation when the pointer
   * count changes.
   */
  public static final PointF ZERO_POINT = new PointF();

  public PointF currentCentroid;
  public PointF previousCentroid;
  public PointF translation = new PointF();
  public PointF totalTranslation = new PointF();

  public interface TranslateListener {
    public boolean shouldAccept (TranslateGesture detector);
  }
  public static class NoopTranslateListener implements TranslateListener {
    @Override public boolean shouldAccept(TranslateGesture detector) {
      return true;
    }
  }

  public TranslateGesture (Context context, TranslateListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override public void onGestureStart(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        reset();
        previousEvent = MotionEvent.obtain(event);
        saveEvent(event);
        break;
      case MotionEvent.ACTION_MOVE:
        // The first MOVE only activates the gesture; its movement is measured from the next MOVE
        // on.
        gestureActive = true;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      default:
    }
  }

  @Override public void onGestureUpdate(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        reset();
        break;
      case MotionEvent.ACTION_MOVE:
        saveEvent(event);
        // The same pressure rule as the other detectors applies: the ratio must exceed 0.67.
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

  @Override public void saveEvent(MotionEvent event) {
    super.saveEvent(event);
    MotionEvent previous = previousEvent;
    currentCentroid = centroid(event);
    previousCentroid = centroid(previous);
    // Adding or lifting a finger makes the centroid jump, so translation is zero for that step.
    if (previous.getPointerCount() != event.getPointerCount()) {
      translation = ZERO_POINT;
    } else {
      translation =
          new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);
    }
    // Centroids moving from (10, 10) to (13, 14) add (3, 4) here.
    totalTranslation.x += translation.x;
    totalTranslation.y += translation.y;
  }

  public final PointF centroid(MotionEvent event) {
    int pointerCount = event.getPointerCount();
    float sx = 0.0F;
    float sy = 0.0F;

    for(int i = 0; i < pointerCount; ++i) {
      float x = event.getX(i);
      float y = event.getY(i);
      sx += x;
      sy += y;
    }
    // Plain mean of all pointers; (0, 0) and (10, 20) give (5, 10).
    return new PointF(sx / pointerCount, sy / pointerCount);
  }
}

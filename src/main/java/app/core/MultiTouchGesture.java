/*
 * Base for touch gestures. onTouchEvent masks the action and passes it to onGestureStart until a
 * subclass sets gestureActive, and to onGestureUpdate after that. The class keeps copies of a
 * previous and a current MotionEvent, plus their pressures, for subclasses to compare. reset
 * recycles both copies and ends the gesture.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

public abstract class MultiTouchGesture {

  public final Context context;

  public float currentPressure;

  public float previousPressure;

  public MotionEvent currentEvent;

  public MotionEvent previousEvent;

  public boolean gestureActive;

  public abstract void onGestureStart(int action, MotionEvent event);
  public abstract void onGestureUpdate(int action, MotionEvent event);

  public MultiTouchGesture(Context context) {
    this.context = context;
  }

  public void reset() {

    if (previousEvent != null){
      previousEvent.recycle();
      previousEvent = null;
    }
    if (currentEvent != null){
      currentEvent.recycle();
      currentEvent = null;
    }
    gestureActive = false;
  }

  /**
   * Requires previousEvent to be set already; the subclasses do this with MotionEvent.obtain just
   * before their first call. Each pressure is read at that event's action index.
   */
  public void saveEvent(MotionEvent event){

    MotionEvent previous = previousEvent;

    if (currentEvent != null) {
      currentEvent.recycle();
      currentEvent = null;
    }
    // The incoming event is copied with obtain because the system reuses the object passed to
    // onTouchEvent. The old copy is recycled first so it returns to the pool.
    currentEvent = MotionEvent.obtain(event);

    currentPressure = event.getPressure(event.getActionIndex());
    previousPressure = previous.getPressure(previous.getActionIndex());
  }

  public boolean onTouchEvent(MotionEvent event) {
    // ACTION_MASK strips the pointer-index bits, so ACTION_POINTER_DOWN matches for any finger.
    // Both branches return true, so every event is consumed.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    if (!gestureActive) {
      onGestureStart(action, event);
      return true;
    }else {
      onGestureUpdate(action, event);
      return true;
    }
  }
}

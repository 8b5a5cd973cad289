/*
 * Builds the effect adapter once the rvEffect view has been laid out, because the adapter is given
 * the view's measured height. It then sets the adapter on the view and attaches an
 * AdapterItemListener for clicks.
 */
package app.core;

import android.view.ViewTreeObserver;

import app.adapter.EffectAdapter;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class EffectLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FilterActivity activity;
    @Override
    public void onGlobalLayout() {
      // Removing the listener first stops later layout passes from creating a new adapter each
      // time.
      activity.rvEffect.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // getHeight returns 0 until layout has run, which is why this waits for the global layout
      // callback.
      activity.effectAdapter = new EffectAdapter(activity.effectList, activity, activity.rvEffect.getHeight());
      activity.rvEffect.setAdapter(activity.effectAdapter);
      activity.effectAdapter.listener =
          new AdapterItemListener(activity);
    }
    
    public EffectLayoutListener(FilterActivity activity) {
        this.activity = activity;
    }
}

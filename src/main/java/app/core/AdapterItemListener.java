/*
 * EffectAdapter click listener that only holds the FilterActivity set by its constructor; it
 * declares no methods of its own.
 */
package app.core;

import app.adapter.EffectAdapter;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class AdapterItemListener
    implements EffectAdapter.EffectClickListener {
    public final FilterActivity activity;
    
    public AdapterItemListener(FilterActivity activity) {
        this.activity = activity;
    }
}

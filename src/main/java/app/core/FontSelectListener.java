/*
 * FontAdapter click listener that only holds its FilterActivity; it declares no methods of its
 * own.
 */
package app.core;

import app.adapter.FontAdapter;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class FontSelectListener
    implements FontAdapter.FontClickListener {
    public final FilterActivity activity;

    public FontSelectListener(FilterActivity activity) {
        this.activity = activity;
    }
}

/*
 * Sticker pick handler for a dialog. A name containing "sticker_" adds an image layer to the
 * activity and closes the dialog. Any other name is ignored, and the dialog stays open.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import app.adapter.StickerAdapter;

import com.MiviNo.CouplePhotoFrame.FilterActivity;

public class StickerSelectListener
    implements StickerAdapter.StickerClickListener {
    public final Dialog dialog;
    public final FilterActivity activity;
    @Override
    public void onItemClick(View view, String fileName) {

      if (fileName.contains("sticker_")){
        activity.addImageLayer(fileName);
        dialog.dismiss();
      }
    }
    
    public StickerSelectListener(FilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

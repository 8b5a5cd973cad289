/*
 * Handles a pick in the sticker dialog. A name containing "sticker_" goes to
 * activity.addImageLayer. A name containing "text_" becomes a TextStickerView added to the
 * activity's crope layout over the image. Any other name is ignored. The dialog is dismissed in
 * every case.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import app.adapter.StickerAdapter;
import app.core.sticker.TextStickerView;

import base.util.ImageUtils;

import com.MiviNo.CouplePhotoFrame.FilterActivity;
import com.MiviNo.CouplePhotoFrame.R;

public class SkySelectListener
    implements StickerAdapter.StickerClickListener {

    public final Dialog dialog;
    public final FilterActivity activity;

    @Override
    public void onItemClick(View view, String name) {

      // "sticker_" is checked first, so a name holding both markers becomes an image layer.
      if (name.contains("sticker_")) {
        activity.addImageLayer(name);
      }else if (name.contains("text_")){
        TextStickerView textStickerView = new TextStickerView(activity, true);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        activity.crope.addView(textStickerView, params);
        Bitmap bmp = ImageUtils.loadBitmap(activity, new int[]{512, 512}, name);
        // Both branches multiply by 0, so the padding is 0 on each side; a 400x200 bitmap pads by
        // (0, 200*0/400 = 0).
        if (bmp.getWidth() >= bmp.getHeight())
          bmp = ImageUtils.padBitmap(bmp, 0, bmp.getHeight() * 0 / bmp.getWidth());
        else
          bmp = ImageUtils.padBitmap(bmp, bmp.getWidth() * 0 / bmp.getHeight(), 0);
        textStickerView.setBitmap(bmp, true);
        // The asset name is stored as the view's tag.
        textStickerView.setTag(name);
      }
      dialog.dismiss();
    }

    public SkySelectListener(FilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

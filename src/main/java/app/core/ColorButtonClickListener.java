/*
 * Tints one of the two photos in SelectImagesActivity from a row of colour buttons. The photo is
 * chosen by the activity's touchMode and the colour by the clicked button's view id.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.MiviNo.CouplePhotoFrame.SelectImagesActivity;

public class ColorButtonClickListener
    implements View.OnClickListener {
    public final SelectImagesActivity activity;
    @Override
    public void onClick(View view) {
      // The clicked view must be an ImageButton for this cast.
      activity.BlickAnimation((ImageButton)view);
      // The view id is the swatch position. Id 0 clears the tint, and id n reads
      // swatchColors[n-1]; id 3 reads index 2, prefixed with "#".
      int position = view.getId();
      ImageView imageview = null;
      // touchMode 1 selects firstImageView and 2 selects secondImageView; any other mode leaves
      // imageview null.
      int mode = activity.touchMode;
      if (mode == 1) {
        imageview = activity.firstImageView;
        if (position != 0) {
          // swatchColors entries are stored without a leading "#", so one is added before
          // Color.parseColor.
          imageview.setColorFilter(Color.parseColor("#" + activity.swatchColors.get(position - 1)), activity.blendMode);
        }
      } else if (mode == 2) {
        imageview = activity.secondImageView;
        if (position != 0) 
          imageview.setColorFilter(Color.parseColor("#" + activity.swatchColors.get(position - 1)), activity.blendMode);
      }
      // Id 0 resets the tint to white and keeps the same blend mode.
      if (position == 0)
        imageview.setColorFilter(Color.parseColor("#FFFFFF"), activity.blendMode);
    }

    public ColorButtonClickListener(SelectImagesActivity activity) {
        this.activity = activity;
    }
}

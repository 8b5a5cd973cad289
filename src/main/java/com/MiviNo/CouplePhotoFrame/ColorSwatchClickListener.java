/*
 * Tints one of the owner activity's two photos when a swatch button is tapped, using the owner's
 * swatchColors list and blendMode. The owner's touchMode picks the photo: 1 for the first, 2 for
 * the second, and any other value leaves both photos untouched for colour swatches. The owner
 * field must be set before the first click.
 */
package com.MiviNo.CouplePhotoFrame;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ColorSwatchClickListener implements View.OnClickListener {
    public SelectImagesActivity owner;

    @Override
    public void onClick(View v)
    {
        ImageButton button = (ImageButton)v;
        this.owner.BlickAnimation(button);
        // The id is the swatch position: 0 resets to white, and id 3 takes swatchColors entry 2.
        int pos = button.getId();
        ImageView imageView = null;

        if (this.owner.touchMode == 1) {
            imageView = this.owner.firstImageView;
            if (pos != 0) {
                imageView.
                        setColorFilter(Color.parseColor("#" + this.owner.swatchColors.get(pos - 1)),
                                this.owner.blendMode);
            }
        }
       else if (this.owner.touchMode == 2) {
            imageView = this.owner.secondImageView;
            if (pos != 0) {
                imageView
                        .setColorFilter(Color.parseColor("#" + this.owner.swatchColors.get(pos - 1)),
                                this.owner.blendMode);
            }
        }

        // The first swatch clears the tint
        if (pos == 0) {
            imageView.setColorFilter(Color.parseColor("#FFFFFF"), this.owner.blendMode);
        }
    }
}

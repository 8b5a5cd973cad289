package com.MiviNo.CouplePhotoFrame;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one saved creation, whose file path comes in the "imagepath" extra.
 */
public class ViewPicActivity extends AppCompatActivity {
    public ImageView ivPic;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_pic);

        ivPic = (ImageView) findViewById(R.id.iv_pic);
        // The file is decoded at full size with no sampling, costing width x height x 4 bytes at
        // the default ARGB_8888.
        ivPic.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagepath")));
    }
}

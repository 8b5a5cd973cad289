/*
 * Displays the saved picture named by the "finalpath" extra. On Share, it sends the picture
 * through a chooser as a content URI from the app's FileProvider authority and grants receivers
 * read access.
 */
package com.MiviNo.CouplePhotoFrame;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the picture FilterActivity just saved ("finalpath" extra) and shares it as a JPEG through
 * the app's FileProvider.
 */
public class ShareActivity extends AppCompatActivity {
    public String finalpath;
    public ImageView ivFinal;
    public Button btnShare;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);

        finalpath = getIntent().getStringExtra("finalpath");
        ivFinal = (ImageView) findViewById(R.id.iv_final);
        btnShare = (Button) findViewById(R.id.btn_share);

        // decodeFile returns null for a missing or unreadable path, which leaves the view empty.
        ivFinal.setImageBitmap(BitmapFactory.decodeFile(finalpath));

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // The authority must match the provider declared for the app, and getUriForFile
                // throws IllegalArgumentException for a file outside the paths that provider
                // exposes.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this,
                        "com.MiviNo.CouplePhotoFrame.provider", new File(finalpath)));
                // Without this grant, the receiving app cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }
}

package com.MiviNo.CouplePhotoFrame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: a grid of the 20 frames, where a tap opens SelectImagesActivity on that frame, and a
 * button to the saved creations.
 */
public class MainActivity extends AppCompatActivity {
    public GridView gvFrames;
    public Button btnMyCreation;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // The casts assume these ids are a GridView and a Button in activity_main.
        gvFrames = (GridView) findViewById(R.id.gv_frames);
        btnMyCreation = (Button) findViewById(R.id.btn_my_creation);

        // SelectImagesActivity knows frame indexes 0 to 19.
        String[] frames = new String[20];
        for (int i = 0; i < frames.length; i++) {
            // Labels are 1-based for display, while the position passed on stays 0-based.
            frames[i] = "Frame " + (i + 1);
        }
        // Adapter positions follow the array order, which the click handler relies on to map
        // position to frame index.
        gvFrames.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, frames));
        gvFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is the frame index: "Frame 1" is design1, i.e. value 0.
                Intent intent = new Intent(MainActivity.this, SelectImagesActivity.class);
                intent.putExtra("value", position);
                startActivity(intent);
            }
        });

        btnMyCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }
}

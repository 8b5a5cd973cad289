package com.MiviNo.CouplePhotoFrame;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the pictures saved by FilterActivity, newest first; a tap opens ViewPicActivity.
 */
public class MyCreationActivity extends AppCompatActivity {
    public RecyclerView rvCreation;
    public CreationAdapter adapter;
    public ArrayList<String> paths = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);

        rvCreation = (RecyclerView) findViewById(R.id.rv_creation);
        rvCreation.setLayoutManager(new GridLayoutManager(this, 2));

        // The folder FilterActivity.saveBitmap writes to on this API level: Pictures/app_name
        // through MediaStore from API 29, app_name at the storage root before.
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name));
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        }

        // Every entry in the folder is listed, with no filter by file type and no skipping of
        // subfolders.
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet, i.e. nothing has been saved.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are reversed so the newest comes first. Long.compare avoids
                    // cutting a long difference down to an int. Equal times keep the order
                    // listFiles gave, since the sort is stable.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }

        // The list is read once, so pictures saved later show up only when this screen is created
        // again.
        adapter = new CreationAdapter(this, paths);
        rvCreation.setAdapter(adapter);
    }
}

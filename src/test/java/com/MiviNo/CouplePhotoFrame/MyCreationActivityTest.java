/*
 * Writes two JPEGs into the app-named Pictures folder on external storage, opens
 * MyCreationActivity and checks its paths list and its two recycler rows. Tapping each row's image
 * must start ViewPicActivity with that file's "imagepath" extra and show a decoded bitmap of that
 * file's size.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Creations lists the saved pictures newest first and opens one in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * Writes a blank bitmap of the given size as a quality-90 JPEG, so the decoded dimensions
     * later identify which file was opened.
     */
    static File jpeg(File dir, String name, int width, int height, long modified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream closes so the write cannot replace the chosen modified time, which
        // is the sort key.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsNewestFirstAndOpensTappedPicture() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // Name order and age order disagree, so only a newest-first sort gives [newer, older].
        File older = jpeg(dir, "a.jpg", 40, 30, 1_600_000_000_000L);
        File newer = jpeg(dir, "b.jpg", 60, 50, 1_700_000_000_000L);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        List<File> expected = List.of(newer, older);
        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), creations.paths);
        // Lets the RecyclerView lay out its rows before they are counted and their view holders
        // looked up.
        Screens.idle(100);
        assertEquals(2, creations.rvCreation.getChildCount());
        for (int i = 0; i < 2; i++) {
            creations.rvCreation.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_creationimage).performClick();
            assertEquals(expected.get(i).getAbsolutePath(), shadowOf(creations).peekNextStartedActivity().getStringExtra("imagepath"));
            ViewPicActivity view = Screens.next(creations, ViewPicActivity.class);
            Bitmap shown = ((BitmapDrawable) view.ivPic.getDrawable()).getBitmap();
            // Row 0 should be the newer 60 x 50 file and row 1 the older 40 x 30 one.
            assertEquals(i == 0 ? 60 : 40, shown.getWidth());
            assertEquals(i == 0 ? 50 : 30, shown.getHeight());
        }
    }
}

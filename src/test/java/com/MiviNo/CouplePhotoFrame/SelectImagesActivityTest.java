/*
 * Exercises SelectImagesActivity on native graphics, reaching it in every test through
 * Screens.selectImages so that photos arrive as gallery picks. Results are read from the image
 * views' drawables, their image matrices or the activity's own fields. Gestures are hand-built
 * MotionEvents dispatched by the touch helper, which gives each event a later timestamp than the
 * one before.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two-photo screen: picking, moving and zooming, colour bars, skin tint, flip, save and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImagesActivityTest {
    private static final int RED = 0xFFCC3333, BLUE = 0xFF3366CC, GREEN = 0xFF33AA33, WHITE = 0xFFFFFFFF;
    /**
     * These are MotionEvent action codes. 0x105 and 0x106 are pointer down and pointer up with
     * index 1 in the index bits, meaning the second (x, y) pair passed to touch.
     */
    private static final int DOWN = 0, UP = 1, MOVE = 2, POINTER_DOWN = 0x105, POINTER_UP = 0x106;
    private long time;

    @Test
    public void pickingTwoPhotosShowsThemFittedWithTheControlsAndSavingNeedsBoth() throws Exception {
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(GREEN);
        SelectImagesActivity two = Screens.selectImages(0, Screens.photo(RED, BLUE), wide);
        Bitmap first = shown(two, R.id.bottom1);
        // 200 x 300 fitted into the 320 x 470 screen less 50 dp
        assertEquals(280, first.getWidth());
        assertEquals(420, first.getHeight());
        assertEquals(280, two.firstImageWidth);
        assertEquals(420, two.firstImageHeight);
        assertEquals(RED, first.getPixel(10, 10));
        // x 270 lies right of the 140 px midline of the fitted width, so it falls in the blue
        // half.
        assertEquals(BLUE, first.getPixel(270, 410));
        assertEquals(GREEN, shown(two, R.id.bottom2).getPixel(10, 10));
        assertEquals(View.VISIBLE, two.findViewById(R.id.linear1).getVisibility());

        File text = new File(two.getFilesDir(), "note.txt");
        Files.writeString(text.toPath(), "not a picture");
        for (int id : new int[] {R.id.bottom1, R.id.bottom2}) {
            Bitmap before = shown(two, id);
            two.findViewById(id == R.id.bottom1 ? R.id.gallery1 : R.id.gallery2).performClick();
            Intent request = shadowOf(two).getNextStartedActivityForResult().intent;
            // A plain text file returned as the picked result must be refused with a toast and
            // must leave the previous bitmap object in place.
            shadowOf(two).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
            assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
            assertSame(before, shown(two, id));
        }

        SelectImagesActivity one = Screens.selectImages(0, Screens.photo(RED, BLUE));
        // The gallery clicks inside selectImages also recorded started activities. They are
        // cleared first so the null check below sees only what the done click started.
        shadowOf(one).clearNextStartedActivities();
        one.findViewById(R.id.done).performClick();
        Screens.idle(1000);
        assertEquals("Please select two images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void dragPinchTurnAndScaleBarTransformTheLastTouchedPhoto() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0, Screens.photo(RED, BLUE), Screens.photo(GREEN, WHITE));
        ImageView v = a.findViewById(R.id.bottom1);
        // Dragging one finger from (100, 200) to (130, 240) shifts the image by (30, 40), which is
        // where its origin lands.
        touch(v, DOWN, 100, 200);
        touch(v, MOVE, 110, 210);
        touch(v, MOVE, 130, 240);
        touch(v, UP, 130, 240);
        float[] origin = {0, 0};
        v.getImageMatrix().mapPoints(origin);
        assertEquals(30, origin[0], 0.01);
        assertEquals(40, origin[1], 0.01);

        touch(v, DOWN, 60, 200);
        // The fingers start 200 px apart and spread through 240 to 288 px; the test expects a
        // resulting scale of 1.2.
        touch(v, POINTER_DOWN, 60, 200, 260, 200);
        touch(v, MOVE, 40, 200, 280, 200);
        touch(v, MOVE, 16, 200, 304, 200);
        touch(v, POINTER_UP, 16, 200, 304, 200);
        touch(v, UP, 16, 200);
        Screens.idle(100);
        assertEquals(1.2, a.firstScale, 0.01);
        assertEquals(1.2, v.getImageMatrix().mapRadius(1), 0.01);

        touch(v, DOWN, 100, 200);
        // The second finger swings from directly right of the first, (60, 0), to directly below
        // it, (0, 60), a quarter turn. The x unit vector therefore maps to (0, 1.2), keeping the
        // earlier scale.
        touch(v, POINTER_DOWN, 100, 200, 160, 200);
        touch(v, MOVE, 100, 200, 100, 260);
        touch(v, POINTER_UP, 100, 200, 100, 260);
        touch(v, UP, 100, 200);
        float[] right = {1, 0};
        v.getImageMatrix().mapVectors(right);
        assertEquals(0, right[0], 0.01);
        assertEquals(1.2, right[1], 0.01);

        ((SeekBar) a.findViewById(R.id.scale_seekbar)).setProgress(200000);
        // Progress 200000 gives scale 2, which replaces the pinched 1.2 rather than multiplying it
        // to 2.4.
        assertEquals(2, v.getImageMatrix().mapRadius(1), 0.01);
    }

    @Test
    public void colourBarsChangePhotoOneAndResetRestoresIt() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0, Screens.photo(RED, BLUE), Screens.photo(GREEN, WHITE));
        a.findViewById(R.id.adjust_button).performClick();
        a.findViewById(R.id.adjust_color_boy).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.colors_linearlayout).getVisibility());
        // Each bar is moved to 200 in turn, and photo one must differ from firstOriginalBitmap
        // after each move; reset must then restore a matching bitmap.
        for (int bar : new int[] {R.id.saturationseek, R.id.contrastseek, R.id.brightseek}) {
            ((SeekBar) a.findViewById(bar)).setProgress(200);
            assertFalse(shown(a, R.id.bottom1).sameAs(a.firstOriginalBitmap));
        }
        a.findViewById(R.id.reset_seek_button).performClick();
        assertTrue(shown(a, R.id.bottom1).sameAs(a.firstOriginalBitmap));
    }

    @Test
    public void skinSwatchTintsTheChosenPhotoAndSwatchZeroClearsIt() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0, Screens.photo(WHITE, WHITE), Screens.photo(WHITE, WHITE));
        a.findViewById(R.id.skin_color_boy).performClick();
        a.swatchButtons[3].performClick();
        // Swatch 3 tints only photo one to the asserted colour over white. drawn renders the whole
        // view, so anything applied while drawing is included.
        assertEquals(0xFFF1C27D, drawn(a.findViewById(R.id.bottom1)).getPixel(20, 20));
        assertEquals(WHITE, drawn(a.findViewById(R.id.bottom2)).getPixel(20, 20));
        a.swatchButtons[0].performClick();
        assertEquals(WHITE, drawn(a.findViewById(R.id.bottom1)).getPixel(20, 20));
    }

    @Test
    public void photoToolsAskForThePhotoUntilItIsPicked() throws Exception {
        // No photos are picked, so each photo tool must answer with the toast naming the missing
        // photo and leave its panel invisible.
        SelectImagesActivity a = Screens.selectImages(0);
        int[][] tools = {{R.id.flip_boy, R.id.adjust_color_boy, R.id.skin_color_boy}, {R.id.flip_girl, R.id.adjust_color_girl, R.id.skin_color_girl}};
        String[] asks = {"Please select First image", "Please select Second image"};
        for (int i = 0; i < 2; i++) {
            for (int tool : tools[i]) {
                // Cleared before each click so the assertion reads the toast from that click, not
                // an earlier one.
                ShadowToast.reset();
                a.findViewById(tool).performClick();
                assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals(View.INVISIBLE, a.findViewById(R.id.colors_linearlayout).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.colors_linearlayout_second).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.skin_color_scrollview).getVisibility());
    }

    @Test
    public void flipMirrorsPhotoOne() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0, Screens.photo(RED, BLUE), Screens.photo(GREEN, WHITE));
        // A horizontal mirror moves the blue right half to the left, so x 10 turns blue and x 270
        // turns red.
        a.findViewById(R.id.flip).performClick();
        a.findViewById(R.id.flip_boy).performClick();
        assertEquals(BLUE, shown(a, R.id.bottom1).getPixel(10, 10));
        assertEquals(RED, shown(a, R.id.bottom1).getPixel(270, 10));
    }

    @Test
    public void saveHandsTheComposedPictureToTheEditorAndCloses() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0, Screens.photo(RED, BLUE), Screens.photo(GREEN, WHITE));
        // capturedBitmap is static, so it is cleared to make sure the value read below came from
        // this save.
        SelectImagesActivity.capturedBitmap = null;
        a.findViewById(R.id.done).performClick();
        Screens.idle(1000);
        View layout = a.findViewById(R.id.removeIconLayout);
        Bitmap picture = SelectImagesActivity.capturedBitmap;
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        // Photo one fills the left half of the saved layout and photo two the right half, so a
        // point 20 px into each half shows red and green.
        assertEquals(RED, picture.getPixel(20, 20));
        assertEquals(GREEN, picture.getPixel(layout.getWidth() / 2 + 20, 20));
        assertEquals(FilterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksFirstNoStaysYesLeaves() throws Exception {
        SelectImagesActivity a = Screens.selectImages(0);
        // Back first shows a dialog; No closes it and keeps the screen open, while Yes finishes
        // the screen.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(a.isFinishing());
    }

    private static Bitmap shown(SelectImagesActivity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private void touch(View v, int action, float... xy) {
        time += 10;
        v.dispatchTouchEvent(Screens.touch(time, action, xy));
    }
}

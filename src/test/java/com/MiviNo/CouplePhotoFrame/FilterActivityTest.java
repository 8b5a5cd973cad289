/*
 * Drives the editor through its UI as a user would. Each test gets a fresh FilterActivity opened
 * from SelectImagesActivity on frame 0 with two two-colour photos, after a MediaStore is
 * registered. Helpers click the sticker and text buttons and let the looper run, find list rows by
 * their tag (an asset path or a colour), send touches straight to crope, and read pixels by
 * drawing crope into a bitmap. Tests then check the layer lists, selection, effect filters, saved
 * files and started intents.
 */
package com.MiviNo.CouplePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.sticker.StickerView;

import java.io.File;
import java.util.Arrays;

import host.Host;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The editor screen: effects, sticker and sky layers, text, saving and sharing, and leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {
    private FilterActivity f;

    @Before
    public void openEditor() throws Exception {
        // This is set up before the editor opens, since on API 29 and above saving goes through
        // MediaStore.
        Host.registerMediaStore();
        f = Screens.filter(Screens.selectImages(0, Screens.photo(Color.RED, Color.BLUE), Screens.photo(Color.GREEN, Color.YELLOW)));
    }

    @Test
    public void effectThumbnailAppliesItsEffectAndThePlainOneUndoesIt() {
        // This is the unfiltered image the editor starts from.
        Bitmap captured = SelectImagesActivity.capturedBitmap;
        row(f.rvEffect, "effects/thumb_effect_00002.jpg").performClick();
        GPUImageFilterGroup group = (GPUImageFilterGroup) f.gpuImageView.getFilter();
        assertTrue(group.getFilters().get(0) instanceof GPUImageScreenBlendFilter);
        // The effect produces a new bitmap object, yet here its pixels still match the capture.
        assertNotSame(captured, shown());
        assertTrue(captured.sameAs(shown()));

        // The plain thumbnail restores the captured bitmap itself and sets a bare GPUImageFilter.
        row(f.rvEffect, "effects/thumb_effect_00001.jpg").performClick();
        assertSame(captured, shown());
        assertEquals(GPUImageFilter.class, f.gpuImageView.getFilter().getClass());
    }

    @Test
    public void stickerDialogListsBothKindsSwitchesPanelsAddsAPickAndCloses() {
        Dialog dialog = openStickers();
        RecyclerView stickers = dialog.findViewById(R.id.stkrv);
        View stickerPanel = dialog.findViewById(R.id.preset_stk_layout);
        View skyPanel = dialog.findViewById(R.id.hide_word_layout);
        // Both lists hold asset paths, two each, and the sticker grid shows one row per path.
        assertEquals(Arrays.asList("stickers/sticker_1.png", "stickers/sticker_2.png"), Arrays.asList(f.stickerList));
        assertEquals(Arrays.asList("sky/sticker_1.png", "sky/sticker_2.png"), Arrays.asList(f.skyList));
        assertEquals(2, stickers.getChildCount());

        // Switching panels swaps, by reference, which array the shared adapter shows, and toggles
        // the visibility of the two panel layouts.
        dialog.findViewById(R.id.ll_stk).performClick();
        assertSame(f.stickerList, f.adapter.stickers);
        dialog.findViewById(R.id.ll_words).performClick();
        assertSame(f.skyList, f.adapter.stickers);
        assertEquals(View.GONE, stickerPanel.getVisibility());
        assertEquals(View.VISIBLE, skyPanel.getVisibility());
        dialog.findViewById(R.id.ll_stk).performClick();
        assertSame(f.stickerList, f.adapter.stickers);
        assertEquals(View.VISIBLE, stickerPanel.getVisibility());

        // A pick adds a StickerView as crope's child 1, after the existing child at index 0. It
        // makes that view the selected layer in edit and dismisses the dialog.
        row(stickers, "stickers/sticker_1.png").performClick();
        StickerView layer = (StickerView) f.crope.getChildAt(1);
        assertEquals(Arrays.asList(layer), f.arrayList);
        assertSame(layer, f.currentView);
        assertTrue(layer.inEdit);
        assertFalse(dialog.isShowing());

        dialog = openStickers();
        // Closing without a pick adds no layer.
        dialog.findViewById(R.id.close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, f.crope.getChildCount());
    }

    @Test
    public void layerIsSelectedBroughtToFrontDraggedAndDeleted() {
        row((RecyclerView) openStickers().findViewById(R.id.stkrv), "stickers/sticker_1.png").performClick();
        Dialog dialog = openStickers();
        dialog.findViewById(R.id.ll_words).performClick();
        // Lets the panel switch and layout finish before a row is looked up.
        Screens.idle(100);
        row((RecyclerView) dialog.findViewById(R.id.wordrv), "sky/sticker_1.png").performClick();
        assertFalse(dialog.isShowing());
        Screens.idle(100);
        StickerView first = (StickerView) f.arrayList.get(0);
        StickerView second = (StickerView) f.arrayList.get(1);
        int cx = f.crope.getWidth() / 2;
        int cy = f.crope.getHeight() / 2;
        // A touch at 2,2 hits neither bitmap, yet it clears the edit state of the last-added
        // layer.
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        assertFalse(second.inEdit);

        // Both bitmaps start centred, so the top one, the sky layer, takes the touch and is
        // dragged 140 px right and 10 px down. The dragged layer's colour then shows at the new
        // spot and the first layer's colour shows at the centre.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 140, cy + 10);
        touch(MotionEvent.ACTION_UP, cx + 140, cy + 10);
        assertEquals(Color.rgb(251, 140, 0), pixel(cx + 140, cy + 10));
        assertEquals(Color.rgb(229, 57, 53), pixel(cx, cy));

        // The centre now hits the first layer, which becomes the only one in edit and moves to the
        // end of arrayList, the front.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        assertSame(first, f.currentView);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertEquals(Arrays.asList(second, first), f.arrayList);

        // A down on the selected layer's top-left corner hits its delete mark, which removes the
        // layer from arrayList and from crope.
        touch(MotionEvent.ACTION_DOWN, (int) first.bitmapX, (int) first.bitmapY);
        assertEquals(Arrays.asList(second), f.arrayList);
        assertEquals(-1, f.crope.indexOfChild(first));
    }

    @Test
    public void textLayerIsSelectedBroughtToFrontAndDeleted() {
        openText();
        f.editText.setText("Hello");
        f.addp.performClick();
        row((RecyclerView) openStickers().findViewById(R.id.stkrv), "stickers/sticker_1.png").performClick();
        Screens.idle(100);
        StickerView text = (StickerView) f.arrayList.get(0);
        StickerView sticker = (StickerView) f.arrayList.get(1);
        // Both layers are centred, and the text layer's corner lies left of the sticker's, so a
        // tap there reaches the text and not the sticker.
        int left = (int) text.bitmapX;
        int top = (int) text.bitmapY;
        assertTrue(left < sticker.bitmapX);

        // The first tap selects and raises the text layer. The delete mark only answers while in
        // edit, so the second tap at the same point deletes it.
        touch(MotionEvent.ACTION_DOWN, left, top);
        assertSame(text, f.currentView);
        assertTrue(text.inEdit);
        assertFalse(sticker.inEdit);
        assertEquals(Arrays.asList(sticker, text), f.arrayList);

        touch(MotionEvent.ACTION_DOWN, left, top);
        assertEquals(Arrays.asList(sticker), f.arrayList);
        assertEquals(-1, f.crope.indexOfChild(text));
    }

    @Test
    public void textPanelStylesThePreviewAndAddsItAsALayer() {
        openText();
        f.editText.setText("Hello");
        // afltext is the live preview, and it mirrors the edit box as the user types.
        assertEquals("Hello", f.afltext.getText().toString());

        Typeface typeface = f.afltext.getTypeface();
        f.ivchangefont.performClick();
        Screens.idle(100);
        // Font rows are tagged with their asset path, and a pick sets textCurrentFont and a new
        // Typeface on the preview.
        row(f.rvtext, "fonts/Roboto-Light.ttf").performClick();
        assertEquals("fonts/Roboto-Light.ttf", f.textCurrentFont);
        assertNotSame(typeface, f.afltext.getTypeface());

        f.ivchangecolor.performClick();
        Screens.idle(100);
        // Colour rows are tagged with their hex string.
        row(f.rvtext, "#F44336").performClick();
        assertEquals(Color.parseColor("#F44336"), f.afltext.getCurrentTextColor());

        // The shadow toggles between a radius of 1.6 and 0.
        f.ivcircle.performClick();
        assertEquals(1.6f, f.afltext.getShadowRadius(), 0);
        f.ivcircle.performClick();
        assertEquals(0f, f.afltext.getShadowRadius(), 0);

        // Starting from centre, three clicks step through left, right and back to centre.
        int[] gravities = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        for (int gravity : gravities) {
            f.ivalign.performClick();
            assertEquals(gravity, f.afltext.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        // This is a snapshot of the preview, which the added layer's bitmap must equal pixel for
        // pixel.
        Bitmap preview = Bitmap.createBitmap(f.afltext.getWidth(), f.afltext.getHeight(), Bitmap.Config.ARGB_8888);
        f.afltext.draw(new Canvas(preview));
        f.addp.performClick();
        StickerView layer = (StickerView) f.crope.getChildAt(1);
        assertTrue(preview.sameAs(layer.bitmap));
        assertSame(layer, f.currentView);
        assertEquals(View.GONE, f.rltxt1.getVisibility());

        // The second add, made without typing, adds no layer and still hides the panel.
        openText();
        f.addp.performClick();
        assertEquals(2, f.crope.getChildCount());
        assertEquals(View.GONE, f.rltxt1.getVisibility());
    }

    @Test
    public void savedPictureIsShownAndSharedThroughTheFileProvider() {
        row((RecyclerView) openStickers().findViewById(R.id.stkrv), "stickers/sticker_1.png").performClick();
        // Saving clears the selection, so no edit border ends up in the picture.
        f.ivRight.performClick();
        assertFalse(f.currentView.inEdit);
        Intent next = shadowOf(f).peekNextStartedActivity();
        File saved = new File(next.getStringExtra("finalpath"));
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/" + f.getString(R.string.app_name));
        // At the default API level, the file lands in Pictures/app_name.
        assertEquals(dir, saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture is crope drawn at its own size.
        assertEquals(f.crope.getWidth(), picture.getWidth());
        assertEquals(f.crope.getHeight(), picture.getHeight());

        // Builds the ShareActivity that the save started.
        ShareActivity share = Screens.next(f, ShareActivity.class);
        assertEquals(picture.getWidth(), ((BitmapDrawable) share.ivFinal.getDrawable()).getBitmap().getWidth());
        share.btnShare.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.MiviNo.CouplePhotoFrame.provider", stream.getAuthority());
        // The content URI ends in the saved file's name.
        assertEquals(saved.getName(), stream.getLastPathSegment());
    }

    @Test
    public void savingBeforeAndroid10WritesUnderExternalStorageAndAFailureSharesNothing() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection and restored in finally, so later tests see the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            f.ivRight.performClick();
            File saved = new File(shadowOf(f).getNextStartedActivity().getStringExtra("finalpath"));
            File dir = new File(Environment.getExternalStorageDirectory(), f.getString(R.string.app_name));
            assertEquals(dir, saved.getParentFile());
            assertTrue(saved.isFile());

            // a file stands where the folder goes
            assertTrue(saved.delete() && dir.delete() && dir.createNewFile());
            // Drops the intent from the first save, so the null check below sees only the second
            // save.
            shadowOf(f).clearNextStartedActivities();
            f.ivRight.performClick();
            // With a file blocking the folder, the save fails: a toast appears and ShareActivity
            // is not started.
            assertEquals("Failed to save image", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(f).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void backAsksFirstAndOnlyYesLeaves() {
        // The back arrow and the system back open the same confirm dialog, and only yes finishes
        // the screen.
        f.findViewById(R.id.back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(f.isFinishing());

        f.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(f.isFinishing());
    }

    private Dialog openStickers() {
        f.whiteStk.performClick();
        Screens.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private void openText() {
        f.whiteText.performClick();
        Screens.idle(100);
    }

    /**
     * Only attached children are searched, so the wanted row must be laid out on screen.
     */
    private static View row(RecyclerView list, String tag) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tag.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + tag);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) f.imageView.getDrawable()).getBitmap();
    }

    /**
     * The event goes to crope directly, skipping the window, with its times taken from the current
     * uptime.
     */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        f.crope.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatch is done.
        event.recycle();
    }

    /**
     * crope is redrawn on each call, so the colour reflects the layers as they stand now.
     */
    private int pixel(int x, int y) {
        Bitmap frame = Bitmap.createBitmap(f.crope.getWidth(), f.crope.getHeight(), Bitmap.Config.ARGB_8888);
        f.crope.draw(new Canvas(frame));
        return frame.getPixel(x, y);
    }
}

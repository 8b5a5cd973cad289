package base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for decoding asset images and padding them.
 */
public class ImageUtils {

    /**
     * Decodes the asset at assetPath, such as "stickers/sticker_1.png", sampled down by a power of
     * two until it fits within maxSize[0] x maxSize[1]. A missing or unreadable asset is a
     * programming error and is thrown as an IllegalArgumentException.
     */
    public static Bitmap loadBitmap(Context context, int[] maxSize, String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, to pick the sample size.
            options.inJustDecodeBounds = true;
            // Each pass opens its own stream, because the bounds pass has already read the first
            // one.
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // For example, 4000x3000 into 1080x1080 steps 1, 2, 4, and at 4 the result is
            // 1000x750, which fits. Both bounds must be at least 1, or no sample size ever fits. A
            // file that is not an image leaves outWidth at -1, so the loop stops at 1 and
            // decodeStream returns null instead of throwing.
            int sampleSize = 1;
            // Sizes are rounded up, so the decoded bitmap never exceeds the bound.
            while ((options.outWidth + sampleSize - 1) / sampleSize > maxSize[0]
                    || (options.outHeight + sampleSize - 1) / sampleSize > maxSize[1]) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read asset " + assetPath, e);
        }
    }

    /**
     * Returns a new bitmap padX pixels wider and padY pixels taller than bitmap, with the image
     * centred on a transparent background. With 0 and 0 it is a same-size copy.
     */
    public static Bitmap padBitmap(Bitmap bitmap, int padX, int padY) {
        Bitmap padded = Bitmap.createBitmap(bitmap.getWidth() + padX, bitmap.getHeight() + padY,
                Bitmap.Config.ARGB_8888);
        // Half the padding goes on each side. An odd pad lands on a half pixel: padX 5 puts the
        // image 2.5 px from the left.
        new Canvas(padded).drawBitmap(bitmap, padX / 2f, padY / 2f, null);
        return padded;
    }
}

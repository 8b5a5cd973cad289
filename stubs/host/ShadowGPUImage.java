/*
 * Stand-in for GPUImage's renderer (a renderer is not rebuilt): the host has no EGL, so
 * getBitmapWithFilterApplied hands back a copy of the bitmap it is given. Listed under shadows= in
 * robolectric.properties.
 */
package host;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // No filter applied, unlike GPUImage.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}

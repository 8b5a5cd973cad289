package app.core.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one colour as a filled circle centred in the bounds, used as a colour swatch background.
 */
public class SwatchDrawable extends Drawable {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwatchDrawable(int color) {
        paint.setColor(color);
    }

    /**
     * The circle's diameter is the shorter side of the bounds.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For example, 100x60 bounds give a radius of 30 at the bounds' centre, so the circle
        // touches the top and bottom edges only.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces the alpha of the constructor's colour, and invalidateSelf has the host redraw
        // with it.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Translucent, since the corners outside the circle are left transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

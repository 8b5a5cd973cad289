package app.core.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a text or word image as a layer and keeps the text style it was made with. Tapping the
 * image puts it in edit, so the text panel updates this view instead of adding a new sticker.
 */
public class TextStickerView extends View {
    /**
     * Must be set before the first layout, since onSizeChanged re-centres it and onDraw draws it.
     */
    public Bitmap bitmap;
    /**
     * Top-left corner of the bitmap in view coordinates, placing it centred in the view.
     */
    public float bitmapX;
    public float bitmapY;
    /**
     * True while the view is the one the text panel will update.
     */
    public boolean inEdit;
    public String text;
    /**
     * Colour as a "#RRGGBB" string.
     */
    public String color;
    /**
     * Font as an asset path, such as "fonts/Comfortaa-Bold.ttf".
     */
    public String font;
    /**
     * Alignment as the text panel's tag: 1 centre, 2 left, 3 right.
     */
    public int align;
    /**
     * Shadow as the text panel's tag: 0 off, 1 on.
     */
    public int circle;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The flag is accepted as the caller passes it; nothing in this view depends on it.
     */
    public TextStickerView(Context context, boolean flag) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * Shows bitmap centred in the view, in edit or not as given.
     */
    public void setBitmap(Bitmap bitmap, boolean inEdit) {
        this.bitmap = bitmap;
        this.inEdit = inEdit;
        // Before the first layout getWidth() is 0, so the position comes out negative. For
        // example, a 200x100 bitmap gives -100, -50, and onSizeChanged corrects it.
        centreBitmap();
        invalidate();
    }

    /**
     * Replaces the shown bitmap, as the text panel does when it applies new text to this view;
     * it stays centred and is in edit or not as given.
     */
    public void updateBitmap(Bitmap bitmap, boolean inEdit) {
        setBitmap(bitmap, inEdit);
    }

    public void setEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The style setters only store the value for the text panel to read back. They do not redraw
     * or rebuild the bitmap.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setCircle(int circle) {
        this.circle = circle;
    }

    private void centreBitmap() {
        // For example, a 1080x1080 view and a 300x120 bitmap give 390, 480. A bitmap larger than
        // the view gets negative values and overhangs both sides equally.
        bitmapX = (getWidth() - bitmap.getWidth()) / 2f;
        bitmapY = (getHeight() - bitmap.getHeight()) / 2f;
    }

    /**
     * Re-centres the bitmap whenever the view is resized, including its first layout after the
     * bitmap was set.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centreBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
        if (inEdit) {
            canvas.drawRect(bitmapX, bitmapY, bitmapX + bitmap.getWidth(),
                    bitmapY + bitmap.getHeight(), borderPaint);
        }
    }

    /**
     * A touch on the bitmap puts the view in edit and keeps the gesture; any other touch returns
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN is hit-tested. The rest return true so an accepted gesture stays here, and
        // after a DOWN that returned false no more events arrive.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // Edges are inclusive on all four sides.
        if (x < bitmapX || y < bitmapY
                || x > bitmapX + bitmap.getWidth() || y > bitmapY + bitmap.getHeight()) {
            return false;
        }
        // No touch here ever clears edit. Only setEdit(false) or setBitmap(..., false) does.
        setEdit(true);
        return true;
    }
}

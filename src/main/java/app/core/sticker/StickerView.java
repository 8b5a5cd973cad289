package app.core.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one bitmap layer that can be selected, dragged and deleted. The view usually covers the
 * whole frame, so touches outside the bitmap are left to the views under it.
 */
public class StickerView extends View {
    /**
     * Must be set before the first layout, since onSizeChanged, onDraw and onTouchEvent all read
     * its size.
     */
    public Bitmap bitmap;
    /**
     * Top-left corner of the bitmap in view coordinates; set to centre it once the view has a size.
     */
    public float bitmapX;
    public float bitmapY;
    public boolean inEdit;
    public StickerOperationListener listener;
    /**
     * Last finger position while dragging.
     */
    public float lastX;
    public float lastY;
    /**
     * Radius of the delete mark drawn at the bitmap's top-left corner while in edit.
     */
    public float deleteRadius;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface StickerOperationListener {
        void onBringToFront(StickerView stickerView);

        void onEdit(StickerView stickerView);

        void onDelete();
    }

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp, so 24 px at density 2.0. The same radius is the touch target for delete in
        // onTouchEvent.
        deleteRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the bitmap when the view gets its first size; later size changes keep its position.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw and oldh are both 0 only on the first layout, so a later resize does not undo a
        // drag. For example, a 1080x1080 view and a 400x300 bitmap give 340, 390.
        if (oldw == 0 && oldh == 0) {
            bitmapX = (w - bitmap.getWidth()) / 2f;
            bitmapY = (h - bitmap.getHeight()) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
        if (inEdit) {
            float right = bitmapX + bitmap.getWidth();
            float bottom = bitmapY + bitmap.getHeight();
            canvas.drawRect(bitmapX, bitmapY, right, bottom, borderPaint);
            canvas.drawCircle(bitmapX, bitmapY, deleteRadius, deletePaint);
            // The X spans half the circle's radius on each side of its centre.
            float arm = deleteRadius / 2;
            canvas.drawLine(bitmapX - arm, bitmapY - arm, bitmapX + arm, bitmapY + arm, crossPaint);
            canvas.drawLine(bitmapX - arm, bitmapY + arm, bitmapX + arm, bitmapY - arm, crossPaint);
        }
    }

    /**
     * A touch on the delete mark (in edit only) deletes the layer; a touch on the bitmap selects
     * it and drags it with the finger; any other touch returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is tested before the bounds check because the mark is centred on the
                // bitmap's corner, so three quarters of it lie outside the bitmap.
                if (inEdit && Math.hypot(x - bitmapX, y - bitmapY) <= deleteRadius) {
                    listener.onDelete();
                    return true;
                }
                // Edges are inclusive. Returning false on DOWN lets the touch reach the views
                // below, and this view then gets no further events of that gesture.
                if (x < bitmapX || y < bitmapY
                        || x > bitmapX + bitmap.getWidth() || y > bitmapY + bitmap.getHeight()) {
                    return false;
                }
                listener.onEdit(this);
                listener.onBringToFront(this);
                // This is the anchor for the first MOVE. Without it, the bitmap would jump by the
                // distance from where the previous drag ended.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's delta, so the grabbed point stays under the finger.
                // Nothing limits the position, so the bitmap can be dragged off the view.
                bitmapX += x - lastX;
                bitmapY += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // UP, CANCEL and the rest are consumed so the accepted gesture stays with this
                // view.
                return true;
        }
    }
}

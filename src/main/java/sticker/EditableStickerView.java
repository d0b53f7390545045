/*
 * Draws one bitmap through a translation matrix and handles its own touches. A touch on the bitmap
 * selects it through the listener and starts a drag that shifts the matrix. In edit mode, touches
 * on the two top corners remove the sticker or raise it. The matrix is centred once, when the view
 * first gets a size. getStickerBounds maps the bitmap rectangle through that matrix, so drawing,
 * hit tests and both handles all use the same moved rectangle. A bitmap and a listener have to be
 * set before drawing or touches reach the view.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the picture. A finger drags it; a touch on it selects it. While in edit it shows a
 * frame with a delete corner (top left, red) and a bring-to-front corner (top right, blue).
 */
public class EditableStickerView extends View {

    public interface StickerOperationListener {
        void onRemove();

        void onSelect(EditableStickerView view);

        void onBringToFront(EditableStickerView view);
    }

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    /**
     * Set after the first centring, so later size changes do not snap a moved sticker back to the
     * middle.
     */
    private boolean placed;
    private boolean inEdit;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private StickerOperationListener operationListener;

    public EditableStickerView(Context context) {
        super(context);
        // This is 12 dp in pixels, for example 24 px at density 2; the touch zone around each
        // corner is 1.5 times this radius.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        frontPaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // The sticker's rectangle in this view's coordinates
    public RectF getStickerBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new sticker starts in the middle of the picture
        if (!placed && bitmap != null) {
            // For a 400 by 300 view and a 100 by 50 bitmap this translates to (150, 125).
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            RectF bounds = getStickerBounds();
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, deletePaint);
            canvas.drawCircle(bounds.right, bounds.top, handleRadius, frontPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF bounds = getStickerBounds();
                // The corners are tested before the body, so a touch on the part of a handle lying
                // outside the bitmap still counts. Both corners react only while in edit.
                if (inEdit && isNear(x, y, bounds.left, bounds.top)) {
                    operationListener.onRemove();
                    return true;
                }
                if (inEdit && isNear(x, y, bounds.right, bounds.top)) {
                    // Raises this view among its parent's children, then lets the listener update
                    // its own order.
                    bringToFront();
                    operationListener.onBringToFront(this);
                    return true;
                }
                // A touch beside the sticker goes on to the views below it
                if (!bounds.contains(x, y)) {
                    return false;
                }
                // A touch on an unselected sticker both selects it and starts the drag in the same
                // gesture.
                if (!inEdit) {
                    operationListener.onSelect(this);
                }
                dragging = true;
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves by the change since the last event, so a finger going from x 50 to 60
                    // and then to 75 shifts the sticker by 10 and then by 15.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            default:
                // Up, cancel and every other action end any drag.
                dragging = false;
                return true;
        }
    }

    private boolean isNear(float x, float y, float handleX, float handleY) {
        return Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5f;
    }
}

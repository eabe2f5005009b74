/*
 * Draws one sticker bitmap through a Matrix and lets the user move, scale, rotate, mirror, edit or
 * delete it by touch. setBitmap sets the scale limits from the screen width and places the
 * sticker. onDraw maps the bitmap's corners through the matrix, draws the border and handle icons
 * while inEdit is set, and records the handle rectangles that the next onTouchEvent tests.
 * onTouchEvent picks one gesture on ACTION_DOWN or ACTION_POINTER_DOWN, sets a flag, and edits the
 * matrix on each ACTION_MOVE until the finger lifts. Delete and edit taps, and every handled
 * event, are reported to the OperationListener.
 */
package app.sticker2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

/**
 * Only the matrix and onDraw decide what is shown, since the image setters below are routed to
 * setBitmap instead of the ImageView's own drawable.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerView extends AppCompatImageView {
    /**
     * Used by setBitmap for the scale limits and the start position.
     */
    public int screenWidth, screenHeight;
    /**
     * Pivot for pinch scaling and handle rotation, set by updateCenter when a gesture starts.
     */
    public PointF center = new PointF();
    /**
     * Maps bitmap pixels to view coordinates; every gesture changes it with post-operations, and
     * onDraw reads it back.
     */
    public Matrix matrix = new Matrix();
    public Paint paint;
    public Bitmap bitmap;
    /**
     * Starts true, so a new sticker shows its border and handles.
     */
    public boolean inEdit = true;

    /**
     * Half the bitmap's diagonal in bitmap pixels; the zoom-handle gesture compares the finger's
     * distance from center against it.
     */
    public double diagonal;
    public float lastX, lastY;
    /**
     * Unscaled bitmap width, the base that the pinch limit divides by.
     */
    public float originalWidth = 0;
    /**
     * Angle of the previous rotation step, in degrees, from getAngle.
     */
    public float startAngle;
    /**
     * Finger distance from center at the previous handle step, the base of the next scale ratio.
     */
    public float startDistance;
    /**
     * Defaults only; setBitmap replaces both from the bitmap and screen width.
     */
    public float minScale = 0.5f;
    public float maxScale = 1.2f;
    /**
     * Pinch distance at the previous move, in pixels.
     */
    public float pinchStartDistance;
    /**
     * ACTION_MOVE checks the gesture flags in the order scaling, rotating, dragging;
     * ACTION_POINTER_DOWN clears the last two.
     */
    public boolean rotating;
    public boolean dragging;
    public boolean scaling = false;
    /**
     * Toggled on each flip tap; the mirror itself is already in the matrix.
     */
    public boolean flipped = false;

    public Bitmap deleteBitmap;
    /**
     * Handle rects are in view coordinates and are filled in by onDraw; they stay empty until the
     * first draw.
     */
    public Rect deleteRect = new Rect();
    public int deleteWidth, deleteHeight;

    public Bitmap zoomBitmap;
    public Rect zoomRect = new Rect();
    public int zoomWidth, zoomHeight;


    public Bitmap flipBitmap;
    public Rect flipRect = new Rect();
    public int flipWidth, flipHeight;

    public Bitmap editBitmap;
    public Rect editRect = new Rect();
    public int editWidth, editHeight;

    /**
     * Optional; each callback is skipped while it is null.
     */
    public StickerView.OperationListener listener;

    public StickerView(Context context) {
        super(context);
        // Stroke paint for the border lines drawn around the sticker in edit mode.
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color21));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Modes 2 and 3 treat the screen as turned, so width and height swap; any other mode uses
        // them as reported.
        switch (Global.mode) {
            case 1:
            default:
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
                break;
            case 2:
                screenWidth = metrics.heightPixels;
                screenHeight = metrics.widthPixels;
                break;
            case 3:
                screenWidth = metrics.heightPixels;
                screenHeight = metrics.widthPixels;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false only when ACTION_DOWN hits nothing; returning false then means this view
        // gets no further events of that gesture.
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The order decides which handle wins where the areas overlap: delete, then zoom
                // with slack, flip, edit, and last the sticker body. All rects hold the positions
                // from the last onDraw; delete, zoom and flip act only while they are drawn.
                if (inEdit && isInsideRect(event, deleteRect)) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                    handled = true;
                } else if (inEdit && isTouchingZoomHandle(event)) {
                    // The zoom handle starts combined rotation and scaling about the center from
                    // updateCenter; startAngle and startDistance are the baselines that move steps
                    // compare against.
                    rotating = true;
                    startAngle = getAngle(event);
                    updateCenter(event);
                    startDistance = getDistanceFromCenter(event);
                    handled = true;
                } else if (inEdit && isInsideRect(event, flipRect)) {
                    PointF pointF = new PointF();
                    float[] f = new float[9];
                    matrix.getValues(f);
                    // Corners (0,0) and (w,h) are mapped by hand; their midpoint is the sticker's
                    // center in view coordinates, about which it is mirrored.
                    float x1 = (0 * f[0] + 0 * f[1] + f[2]);
                    float y1 = (0 * f[3] + 0 * f[4] + f[5]);
                    float x2 = (bitmap.getWidth() * f[0] + bitmap.getHeight() * f[1] + f[2]);
                    float y2 = (bitmap.getWidth() * f[3] + bitmap.getHeight() * f[4] + f[5]);
                    pointF.set((x1 + x2) / 2, (y1 + y2) / 2);
                    // postScale(-1, 1) mirrors along the view's x axis, so for a rotated sticker
                    // the mirror line is the screen vertical through its center, not the sticker's
                    // own axis.
                    matrix.postScale(-1, 1, pointF.x, pointF.y);
                    flipped = !flipped;
                    invalidate();
                    handled = true;
                } else if (isInsideRect(event, editRect)) {
                    if (listener != null) {
                        // onEdit gets this view, so the listener knows which sticker was tapped.
                        listener.onEdit(this);
                    }
                    handled = true;
                } else {
                    // The four mapped corners are listed around the outline as (0,0), (w,0),
                    // (w,h), (0,h), so neighbours in xx and yy share a side.
                    float[] f = new float[9];
                    matrix.getValues(f);
                    float x1 = (0 * f[0] + 0 * f[1] + f[2]);
                    float y1 = (0 * f[3] + 0 * f[4] + f[5]);
                    float x2 = (bitmap.getWidth() * f[0] + 0 * f[1] + f[2]);
                    float y2 = (bitmap.getWidth() * f[3] + 0 * f[4] + f[5]);
                    float x3 = (0 * f[0] + bitmap.getHeight() * f[1] + f[2]);
                    float y3 = (0 * f[3] + bitmap.getHeight() * f[4] + f[5]);
                    float x4 = (bitmap.getWidth() * f[0] + bitmap.getHeight() * f[1] + f[2]);
                    float y4 = (bitmap.getWidth() * f[3] + bitmap.getHeight() * f[4] + f[5]);
                    float[] xx = {x1, x2, x4, x3};
                    float[] yy = {y1, y2, y4, y3};
                    float x_c = event.getX(0);
                    float y_c = event.getY(0);
                    // the touch is inside the sticker when the four triangles it forms with the
                    // corners add up to the area of the sticker
                    double a1 = Math.hypot(xx[0] - xx[1], yy[0] - yy[1]);
                    double a2 = Math.hypot(xx[1] - xx[2], yy[1] - yy[2]);
                    double a3 = Math.hypot(xx[3] - xx[2], yy[3] - yy[2]);
                    double a4 = Math.hypot(xx[0] - xx[3], yy[0] - yy[3]);
                    double b1 = Math.hypot(x_c - xx[0], y_c - yy[0]);
                    double b2 = Math.hypot(x_c - xx[1], y_c - yy[1]);
                    double b3 = Math.hypot(x_c - xx[2], y_c - yy[2]);
                    double b4 = Math.hypot(x_c - xx[3], y_c - yy[3]);
                    // a1 to a4 are the side lengths and b1 to b4 the distances from the touch to
                    // each corner; each S takes the form sqrt(u(u−a)(u−b)(u−c)) over one side and
                    // its two corner distances.
                    double u1 = GeometryUtils.semiPerimeter(a1, b1, b2, 2);
                    double u2 = GeometryUtils.semiPerimeter(a2, b2, b3, 2);
                    double u3 = GeometryUtils.semiPerimeter(a3, b3, b4, 2);
                    double u4 = GeometryUtils.semiPerimeter(a4, b4, b1, 2);
                    double S1 = Math.sqrt((u1) * (u1 - a1) * (u1 - b1) * (u1 - b2));
                    double S2 = Math.sqrt((u2) * (u2 - a2) * (u2 - b2) * (u2 - b3));
                    double S3 = Math.sqrt((u3) * (u3 - a3) * (u3 - b3) * (u3 - b4));
                    double S4 = Math.sqrt((u4) * (u4 - a4) * (u4 - b4) * (u4 - b1));
                    double SS = S1 + S2 + S3 + S4;
                    // Side a1 times side a2 is the sticker's area, since scaling, rotating and
                    // mirroring keep right angles; for a 100 by 100 sticker touched at its center
                    // each triangle is 2500 and the sum 10000 matches, while a point outside makes
                    // the sum larger.
                    double SC = a1 * a2;

                    // A gap under half a square pixel counts as a match, to absorb rounding.
                    if ((Math.abs(SC - SS)) < 0.5) {
                        dragging = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                        handled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers closer than 20 px are not taken as a pinch; updateCenter then uses the
                // first finger, so the pivot is midway between the sticker's origin and that
                // finger.
                if (getPinchDistance(event) > 20) {
                    pinchStartDistance = getPinchDistance(event);
                    scaling = true;
                    updateCenter(event);
                } else {
                    scaling = false;
                }

                // do not want both at same time. pick one.
                dragging = false;
                rotating = false;
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    float scale;
                    // getPinchDistance gives 0 unless exactly two fingers are down, which keeps
                    // the scale at 1.
                    float newDistance = getPinchDistance(event);
                    if (newDistance == 0 || newDistance < 20) {
                        scale = 1;
                    } else {
                        // Only 9% of the distance change since the last move is applied; from
                        // 200 px to 300 px gives 1.045, and fingers held still give 1.
                        scale = 1 + (newDistance / pinchStartDistance - 1) * .09f;
                        pinchStartDistance = newDistance;
                    }

                    // dont let the object get too small or too large. The drawn width is the
                    // distance from the flip handle to the zoom handle, at any rotation.
                    float size = (float) Math.hypot(flipRect.left - zoomRect.left, flipRect.top - zoomRect.top);
                    // sc is the size after this step relative to the unscaled width: width 200
                    // drawn at 230 with scale 1.045 gives about 1.2, so with maxScale 1.2 growth
                    // is refused while shrinking still works.
                    float sc = size * scale / originalWidth;
                    if ((sc <= minScale && scale < 1) || (sc >= maxScale && scale > 1)) {
                        scale = 1;
                    } else {
                        startDistance = getDistanceFromCenter(event);
                    }

                    // Scaling about center keeps that point fixed on screen.
                    matrix.postScale(scale, scale, center.x, center.y);

                    invalidate();
                } else if (rotating) {
                    // The angle is measured around the sticker's mapped origin and the change is
                    // doubled; a finger sweeping 5 degrees turns the sticker 10 degrees about
                    // center.
                    matrix.postRotate((getAngle(event) - startAngle) * 2, center.x, center.y);
                    startAngle = getAngle(event);

                    float newDistance = getDistanceFromCenter(event);
                    // Scale follows the change in the finger's distance from center: moving from
                    // 100 px to 150 px grows the sticker 1.5 times.
                    float scale = newDistance / startDistance;
                    // At either limit the scale stays 1, and rotation ends too once the finger
                    // leaves the zoom handle and its 20 px slack.
                    if (((getDistanceFromCenter(event) / diagonal) <= minScale && scale < 1) || ((getDistanceFromCenter(event) / diagonal) >= maxScale && scale > 1)) {
                        scale = 1;
                        if (!isTouchingZoomHandle(event)) {
                            rotating = false;
                        }
                    } else {
                        startDistance = getDistanceFromCenter(event);
                    }
                    matrix.postScale(scale, scale, center.x, center.y);

                    invalidate();
                } else if (dragging) {
                    float x = event.getX(0);
                    float y = event.getY(0);

                    // Only the first pointer moves the sticker, by its change since the previous
                    // move.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;

                    invalidate();
                }
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling ends every gesture; the next ACTION_DOWN picks afresh.
                rotating = false;
                dragging = false;
                scaling = false;
                handled = true;
                break;
            default:
                // Any other action still counts as handled and is reported through onChanged.
                handled = true;
                break;
        }
        if (handled) {
            // onChanged follows every handled event, including delete and edit taps and moves that
            // changed nothing.
            if (listener != null) {
                listener.onChanged(this);
            }
        }
        return handled;
    }

    public void setBitmap(Bitmap bitmap) {
        // Drops any earlier transform so the new bitmap is placed from scratch.
        matrix.reset();
        this.bitmap = bitmap;
        diagonal = ((Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight())) / 2);
        // The longer side may shrink to an eighth of the screen width and grow to the full width:
        // 400 by 300 on a 1080 px screen gives minScale 135/400 = 0.3375 and maxScale 2.7. A side
        // already under an eighth gets minScale 1, and one wider than the screen gets maxScale 1.
        if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
            if (this.bitmap.getWidth() < screenWidth / 8) {
                minScale = 1;
            } else {
                minScale = ((screenWidth / 8) * 1.0f) / this.bitmap.getWidth();
            }
            if (this.bitmap.getWidth() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (screenWidth * 1.0f) / this.bitmap.getWidth();
            }
        } else {
            if (this.bitmap.getHeight() < screenWidth / 8) {
                minScale = 1;
            } else {
                minScale = ((screenWidth / 8) * 1.0f) / this.bitmap.getHeight();
            }
            if (this.bitmap.getHeight() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (screenWidth * 1.0f) / this.bitmap.getHeight();
            }
        }

        // Handle icons are decoded on each call and drawn at 70 percent of their pixel size.
        editBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.delete_btn_items);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.delete_btn_items);
        flipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.flip_btn_items);
        zoomBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zoom_btn_items);

        deleteWidth = (int) (deleteBitmap.getWidth() * 0.7f);
        deleteHeight = (int) (deleteBitmap.getHeight() * 0.7f);
        zoomWidth = (int) (zoomBitmap.getWidth() * 0.7f);
        zoomHeight = (int) (zoomBitmap.getHeight() * 0.7f);
        flipWidth = (int) (flipBitmap.getWidth() * 0.7f);
        flipHeight = (int) (flipBitmap.getHeight() * 0.7f);
        editWidth = (int) (editBitmap.getWidth() * 0.7f);
        editHeight = (int) (editBitmap.getHeight() * 0.7f);

        // start halfway between the minimum and maximum scale and move the sticker towards the middle of the screen
        int w = this.bitmap.getWidth();
        int h = this.bitmap.getHeight();
        originalWidth = w;
        // With the limits above, the start scale is (0.3375 + 2.7) / 2, about 1.52.
        float scale = (minScale + maxScale) / 2;

        // Scaling about the bitmap's own center (w/2, h/2) leaves that point in place, so the
        // shift below moves it to (widthCenter/2, widthCenter/2); for 400 by 300 and widthCenter
        // 1080 the shift is (340, 390) and the center lands at (540, 540).
        matrix.postScale(scale, scale, (w / 2), (h / 2));
        int widthCenter;
        // In mode 2, screenHeight holds the reported width; mode 3 uses screenWidth, which there
        // holds the reported height.
        if (Global.mode == 2) {
            widthCenter = screenHeight;
        } else {
            widthCenter = screenWidth;
        }
        matrix.postTranslate((widthCenter / 2) - (w / 2), (widthCenter / 2) - (h / 2));

        invalidate();
    }

    /**
     * Distance in view pixels from the first pointer to center; updateCenter must have set center
     * first.
     */
    public final float getDistanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
    }

    /**
     * Edges count as inside, and only the first pointer is tested.
     */
    public final boolean isInsideRect(MotionEvent event, Rect rect) {
        float x1 = rect.left;
        float x2 = rect.right;
        float y1 = rect.top;
        float y2 = rect.bottom;

        return event.getX(0) >= x1 &&
                event.getX(0) <= x2 &&
                event.getY(0) >= y1 &&
                event.getY(0) <= y2;
    }

    /**
     * The zoom handle gets 20 px of slack on every side, so it is easier to grab than its drawn
     * icon.
     */
    public final boolean isTouchingZoomHandle(MotionEvent event) {
        float x1 = zoomRect.left;
        float y1 = zoomRect.top;
        float x2 = zoomRect.right;
        float y2 = zoomRect.bottom;

        return event.getX(0) >= x1 - 20 &&
                event.getX(0) <= x2 + 20 &&
                event.getY(0) >= y1 - 20 &&
                event.getY(0) <= y2 + 20;
    }

    // the center is the midpoint between the sticker's origin and the touch
    public final void updateCenter(MotionEvent event) {
        // When the touch is on the zoom handle at corner (w,h), this midpoint is the sticker's
        // center, so scaling and rotation pivot there.
        float[] f = new float[9];
        matrix.getValues(f);

        float x = (0 * f[0] + 0 * f[1] + f[2]) + event.getX(0);
        float y = (0 * f[3] + 0 * f[4] + f[5]) + event.getY(0);
        center.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, from -180 to 180, of the first pointer around the mapped origin, from
     * atan2 with y growing downward.
     */
    public final float getAngle(MotionEvent event) {
        float[] f = new float[9];
        matrix.getValues(f);

        float x = (0 * f[0] + 0 * f[1] + f[2]);
        float y = (0 * f[3] + 0 * f[4] + f[5]);

        double delta_x = (event.getX(0) - x);
        double delta_y = (event.getY(0) - y);
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    public final float getPinchDistance(MotionEvent event) {
        // Only exactly two pointers count; with three or more it returns 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);

            return (float) Math.sqrt((x * x) + (y * y));
        } else {
            return 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setBitmap has run, and the ImageView's own drawing is not called.
        if (bitmap != null) {
            float[] f = new float[9];
            matrix.getValues(f);
            // Each corner is mapped as (x*f[0] + y*f[1] + f[2], x*f[3] + y*f[4] + f[5]); (x1,y1)
            // is (0,0), (x2,y2) is (w,0), (x3,y3) is (0,h) and (x4,y4) is (w,h).
            float x1 = (0 * f[0] + 0 * f[1] + f[2]);
            float y1 = (0 * f[3] + 0 * f[4] + f[5]);
            float x2 = (bitmap.getWidth() * f[0] + 0 * f[1] + f[2]);
            float y2 = (bitmap.getWidth() * f[3] + 0 * f[4] + f[5]);
            float x3 = (0 * f[0] + bitmap.getHeight() * f[1] + f[2]);
            float y3 = (0 * f[3] + bitmap.getHeight() * f[4] + f[5]);
            float x4 = (bitmap.getWidth() * f[0] + bitmap.getHeight() * f[1] + f[2]);
            float y4 = (bitmap.getWidth() * f[3] + bitmap.getHeight() * f[4] + f[5]);

            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);

            // Handle areas are rebuilt from the current corners on every draw, even when inEdit is
            // false; onTouchEvent ignores the hidden ones. Delete sits on (w,0), zoom on (w,h),
            // edit on (0,0) and flip on (0,h).
            deleteRect.left = (int) (x2 - (deleteWidth / 2));
            deleteRect.right = (int) (x2 + (deleteWidth / 2));
            deleteRect.top = (int) (y2 - (deleteHeight / 2));
            deleteRect.bottom = (int) (y2 + (deleteHeight / 2));

            zoomRect.left = (int) (x4 - (zoomWidth / 2));
            zoomRect.right = (int) (x4 + (zoomWidth / 2));
            zoomRect.top = (int) (y4 - (zoomHeight / 2));
            zoomRect.bottom = (int) (y4 + (zoomHeight / 2));

            editRect.left = (int) (x1 - (flipWidth / 2));
            editRect.right = (int) (x1 + (flipWidth / 2));
            editRect.top = (int) (y1 - (flipHeight / 2));
            editRect.bottom = (int) (y1 + (flipHeight / 2));

            flipRect.left = (int) (x3 - (editWidth / 2));
            flipRect.right = (int) (x3 + (editWidth / 2));
            flipRect.top = (int) (y3 - (editHeight / 2));
            flipRect.bottom = (int) (y3 + (editHeight / 2));

            // Only the border and the delete, zoom and flip icons depend on inEdit; the edit area
            // has no icon drawn.
            if (inEdit) {
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x4, y4, paint);
                canvas.drawLine(x3, y3, x4, y4, paint);
                canvas.drawLine(x3, y3, x1, y1, paint);

                // Each icon is stretched into its rect.
                canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
                canvas.drawBitmap(zoomBitmap, null, zoomRect, null);
                canvas.drawBitmap(flipBitmap, null, flipRect, null);
            }
            canvas.restore();

        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Routed through setBitmap, so the image is drawn by the matrix and gets fresh scale
        // limits and placement.
        setBitmap(bm);
    }

    @Override
    public void setImageResource(int drawableID) {
        // The decoded bitmap replaces the current one and is placed afresh.
        setBitmap(BitmapFactory.decodeResource(getResources(), drawableID));
    }

    public void setInEdit(boolean mInEdit) {
        // Hidden delete, zoom and flip handles don't take touches; the sticker itself does.
        this.inEdit = mInEdit;
        invalidate();
    }

    public void setOperationListener(StickerView.OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host: onDelete on a delete tap, onEdit on an edit-area tap, and onChanged
     * after each handled touch event.
     */
    public interface OperationListener {
        void onDelete();

        void onEdit(StickerView stickerView);

        void onChanged(StickerView stickerView);
    }
}

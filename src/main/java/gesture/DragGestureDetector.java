/*
 * Turns a stream of touch events into per-move offsets of one finger. ACTION_DOWN records a start
 * point. Each ACTION_MOVE reports the step since the last point and makes it the new one. Any
 * other action ends the drag.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a one-finger drag and reports each move of the finger. A second finger ends the drag
 * until the next touch starts one.
 */
public class DragGestureDetector {
    public final OnDragListener listener;
    /**
     * Set on ACTION_DOWN and cleared by every action other than DOWN or MOVE, such as a second
     * finger going down, UP or CANCEL.
     */
    public boolean dragging;
    public float lastX;
    public float lastY;

    public interface OnDragListener {
        void onDrag(float dx, float dy);
    }

    public static class SimpleListener implements OnDragListener {
        @Override
        public void onDrag(float dx, float dy) {
        }
    }

    public DragGestureDetector(Context context, OnDragListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragging = true;
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging) {
                    // Offsets come from pointer index 0. For example, last (10,10) and now (14,7)
                    // reports (4,-3).
                    this.listener.onDrag(event.getX() - this.lastX, event.getY() - this.lastY);
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                }
                break;
            default:
                this.dragging = false;
                break;
        }
        return true;
    }
}

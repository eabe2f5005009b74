package gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of all pointers) and reports each move of it. A pointer
 * going down or up starts a new reference point, so the focus jump it causes is not reported.
 */
public class MoveGestureDetector {
    public final OnMoveListener listener;
    public float focusX;
    public float focusY;

    public interface OnMoveListener {
        void onMove(float dx, float dy);
    }

    public static class SimpleListener implements OnMoveListener {
        @Override
        public void onMove(float dx, float dy) {
        }
    }

    public MoveGestureDetector(Context context, OnMoveListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // the pointer going up no longer counts
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0.0f;
        float sumY = 0.0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float x = sumX / count;
        float y = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            this.listener.onMove(x - this.focusX, y - this.focusY);
        }
        this.focusX = x;
        this.focusY = y;
        return true;
    }
}

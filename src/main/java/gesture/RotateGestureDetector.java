/*
 * Measures a two-finger turn. The second finger going down sets the reference angle. Each move
 * then reports the wrapped change in angle and stores the new angle. Any finger lifting, or a
 * cancel, stops reporting until two fingers are down again.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger turn: each move reports the change, in degrees, of the angle of the line
 * through the first two pointers.
 */
public class RotateGestureDetector {
    public final OnRotateListener listener;
    /**
     * Only a POINTER_DOWN that leaves exactly two pointers sets this, so a third finger does not
     * reset the reference angle.
     */
    public boolean inProgress;
    public float prevAngle;

    public interface OnRotateListener {
        void onRotate(float deltaDegrees);
    }

    public static class SimpleListener implements OnRotateListener {
        @Override
        public void onRotate(float deltaDegrees) {
        }
    }

    public RotateGestureDetector(Context context, OnRotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    this.prevAngle = angle(event);
                    this.inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.inProgress) {
                    float angle = angle(event);
                    float delta = angle - this.prevAngle;
                    // keeps a turn across the +-180 line small, e.g. 179 to -179 is 2, not -358
                    if (delta > 180.0f) {
                        delta -= 360.0f;
                    } else if (delta < -180.0f) {
                        delta += 360.0f;
                    }
                    this.prevAngle = angle;
                    this.listener.onRotate(delta);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.inProgress = false;
                break;
        }
        return true;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1. Screen y grows
     * downward, so pointer 1 straight below pointer 0 gives 90. The event needs at least two
     * pointers.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}

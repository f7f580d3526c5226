package com.bytedance.corecamera.camera.toucheffect.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects a two-finger rotation: the angle, in degrees, by which the line between the first two
 * fingers has turned since the second finger went down (counter-clockwise on screen is positive).
 */
public class RotationGestureDetector {

    public interface RotationGestureListener {
        boolean onRotate(RotationGestureDetector detector);

        void onRotateEnd(RotationGestureDetector detector);
    }

    private static final int INVALID_POINTER_ID = -1;

    private final RotationGestureListener listener;
    private int firstPointerId = INVALID_POINTER_ID;
    private int secondPointerId = INVALID_POINTER_ID;
    private float startAngle;
    private float angle;
    private boolean rotating;

    public RotationGestureDetector(Context context, RotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (secondPointerId == INVALID_POINTER_ID && firstPointerId != INVALID_POINTER_ID) {
                    secondPointerId = event.getPointerId(event.getActionIndex());
                    startAngle = lineAngle(event);
                    angle = 0f;
                    rotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating) {
                    angle = normalize(lineAngle(event) - startAngle);
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upId = event.getPointerId(event.getActionIndex());
                if (rotating && (upId == firstPointerId || upId == secondPointerId)) {
                    endRotation();
                }
                if (upId == firstPointerId) {
                    firstPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endRotation();
                firstPointerId = INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    private void endRotation() {
        if (rotating) {
            rotating = false;
            listener.onRotateEnd(this);
        }
        secondPointerId = INVALID_POINTER_ID;
    }

    private float lineAngle(MotionEvent event) {
        int first = event.findPointerIndex(firstPointerId);
        int second = event.findPointerIndex(secondPointerId);
        if (first < 0 || second < 0) {
            return startAngle + angle;
        }
        double dx = event.getX(second) - event.getX(first);
        double dy = event.getY(second) - event.getY(first);
        return (float) Math.toDegrees(Math.atan2(-dy, dx));
    }

    /** Keeps the angle within (-180, 180]. */
    private static float normalize(float degrees) {
        float result = degrees % 360f;
        if (result > 180f) {
            result -= 360f;
        } else if (result <= -180f) {
            result += 360f;
        }
        return result;
    }
}

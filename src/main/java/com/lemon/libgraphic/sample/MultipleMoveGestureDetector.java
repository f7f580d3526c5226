/*
 * Turns touch events with two or more pointers into translation callbacks. Each event's pointer
 * positions are averaged into a centroid; down events record it as the reference point, and move
 * events report the offset from that reference. When a pointer lifts, the reference is recomputed
 * without that pointer so the remaining fingers do not cause a jump. A listener must be set for
 * any event to be handled.
 */
package com.lemon.libgraphic.sample;

import android.content.Context;
import android.view.MotionEvent;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MultipleMoveGestureDetector {

    public interface OnMoveGestureListener {
        void onMove(float moveX, float moveY);
    }

    private Context mContext;
    private OnMoveGestureListener mOnMoveGestureListener;

    /**
     * Reference centroid, updated on down events, on pointer up and after each reported move.
     */
    private float mX, mY;

    public MultipleMoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mContext = context;
        mOnMoveGestureListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(30164);
        // Without a listener the event is not consumed.
        if (mOnMoveGestureListener == null) {
            MethodCollector.o(30164);
            return false;
        }
        int pointerCount = event.getPointerCount();
        // Single-finger touches are left to other handlers by returning false, so this detector
        // only reacts to multi-finger gestures.
        if (pointerCount < 2) {
            MethodCollector.o(30164);
            return false;
        }
        float x = 0;
        float y = 0;
        // Sums all pointer coordinates and divides by the count, giving the centroid of the
        // touching fingers.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mX = x;
                mY = y;
                break;

            case MotionEvent.ACTION_DOWN:
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Removes the lifting pointer from the average, for example three pointers with
                // centroid x 100 and the lifting one at x 160 give (300 - 160) / 2 = 70.
                mX = (x * pointerCount - event.getX(event.getActionIndex())) / (pointerCount - 1);
                mY = (y * pointerCount - event.getY(event.getActionIndex())) / (pointerCount - 1);
                break;
            case MotionEvent.ACTION_MOVE:
                float translationX = x - mX;
                float translationY = y - mY;

                // Set a sensitivity threshold limit
                if (Math.abs(translationX) > 2 || Math.abs(translationY) > 2) {
                    mOnMoveGestureListener.onMove(translationX, translationY);

                    mX = x;
                    mY = y;
                }
                break;
        }
        MethodCollector.o(30164);
        // Any event with a listener and at least two pointers is reported as consumed, even when
        // no callback fired.
        return true;
    }

    public void setOnMoveGestureListener(OnMoveGestureListener onMoveGestureListener) {
        mOnMoveGestureListener = onMoveGestureListener;
    }
}

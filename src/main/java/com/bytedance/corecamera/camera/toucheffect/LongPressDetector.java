/*
 * Detects a long press on a view. A down event schedules a check that runs 200 ms later. The check
 * fires only if no later event set the cancel flag, which a second pointer or a move outside the
 * view does. When a press that did fire ends with up or cancel, the detector calls onCancel. The
 * longPressed flag stays true after the gesture ends and is cleared only by the next down.
 */
package com.bytedance.corecamera.camera.toucheffect;

import android.view.MotionEvent;
import android.view.View;

public class LongPressDetector {
    private View targetView;
    public LongPressListener listener;

    public boolean longPressed;

    public boolean cancelled;

    private LongPressRunnable longPressRunnable;

    public LongPressDetector(View target, LongPressListener listener) {
        targetView = target;
        this.listener = listener;
    }

    /**
     * Compares screen coordinates, so callers must pass raw event positions. Edges count as
     * inside: for a view at screen x 100 with width 50, both 100 and 150 pass.
     */
    private boolean isInsideView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        int left = pos[0];
        int right = left + view.getMeasuredWidth();
        int top = pos[1];
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Creates the runnable once and reuses it, so removeCallbacks gets the same instance that
     * postDelayed queued.
     */
    public LongPressRunnable getLongPressRunnable() {
        if (longPressRunnable == null) {
            longPressRunnable = new LongPressRunnable();
        }

        return longPressRunnable;
    }

    public boolean isLongPressed() {
        return longPressed;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            targetView.postDelayed(getLongPressRunnable(), 200);
            cancelled = false;
            longPressed = false;
        } else if (event.getPointerCount() > 1) {
            cancelled = true;
        } else if (!isInsideView(targetView, (int)event.getRawX(), (int)event.getRawY())) {
            cancelled = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            targetView.removeCallbacks(getLongPressRunnable());
            if (longPressed) {
                listener.onCancel();
            }
        }

        return true;
    }

    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                if (!cancelled) {
                    listener.onLongPress();
                    longPressed = true;
                }
            }
        }
    }
}

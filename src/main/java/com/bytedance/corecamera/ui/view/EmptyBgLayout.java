/*
 * A relative layout that routes touches to a gesture detector and a scale detector. It tells a
 * listener when a detector-consumed gesture ends on finger up, and keeps multi-finger events away
 * from the default handling.
 */
package com.bytedance.corecamera.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EmptyBgLayout extends RelativeLayout {
    GestureDetector gestureDetector;
    GestureListener gestureListener;
    ScaleGestureDetector mScaleGestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(73573);
        // Short-circuit order matters here: the scale detector sees an event only when the gesture
        // detector did not consume it.
        if (gestureDetector.onTouchEvent(event) || mScaleGestureDetector.onTouchEvent(event)) {
            // The listener is optional; if none is set, the end of a gesture is not reported.
            if (event.getAction() == MotionEvent.ACTION_UP && gestureListener != null) {
                gestureListener.onGestureEnd();
            }
            MethodCollector.o(73573);
            return true;
        } else {
            if (event.getPointerCount() > 1) {
                // 有 2 个手指手势，不透传
                MethodCollector.o(73573);
                return true;
            }
            boolean result = super.onTouchEvent(event);
            MethodCollector.o(73573);
            return result;
        }
    }

    public void setGestureLsn(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    protected EmptyBgLayout() {
        super(null);
    }

    public interface GestureListener {
        void onGestureEnd();
    }

}

/*
 * Layout that turns taps on itself into single or double screen clicks for a listener. Touch
 * events go to a GestureDetector only while touchAble is set and a listener is present; the
 * detector's double-tap listener reports the tap kind through onScreenClicked.
 */
package com.draletro.beauty.decorate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class OrnamentLayout extends RelativeLayout {
    ScreenClickListener screenClickListener;
    boolean touchAble = true;
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }
    };
    GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            MethodCollector.i(83686);
            if (OrnamentLayout.this.screenClickListener != null) {
                OrnamentLayout.this.screenClickListener.onScreenClicked(false);
                MethodCollector.o(83686);
                return true;
            }
            MethodCollector.o(83686);
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            MethodCollector.i(83687);
            if (OrnamentLayout.this.screenClickListener != null) {
                OrnamentLayout.this.screenClickListener.onScreenClicked(true);
                MethodCollector.o(83687);
                return true;
            }
            MethodCollector.o(83687);
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }
    };
    GestureDetector gestureDetector;

    public interface ScreenClickListener {
        void onScreenClicked(boolean doubleTap);
    }

    public OrnamentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MethodCollector.i(83688);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        // Without this the detector would report no confirmed single taps or double taps.
        this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
        MethodCollector.o(83688);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(83689);
        // Returning false when disabled leaves the event unconsumed, so it passes back to the
        // parent views.
        if (this.touchAble && this.screenClickListener != null) {
            boolean handled = this.gestureDetector.onTouchEvent(motionEvent);
            MethodCollector.o(83689);
            return handled;
        }
        MethodCollector.o(83689);
        return false;
    }

    public void setOnClkScreen(ScreenClickListener screenClickListener) {
        this.screenClickListener = screenClickListener;
    }

    /**
     * False makes onTouchEvent ignore all touches until it is set true again.
     */
    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }
}

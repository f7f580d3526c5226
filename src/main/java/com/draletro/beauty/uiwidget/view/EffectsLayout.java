/*
 * A RelativeLayout that behaves as a pressable button. A touch down scales the whole layout to
 * pressScale, and up, cancel or outside scale it back to 1, each over 50 ms. Every event also goes
 * to a GestureDetector, built when the view attaches, which forwards single taps and long presses
 * to the GestureListener given to setGestureLsn. Hiding the layout clears its animation, and every
 * visibility change is passed on to the EffectsButton.VisibilityListener.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;

public class EffectsLayout extends RelativeLayout {
    /**
     * Scale applied while pressed; it is read from the pressScale attribute and falls back to
     * defaultScale (1.2) when the attribute is absent.
     */
    float pressScale;
    float defaultScale = 1.2f;
    GestureDetector gestureDetector;
    EffectsButton.VisibilityListener visibilityListener;
    GestureListener gestureCallback;

    /**
     * Implement this interface if you want to handle gesture event
     * like single tap and long click by EffectsLayout
     */
    public interface GestureListener {

        /**
         * Used to handle long press
         */
        void onLongClick();

        /**
         * Used like View.OnClickListener
         * @return True if the click is handled
         */
        boolean onSingleTap();
    }

    public EffectsLayout(Context context) {
        this(context, null);
    }

    public EffectsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74783);
        // The attribute array holds one entry, so index 0 in getFloat below is pressScale.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.pressScale}, defStyleAttr, 0);
        pressScale = a.getFloat(0, defaultScale);
        a.recycle();
        MethodCollector.o(74783);
    }

    void animatePress() {
        MethodCollector.i(74786);
        // setListener(null) drops any listener left on this view's shared ViewPropertyAnimator.
        // Starting a new scale animation replaces the one still running, so a quick release
        // reverses a press midway.
        this.animate().scaleX(pressScale).scaleY(pressScale)
                .setDuration(50).setListener(null).start();
        MethodCollector.o(74786);
    }

    void animateRelease() {
        MethodCollector.i(74787);
        this.animate().scaleX(1).scaleY(1)
                .setDuration(50).setListener(null).start();
        MethodCollector.o(74787);
    }

    @Override
    public void onAttachedToWindow() {
        MethodCollector.i(74784);
        super.onAttachedToWindow();
        // The detector is created on each attach with the root view's context and the
        // gestureListener field, and onTouchEvent relies on it being present.
        gestureDetector = new GestureDetector(getRootView().getContext(), gestureListener);
        MethodCollector.o(74784);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(74785);
        // getAction is not masked, so multi-touch pointer actions match no case and reach only the
        // detector.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.animatePress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.animateRelease();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                this.animateRelease();
                break;
        }

        gestureDetector.onTouchEvent(event);
        MethodCollector.o(74785);
        // Returning true consumes every event, including the down, so this view keeps receiving
        // the whole gesture whatever the detector's callbacks return.
        return true;
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        MethodCollector.i(74788);
        super.onVisibilityChanged(view, visibility);
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                this.clearAnimation();
                break;
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
        MethodCollector.o(74788);
    }

    public void setGestureLsn(GestureListener callback) {
        this.gestureCallback = callback;
    }

    public void setOnVisibilityChanged(EffectsButton.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * onDown returns false, yet the detector still follows the gesture because onTouchEvent above
     * ignores its result; the boolean returned by onSingleTap is discarded as well.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            MethodCollector.i(74781);
            if (gestureCallback != null) {
                gestureCallback.onSingleTap();
            }
            MethodCollector.o(74781);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            MethodCollector.i(74782);
            if (gestureCallback != null) {
                gestureCallback.onLongClick();
            }
            MethodCollector.o(74782);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
}

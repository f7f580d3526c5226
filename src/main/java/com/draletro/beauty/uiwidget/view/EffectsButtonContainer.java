/*
 * Wraps one EffectsButton as its first child, takes every touch event away from the children and
 * hands it to that button. On each press it records its own center in screen coordinates. Acting
 * as the button's TouchBoundsChecker, it answers whether a point lies outside its bounds around
 * that center.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.bytedance.util.view.TouchBoundsChecker;

/**
 * 特效按钮容器类，拦截所有触摸事件并转交给第一个子控件 EffectsButton
 *
 */
public class EffectsButtonContainer extends RelativeLayout implements TouchBoundsChecker {

    private EffectsButton effectsButton;
    int centerX;

    int centerY;

    public EffectsButtonContainer(Context context) {
        super(context);
    }

    public EffectsButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectsButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        MethodCollector.i(74775);
        super.onFinishInflate();
        // Only child 0 is checked; inflating without an EffectsButton in that position throws, so
        // the layout must put the button first.
        final View child = getChildAt(0);
        if (child instanceof EffectsButton) {
            effectsButton = (EffectsButton) child;
        }

        if (effectsButton == null) {
            IllegalArgumentException ex = new IllegalArgumentException("EffectsButtonTextWrap must have a EffectsButton");
            MethodCollector.o(74775);
            throw ex;
        }
        effectsButton.setOutOfView(this);
        MethodCollector.o(74775);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because every event is intercepted, children never receive events directly. The button
        // gets them only through onTouchEvent below, in this container's coordinates.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodCollector.i(74776);
        // The center is recomputed only on ACTION_DOWN, so isOutside measures against where the
        // container was when the gesture began. Before the first press both values are 0.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            centerX = location[0] + getWidth() / 2;
            centerY = location[1] + getHeight() / 2;
        }

        boolean ret = effectsButton.onTouchEvent(ev);
        MethodCollector.o(74776);
        return ret;
    }

    @Override
    public boolean isOutside(float x, float y) {
        MethodCollector.i(74777);
        float xDiff = Math.abs(x - centerX);
        float yDiff = Math.abs(y - centerY);
        if (xDiff > getWidth() / 2 || yDiff > getHeight() / 2) {
            MethodCollector.o(74777);
            return true;
        }
        MethodCollector.o(74777);
        return false;
    }
}

/*
 * A ViewPager whose touch paging can be switched on and off, and whose single-argument
 * setCurrentItem jumps without animation. Swiping works only after setEnable(true).
 */
package com.draletro.beauty.uiwidget.widget;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExpandViewPager extends ViewPager {
    /**
     * Defaults to false, so both touch methods return false and the pager ignores swipes until it
     * is enabled.
     */
    private boolean enable;

    public ExpandViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(75152);
        boolean handled = this.enable && super.onInterceptTouchEvent(motionEvent);
        MethodCollector.o(75152);
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(75151);
        boolean handled = this.enable && super.onTouchEvent(motionEvent);
        MethodCollector.o(75151);
        return handled;
    }

    @Override
    public void scrollTo(int x, int y) {
        MethodCollector.i(75155);
        super.scrollTo(x, y);
        MethodCollector.o(75155);
    }

    /**
     * Routes to the two-argument form with smoothScroll false, so programmatic page changes snap
     * instead of animating. Call the two-argument form to animate.
     */
    @Override
    public void setCurrentItem(int item) {
        MethodCollector.i(75154);
        super.setCurrentItem(item, false);
        MethodCollector.o(75154);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        MethodCollector.i(75153);
        super.setCurrentItem(item, smoothScroll);
        MethodCollector.o(75153);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

/*
 * A RelativeLayout that can be switched to take touch and hover events away from its children.
 * While the flag set through setIntercept is true, both intercept hooks return true so this layout
 * gets the events itself. While it is false, which is the starting value, the stock RelativeLayout
 * handling applies.
 */
package com.draletro.beauty.albumimport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * des : 拦截的相对布局
 */
public class InterceptionRelativeLayout extends RelativeLayout {
    //是否拦截点击事件
    private boolean intercepting;

    public InterceptionRelativeLayout(Context context) {
        super(context);
    }

    public InterceptionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否拦截
     *
     * @param intercept
     */
    public void setIntercept(boolean intercept) {
        // Takes effect from the next event passed through the intercept hooks.
        this.intercepting = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true mid-gesture makes RelativeLayout send the child a cancel and route the
        // rest to this layout.
        if (intercepting) {
            //拦截掉滑动事件
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        if (intercepting) {
            return true;
        }
        return super.onInterceptHoverEvent(event);
    }
}

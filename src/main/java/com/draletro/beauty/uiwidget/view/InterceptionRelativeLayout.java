/*
 * A RelativeLayout that can take all touch and hover events away from its children. While
 * setIntercept(true) is in effect, both intercept methods return true and the events go to this
 * layout's own handlers; with false, the RelativeLayout defaults decide.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class InterceptionRelativeLayout extends RelativeLayout {
    private boolean intercept;

    public InterceptionRelativeLayout(Context context) {
        super(context);
    }

    public InterceptionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptionRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        MethodCollector.i(74864);
        if (intercept) {
            MethodCollector.o(74864);
            return true;
        }
        boolean result = super.onInterceptHoverEvent(event);
        MethodCollector.o(74864);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodCollector.i(74863);
        if (intercept) {
            MethodCollector.o(74863);
            return true;
        }
        boolean result = super.onInterceptTouchEvent(ev);
        MethodCollector.o(74863);
        return result;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}

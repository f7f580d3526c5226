/*
 * Gives a RelativeLayout container the same pressed dimming: the pressAlpha attribute (default
 * 0.5) is read once in the three-argument constructor, which the other two reach by passing null
 * attrs and a zero style.
 */
package com.draletro.beauty.uiwidget.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CommonLayout extends RelativeLayout {
    float normalAlpha;
    float mAlpha;
    float defaultPressedAlpha;

    public CommonLayout(Context context) {
        this(context, null);
    }

    public CommonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75098);
        normalAlpha = 1.0f;
        defaultPressedAlpha = 0.5f;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.pressAlpha}, defStyleAttr, 0);
        mAlpha = typedArray.getFloat(0, defaultPressedAlpha);
        // Recycling returns the TypedArray to the framework pool, so mAlpha has to be read before
        // this call.
        typedArray.recycle();
        MethodCollector.o(75098);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(75099);
        int action = event.getAction();
        // Only DOWN, UP and CANCEL change alpha; MOVE and other actions keep the current value, so
        // the view stays dimmed until the gesture ends.
        if (action == MotionEvent.ACTION_DOWN) {
            this.setAlpha(mAlpha);
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            this.setAlpha(normalAlpha);
        }
        boolean handled = super.onTouchEvent(event);
        MethodCollector.o(75099);
        return handled;
    }
}

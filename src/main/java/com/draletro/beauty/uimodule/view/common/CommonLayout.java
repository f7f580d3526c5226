/*
 * Dims the layout while it is pressed. ACTION_DOWN sets the alpha to the pressAlpha attribute,
 * which defaults to 0.5, and ACTION_UP or ACTION_CANCEL restores 1.0. Every event then goes on to
 * RelativeLayout.
 */
package com.draletro.beauty.uimodule.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.draletro.beauty.uimodule.R;

public class CommonLayout extends RelativeLayout {
    
    float normalAlpha = 1.0f;
    float pressAlpha = 0.5f;
    float mAlpha;

    public CommonLayout(final Context context) {
        this(context, null);
    }

    public CommonLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonLayout, defStyleAttr, 0);
        // If the attribute is missing, the pressAlpha field supplies 0.5.
        mAlpha = typedArray.getFloat(R.styleable.CommonLayout_pressAlpha, pressAlpha);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Actions other than down, up and cancel leave the alpha as it is.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setAlpha(mAlpha);
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setAlpha(normalAlpha);
        }
        // The return value is whatever RelativeLayout reports for this event.
        return super.onTouchEvent(ev);
    }
}

/*
 * Button that dims itself while pressed: onTouchEvent sets the alpha read from the pressFloat
 * attribute on ACTION_DOWN and restores full opacity on ACTION_UP or ACTION_CANCEL, then passes
 * every event to AppCompatButton so click handling is unchanged. The three constructors chain into
 * the last, which resolves the pressed alpha once.
 */
package com.draletro.beauty.uiwidget.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CommonButton extends AppCompatButton {
    float normalAlpha;
    /**
     * Alpha used while pressed; taken from pressFloat, or 0.5 when the attribute is not set.
     */
    float mAlpha;
    float defaultPressedAlpha;

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75096);
        normalAlpha = 1.0f;
        defaultPressedAlpha = 0.5f;
        // The attribute array has one entry, so its value sits at index 0; defStyleAttr lets a
        // theme style supply it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.pressFloat}, defStyleAttr, 0);
        mAlpha = typedArray.getFloat(0, defaultPressedAlpha);
        typedArray.recycle();
        MethodCollector.o(75096);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(75097);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.setAlpha(mAlpha);
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            this.setAlpha(normalAlpha);
        }
        boolean handled = super.onTouchEvent(event);
        MethodCollector.o(75097);
        return handled;
    }
}

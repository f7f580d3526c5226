/*
 * Dims the button while it is pressed. ACTION_DOWN sets the alpha to the pressFloat attribute,
 * which defaults to 0.5, and ACTION_UP or ACTION_CANCEL restores 1.0. Every event still reaches
 * AppCompatButton.
 */
package com.draletro.beauty.uimodule.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.beauty.uimodule.R;

public class CommonButton extends AppCompatButton {
    
    float normalAlpha = 1.0f;
    float pressAlpha = 0.5f;
    float mAlpha;

    public CommonButton(final Context context) {
        this(context, null);
    }

    public CommonButton(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButton(final Context context, final AttributeSet attrs, final int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton, defStyleAttr, 0);
        // If the attribute is missing, pressAlpha supplies 0.5.
        mAlpha = typedArray.getFloat(R.styleable.CommonButton_pressFloat, pressAlpha);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Other actions, such as a move, leave the alpha unchanged.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setAlpha(mAlpha);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setAlpha(normalAlpha);
        }
        // Returning super's result keeps the normal click and press handling.
        return super.onTouchEvent(ev);
    }
}

/*
 * Button with pill-shaped backgrounds and text colours that change when it is pressed or disabled.
 * Each size change rebuilds a ColorStateList for the text and a StateListDrawable of rounded
 * PaintDrawables from the colour fields.
 */
package com.draletro.beauty.uimodule.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatButton;

public class FuButton extends AppCompatButton {
    private StateListDrawable backgroundDrawable;

    private int normalColor;
    private int pressedColor;
    private int disabledColor;

    private ColorStateList textColors;

    private int textColorNormal;
    private int textColorPressed;

    private void update() {
        // A ColorStateList picks the first matching state, so the empty default state must come
        // last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{} // default
        };

        int[] colors = new int[]{
                textColorPressed,
                textColorNormal
        };
        //控制文字颜色
        textColors = new ColorStateList(states, colors);
        setTextColor(textColors);
        //控制背景颜色
        PaintDrawable normalBg = new PaintDrawable(normalColor);
        // A corner radius of half the height gives fully round ends; for example, a button 40 px
        // tall gets a 20 px radius.
        normalBg.setCornerRadius(getMeasuredHeight() / 2);
        PaintDrawable disabledBg = new PaintDrawable(disabledColor);
        disabledBg.setCornerRadius(getMeasuredHeight() / 2);
        PaintDrawable pressedBg = new PaintDrawable(pressedColor);
        pressedBg.setCornerRadius(getMeasuredHeight() / 2);
        backgroundDrawable = new StateListDrawable();
        // A StateListDrawable also picks the first match, so disabled wins over pressed and the
        // empty fallback must be added last.
        backgroundDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledBg);
        backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
        backgroundDrawable.addState(new int[]{}, normalBg);
        setBackground(backgroundDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt here because the corner radius depends on the measured height, which is only
        // known after layout.
        update();
    }

    protected FuButton(Context context) {
        super(context);
    }
}

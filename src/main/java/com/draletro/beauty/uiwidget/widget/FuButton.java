/*
 * A button that paints its own pill-shaped, state-dependent background and text colours. Whenever
 * its size changes, update rebuilds a ColorStateList and a StateListDrawable from the stored
 * colour fields, with a corner radius of half the measured height.
 */
package com.draletro.beauty.uiwidget.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FuButton extends AppCompatButton {
    private int normalTextColor;
    private int pressedTextColor;

    private int normalBackgroundColor;
    private int pressedBackgroundColor;
    private int disabledBackgroundColor;

    private ColorStateList textColorList;
    private StateListDrawable backgroundDrawable;

    private void update() {
        MethodCollector.i(75156);
        // The empty state set matches everything, so text takes pressedTextColor while pressed and
        // normalTextColor otherwise.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        textColorList = new ColorStateList(states, new int[]{pressedTextColor, normalTextColor});
        setTextColor(textColorList);

        // The radius is the integer half of the measured height, which gives round ends: a 96 px
        // tall button gets radius 48, and 97 px also gives 48.
        Drawable normalDrawble = new PaintDrawable(normalBackgroundColor);
        ((PaintDrawable) normalDrawble).setCornerRadius(getMeasuredHeight() / 2);
        Drawable disabledDrawble = new PaintDrawable(disabledBackgroundColor);
        ((PaintDrawable) disabledDrawble).setCornerRadius(getMeasuredHeight() / 2);

        Drawable pressedDrawable = new PaintDrawable(pressedBackgroundColor);
        ((PaintDrawable) pressedDrawable).setCornerRadius(getMeasuredHeight() / 2);

        // StateListDrawable picks the first matching entry, so disabled wins over pressed, and the
        // empty state set must stay last as the fallback.
        backgroundDrawable = new StateListDrawable();
        backgroundDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawble);
        backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        backgroundDrawable.addState(new int[]{}, normalDrawble);

        this.setBackground(backgroundDrawable);
        MethodCollector.o(75156);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodCollector.i(75157);
        // Rebuilding here keeps the radius in step with the new height.
        super.onSizeChanged(w, h, oldw, oldh);
        update();
        MethodCollector.o(75157);
    }

    protected FuButton(Context context) {
        super(context);
    }

    /** The form the countdown button (uimodule.widget.FuTimeButton) inflates through. */
    public FuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

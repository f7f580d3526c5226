/*
 * Applies only the bottom system-window inset to this layout. On KITKAT and later it zeroes the
 * left, top and right insets before the framework turns them into padding, so content reaches the
 * top and side edges.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FullScreenFrameLayoutBelowKITKAT extends FrameLayout {

    private int[] savedInsets = new int[4];

    public FullScreenFrameLayoutBelowKITKAT(@NonNull Context context) {
        super(context);
    }

    public FullScreenFrameLayoutBelowKITKAT(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenFrameLayoutBelowKITKAT(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // The caller's Rect is changed in place; the three zeroed sides are first kept in
        // savedInsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            savedInsets[0] = insets.left;
            savedInsets[1] = insets.top;
            savedInsets[2] = insets.right;
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}

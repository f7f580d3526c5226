/*
 * Two entry points handle system window insets: fitSystemWindows for the Rect path and
 * onApplyWindowInsets for the WindowInsets path. From Lollipop on, both pass everything to
 * FrameLayout unchanged. On the older levels the left, top and right values are copied into
 * systemInsets at indices 0 to 2 before FrameLayout sees zeros for them. The bottom inset always
 * passes through.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在API 19/20上记录并清除左、上、右的系统窗口边距，只保留底部边距
 */
public class FullScreenFrameLayout extends FrameLayout {
    private int[] systemInsets = new int[4];

    public FullScreenFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FullScreenFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenFrameLayout(@NonNull Context context,
                                 @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // From API 21 on, the insets pass through untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.fitSystemWindows(insets);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemInsets[0] = insets.left;
            systemInsets[1] = insets.top;
            systemInsets[2] = insets.right;
            // The Rect is changed in place, so the caller also sees the zeroed sides.
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onApplyWindowInsets(insets);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            systemInsets[0] = insets.getSystemWindowInsetLeft();
            systemInsets[1] = insets.getSystemWindowInsetTop();
            systemInsets[2] = insets.getSystemWindowInsetRight();
            // The replacement object keeps only the bottom inset; the other three are zero.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                    0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        // Below KitKat Watch the insets are returned without reaching FrameLayout.
        return insets;
    }
}

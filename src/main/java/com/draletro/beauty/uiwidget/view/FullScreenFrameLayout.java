/*
 * A FrameLayout that passes system window insets to the framework unchanged on API 21 and later.
 * On older versions it strips the left, top and right parts before they reach the superclass.
 * fitSystemWindows and onApplyWindowInsets both store the stripped values in systemInsets at
 * indices 0 to 2, and each constructor allocates that array.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Below API 21 the left, top and right system window insets are recorded and cleared,
 * so only the bottom inset is applied as padding.
 */
public class FullScreenFrameLayout extends FrameLayout
{
    private int[] systemInsets;

    public FullScreenFrameLayout(final Context context)
    {
        super(context);
        MethodCollector.i(74848);
        this.systemInsets = new int[4];
        MethodCollector.o(74848);
    }

    public FullScreenFrameLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        MethodCollector.i(74849);
        this.systemInsets = new int[4];
        MethodCollector.o(74849);
    }

    public FullScreenFrameLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        MethodCollector.i(74850);
        this.systemInsets = new int[4];
        MethodCollector.o(74850);
    }

    @Override
    protected final boolean fitSystemWindows(final Rect insets)
    {
        MethodCollector.i(74851);
        // From Lollipop on, the Rect is handed to the superclass exactly as received.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean ret = super.fitSystemWindows(insets);
            MethodCollector.o(74851);
            return ret;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.systemInsets[0] = insets.left;
            this.systemInsets[1] = insets.top;
            this.systemInsets[2] = insets.right;
            // The Rect is cleared in place, so the superclass, and the caller holding the same
            // Rect, see only the bottom inset. For example, top 50 and bottom 100 become (0, 0, 0,
            // 100), with 50 kept in systemInsets[1].
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }

        boolean ret = super.fitSystemWindows(insets);
        MethodCollector.o(74851);
        return ret;
    }


    @Override
    public final WindowInsets onApplyWindowInsets(final WindowInsets insets)
    {
        MethodCollector.i(74852);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowInsets ret = super.onApplyWindowInsets(insets);
            MethodCollector.o(74852);
            return ret;
        }

        // On API 20, a copy keeping only the bottom inset goes to the superclass; below 20, the
        // insets are returned without calling super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.systemInsets[0] = insets.getSystemWindowInsetLeft();
            this.systemInsets[1] = insets.getSystemWindowInsetTop();
            this.systemInsets[2] = insets.getSystemWindowInsetRight();
            WindowInsets ret = super.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
            MethodCollector.o(74852);
            return ret;
        }

        MethodCollector.o(74852);
        return insets;
    }

}

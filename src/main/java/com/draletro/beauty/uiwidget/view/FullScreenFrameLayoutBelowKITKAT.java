/*
 * A FrameLayout that, from KitKat on, stores the left, top and right system window insets in
 * systemInsets and zeroes them in the passed Rect, so the superclass's fitSystemWindows applies
 * only the bottom inset; earlier versions pass the Rect through untouched.
 */
package com.draletro.beauty.uiwidget.view;

import android.graphics.Rect;
import android.os.Build;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FullScreenFrameLayoutBelowKITKAT extends FrameLayout {

    private int[] systemInsets = new int[4];

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        MethodCollector.i(74853);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.systemInsets[0] = insets.left;
            this.systemInsets[1] = insets.top;
            this.systemInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }

        boolean ret = super.fitSystemWindows(insets);
        MethodCollector.o(74853);
        return ret;
    }

    protected FullScreenFrameLayoutBelowKITKAT() {
        super(null);
    }
}

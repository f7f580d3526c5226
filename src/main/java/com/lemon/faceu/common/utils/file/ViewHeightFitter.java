/*
 * Keeps a view's layout height equal to the bottom of the window's visible display frame,
 * optionally extended by the navigation bar height. attach builds an instance whose only reference
 * is the global-layout listener it registers, and nothing removes that listener. On each global
 * layout, adjustHeight recomputes the bottom and requests a layout only when the value changed. A
 * null view registers nothing.
 */
package com.lemon.faceu.common.utils.file;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.info.CommonInfo;

public class ViewHeightFitter {

    private View view;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout with a nonzero bottom always applies a height.
     */
    private int lastHeight;

    private ViewHeightFitter(final View view, final boolean includeNavBar) {
        MethodCollector.i(77882);
        if (view != null) {
            this.view = view;
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MethodCollector.i(77880);
                    adjustHeight(includeNavBar);
                    MethodCollector.o(77880);
                }
            });
            // This same params object is changed in place by every later adjustment.
            layoutParams = this.view.getLayoutParams();
        }
        MethodCollector.o(77882);
    }

    public static void attach(View view, boolean includeNavBar) {
        MethodCollector.i(77881);
        new ViewHeightFitter(view, includeNavBar);
        MethodCollector.o(77881);
    }

    /**
     * The visible display frame leaves out areas covered by system windows, such as the soft
     * keyboard. For example, a bottom of 1794 plus a navigation bar height of 126 gives 1920.
     */
    private int computeBottom(boolean includeNavBar) {
        MethodCollector.i(77884);
        Rect scannedRect = new Rect();
        view.getWindowVisibleDisplayFrame(scannedRect);
        int bottom = includeNavBar ?
                scannedRect.bottom + CommonInfo.getNavigationBarHeight(view.getContext()) : scannedRect.bottom;
        MethodCollector.o(77884);
        return bottom;
    }

    public void adjustHeight(boolean includeNavBar) {
        MethodCollector.i(77883);
        int currentHeight = computeBottom(includeNavBar);
        // Without this check, the requestLayout below would start another global layout, whose
        // callback would request layout again.
        if (currentHeight != lastHeight) {
            // The window-space bottom is used directly as the height, so it matches the visible
            // area only when the view starts at the top of the window.
            layoutParams.height = currentHeight;
            view.requestLayout();
            lastHeight = currentHeight;
        }
        MethodCollector.o(77883);
    }
}

/*
 * A Scroller whose two startScroll overloads both call the five-argument base method with the
 * static scrollDuration in milliseconds, so every scroll from either overload runs for that one
 * shared length.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.bytedance.frameworks.apm.trace.MethodCollector;

// Always scrolls with scrollDuration, whatever duration is requested
public class FixedDurationScroller extends Scroller {
    /**
     * This field is static and mutable, so changing it affects the next scroll of every instance,
     * including instances already built. 500 gives half-second scrolls.
     */
    public static int scrollDuration = 500;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        MethodCollector.i(70444);
        super.startScroll(startX, startY, dx, dy, scrollDuration);
        MethodCollector.o(70444);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        MethodCollector.i(70443);
        // The duration passed in by the caller is discarded here.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
        MethodCollector.o(70443);
    }
}

/*
 * Converts dp to whole pixels using the system display density, rounding to the nearest pixel.
 */
package com.lm.components.utils;

import android.content.res.Resources;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class DensityUtils {
    public static int dpToPx(float dpValue) {
        MethodCollector.i(12909);
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 10dp at density 2.625 is 26.25, then 26.75, then
        // 26.
        int res = (int) (dpValue * scale + 0.5f);
        MethodCollector.o(12909);
        return res;
    }
}

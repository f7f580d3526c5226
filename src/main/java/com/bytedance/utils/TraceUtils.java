/*
 * Wraps android.os.Trace section calls behind an AppContext flag and an API 18 check; each
 * beginSection must be paired with an endSection on the same thread.
 */
package com.bytedance.utils;

import android.os.Build;
import android.os.Trace;

public class TraceUtils {

    public static void beginSection(String name) {
        if (AppContext.isDisabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.beginSection(name);
            }
        }
    }

    public static void endSection() {
        if (AppContext.isDisabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                Trace.endSection();
        }
    }
}

/*
 * Reports a feature toggle; isEnabled always returns true between its two trace calls.
 */
package com.ss.android.deviceregister;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Toggles {
    public static boolean isEnabled() {
        MethodCollector.i(14601);
        MethodCollector.o(14601);
        return true;
    }
}

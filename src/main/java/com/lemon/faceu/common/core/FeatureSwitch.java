/*
 * Reports a process-wide on/off switch read under one lock; the first call marks it initialized
 * with the switch off, and every call logs the value it returns.
 */
package com.lemon.faceu.common.core;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

public class FeatureSwitch {
    private static final String TAG = FeatureSwitch.class.getSimpleName();
    private static final Object mLock = new Object();
    private static boolean enabled = false;
    private static boolean initialized = false;

    public static boolean isOn() {
        boolean on;
        MethodCollector.i(77318);
        synchronized (mLock) {
            if (!initialized) {
                enabled = false;
                initialized = true;
            }
            Logger.i(TAG, "switcher:" + enabled);
            on = enabled;
        }
        MethodCollector.o(77318);
        return on;
    }
}

/*
 * Throws a NullPointerException straight from trigger, on the caller's thread.
 */
package com.bytedance.crashtrigger.factory.crash.javacrash;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class JavaMainNullPointerCrashTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41878);
        NullPointerException runtimeException = new NullPointerException("Crash Trigger Test NullPointerException.");
        // Closed before the throw, since nothing after it runs.
        MethodCollector.o(41878);
        throw runtimeException;
    }
}

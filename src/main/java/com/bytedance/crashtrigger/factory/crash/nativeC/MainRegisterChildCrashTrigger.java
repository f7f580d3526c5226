/*
 * Crash trigger that calls NativeCrashImpl.NativeCrashRegisterT directly on the thread invoking
 * trigger, the main thread when fired from TriggerDialog.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MainRegisterChildCrashTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41891);
        NativeCrashImpl.NativeCrashRegisterT();
        MethodCollector.o(41891);
    }
}

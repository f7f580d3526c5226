/*
 * Crash trigger that calls NativeCrashImpl.NativeCrashMapT directly on the thread running trigger,
 * which from TriggerDialog is the main thread; no thread is started.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 主线程-map-子线程
 */
public class MainMapChildCrashTrigger extends BaseCrashTrigger {


    @Override
    public void trigger(Context context) {
        MethodCollector.i(41889);
        NativeCrashImpl.NativeCrashMapT();
        MethodCollector.o(41889);
    }
}

/*
 * Crash trigger that runs NativeCrashImpl.NativeCrashMapM on a freshly started background thread
 * instead of the calling thread.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 子线程-map-主线程
 */
public class ChildMapMainCrashTrigger extends BaseCrashTrigger {


    @Override
    public void trigger(Context context) {
        MethodCollector.i(41884);
        // The anonymous thread is neither joined nor stored, so trigger returns immediately and
        // the native call runs independently of the caller.
        new Thread() {

            @Override
            public void run() {
                MethodCollector.i(41883);
                NativeCrashImpl.NativeCrashMapM();
                MethodCollector.o(41883);
            }
        }.start();
        MethodCollector.o(41884);
    }
}

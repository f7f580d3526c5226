/*
 * Crash trigger that runs NativeCrashImpl.NativeCrashMapT on a newly started background thread
 * instead of the thread that calls trigger.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 子线程-map-子线程
 */
public class ChildMapChildCrashTrigger extends BaseCrashTrigger {


    @Override
    public void trigger(Context context) {
        MethodCollector.i(41882);
        // The thread is started but never joined or kept, so trigger returns at once and whatever
        // the native call does happens off the caller's thread.
        new Thread(){

            @Override
            public void run() {
                MethodCollector.i(41881);
                NativeCrashImpl.NativeCrashMapT();
                MethodCollector.o(41881);
            }
        }.start();
        MethodCollector.o(41882);

    }
}

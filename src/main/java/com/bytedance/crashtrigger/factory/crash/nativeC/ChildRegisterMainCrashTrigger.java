/*
 * Crash trigger that runs NativeCrashImpl.NativeCrashRegisterM on a new background thread instead
 * of the thread calling trigger.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChildRegisterMainCrashTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41888);
        // The thread is started and then left alone, so trigger returns immediately and the native
        // call happens off the caller's thread.
        new Thread(){

            @Override
            public void run() {
                MethodCollector.i(41887);
                NativeCrashImpl.NativeCrashRegisterM();
                MethodCollector.o(41887);
            }
        }.start();
        MethodCollector.o(41888);


    }
}

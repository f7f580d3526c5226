/*
 * Crash trigger that runs NativeCrashImpl.NativeCrashRegisterT on a new background thread instead
 * of the thread that calls trigger.
 */
package com.bytedance.crashtrigger.factory.crash.nativeC;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ChildRegisterChildCrashTrigger  extends BaseCrashTrigger  {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41886);
        // The thread is not joined or referenced afterwards, so trigger returns right away and the
        // native call runs on its own thread.
        new Thread(){

            @Override
            public void run() {
                MethodCollector.i(41885);
                NativeCrashImpl.NativeCrashRegisterT();
                MethodCollector.o(41885);
            }
        }.start();
        MethodCollector.o(41886);


    }
}

/*
 * Throws a NullPointerException on a newly started thread, so the caller never sees it.
 */
package com.bytedance.crashtrigger.factory.crash.javacrash;

import android.content.Context;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 异常示例：分线程异常
 */
public class JavaChildNullPointerCrashTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41880);
        //子线程抛出异常，无法被主线程try-catch
        new Thread() {
            @Override
            public void run() {
                MethodCollector.i(41879);
                NullPointerException runtimeException = new NullPointerException("Thread Test Java Crash.");
                // Closed before the throw so the collector calls stay paired.
                MethodCollector.o(41879);
                // Not caught in run, so it goes to the new thread's uncaught exception handler.
                throw runtimeException;
            }
        }.start();
        MethodCollector.o(41880);
    }
}

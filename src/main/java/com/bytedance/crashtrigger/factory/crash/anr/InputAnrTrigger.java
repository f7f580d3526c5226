/*
 * Blocks the calling thread directly for the shared sleep time after logging. Calling it on the
 * main thread leaves pending input unanswered for that long.
 */
package com.bytedance.crashtrigger.factory.crash.anr;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.crashtrigger.factory.CrashTriggerFactory;
import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class InputAnrTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41875);
        logInputEventAnr("CrashTrigger", "InputEventANR----------------------------");
        // With the default of 50000 ms, any input that arrives during this call waits about 50
        // seconds.
        SystemClock.sleep(CrashTriggerFactory.sleepTime);
        MethodCollector.o(41875);
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logInputEventAnr(String tag, String message) {
        MethodCollector.i(41876);
        // Returns the value from Log.e after the message is filtered.
        int bytesWritten = Log.e(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(41876);
        return bytesWritten;
    }
}

/*
 * Receiver that blocks inside onReceive for the shared sleep time, 50000 ms by default. It logs
 * through a helper that filters the message with LogTextFormatter before Log.e.
 */
package com.bytedance.crashtrigger.factory.crash.anr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.crashtrigger.factory.CrashTriggerFactory;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 广播接收者，在回调中 Sleep 以触发 ANR
 */
public class ANRBroader extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodCollector.i(41870);
        logBroadcastAnr("CrashTrigger", "BroaderANR----------------------------");
        // Blocks the thread running onReceive, the main thread by default, until the sleep ends.
        SystemClock.sleep(CrashTriggerFactory.sleepTime);
        MethodCollector.o(41870);
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logBroadcastAnr(String tag, String message) {
        MethodCollector.i(41871);
        // Returns the value from Log.e after the message passes through filterPath.
        int bytesWritten = Log.e(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(41871);
        return bytesWritten;
    }
}

/*
 * Service that blocks inside onCreate for the shared sleep time, after logging through a Log.e
 * helper that filters the message.
 */
package com.bytedance.crashtrigger.factory.crash.anr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.crashtrigger.factory.CrashTriggerFactory;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ANRService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is meant to be started rather than bound.
        return null;
    }

    @Override
    public void onCreate() {
        MethodCollector.i(41872);
        // Called before the sleep so the framework's creation step finishes before the thread
        // blocks.
        super.onCreate();
        logServiceAnr("CrashTrigger", "ServiceANR----------------------------");
        // Stalls the thread running onCreate, the main thread, for CrashTriggerFactory.sleepTime
        // ms.
        SystemClock.sleep(CrashTriggerFactory.sleepTime);
        MethodCollector.o(41872);
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logServiceAnr(String tag, String message) {
        MethodCollector.i(41873);
        int bytesWritten = Log.e(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(41873);
        return bytesWritten;
    }
}

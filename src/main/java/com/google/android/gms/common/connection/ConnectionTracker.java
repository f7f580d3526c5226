/*
 * Process-wide singleton that wraps Context.bindService and Context.unbindService. A bind request
 * whose intent names an explicit component is refused when PackageUtils reports that component's
 * package as stopped, and a warning is written through logWarning. Any other request goes straight
 * to the context. bindService derives a caller name from the context and delegates to
 * bindServiceWithName, whose check looks only at the intent's component.
 */
package com.google.android.gms.common.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.util.PackageUtils;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.util.Collections;
import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ConnectionTracker {
    private static boolean initialized;
    private final List<String> stoppedPackages = Collections.emptyList();
    private final List<String> trustedPackages = Collections.emptyList();
    private final List<String> allowedComponents = Collections.emptyList();
    private final List<String> blockedComponents = Collections.emptyList();
    private static final Object lock;
    /**
     * Written once, under lock. It is volatile so that a thread which sees it non-null on the
     * unlocked first check also sees a fully built tracker.
     */
    private static volatile ConnectionTracker instance = null;

    static {
        MethodCollector.i(40091);
        lock = new Object();
        initialized = false;
        MethodCollector.o(40091);
    }

    private ConnectionTracker() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock after the first call, and the
     * inner test stops two racing threads from each creating a tracker. The catch only closes the
     * trace mark before rethrowing.
     */
    public static ConnectionTracker getInstance() {
        MethodCollector.i(40086);
        if (instance == null) {
            synchronized (lock) {
                try {
                    if (instance == null) {
                        instance = new ConnectionTracker();
                    }
                } catch (Throwable th) {
                    MethodCollector.o(40086);
                    throw th;
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        MethodCollector.o(40086);
        return connectionTracker;
    }

    /**
     * Returns false without binding when the intent has an explicit component whose package is
     * stopped. An implicit intent, with a null component, skips the check. Otherwise the result is
     * whatever Context.bindService returns.
     */
    public final boolean bindServiceWithName(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags) {
        MethodCollector.i(40087);
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (PackageUtils.isPackageStopped(context, component.getPackageName())) {
                logWarning("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                MethodCollector.o(40087);
                return false;
            }
        }
        boolean bindService = context.bindService(intent, serviceConnection, flags);
        MethodCollector.o(40087);
        return bindService;
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        MethodCollector.i(40089);
        // The caller name is the runtime class of the context, for example an Activity subclass's
        // fully qualified name.
        boolean bindServiceWithName = bindServiceWithName(context, context.getClass().getName(), intent, serviceConnection, flags);
        MethodCollector.o(40089);
        return bindServiceWithName;
    }

    @Proxy("w")
    @TargetClass("android.util.Log")
    public static int logWarning(String tag, String message) {
        MethodCollector.i(40088);
        // The message passes through LogTextFormatter.filterPath before it reaches Log.w, and the
        // returned int is the one Log.w returns.
        int result = Log.w(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(40088);
        return result;
    }

    public void unbindService(Context context, ServiceConnection serviceConnection) {
        MethodCollector.i(40090);
        context.unbindService(serviceConnection);
        MethodCollector.o(40090);
    }
}

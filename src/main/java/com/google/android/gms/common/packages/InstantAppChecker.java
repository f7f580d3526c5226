/*
 * Reports whether the app runs as an instant app, caching the answer per application context in
 * two static fields that the class lock guards.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    private static Context cachedContext;
    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        MethodCollector.i(40124);
        Context applicationContext = context.getApplicationContext();
        // The cache is reused only when both fields are set and the same application context
        // object is passed. Any other context recomputes the answer and replaces both fields.
        if (cachedContext == null || cachedInstantApp == null || cachedContext != applicationContext) {
            // Cleared first so that if the lookup below throws, the null value forces a recompute
            // on the next call.
            cachedInstantApp = null;
            // On Android O and later the PackageManager answers directly. On earlier versions the
            // instant-apps runtime class on the caller's class loader is the signal, and its
            // absence means false.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException unused) {
                    cachedInstantApp = false;
                }
            }
            cachedContext = applicationContext;
            boolean booleanValue = cachedInstantApp.booleanValue();
            MethodCollector.o(40124);
            return booleanValue;
        }
        boolean cachedValue = cachedInstantApp.booleanValue();
        MethodCollector.o(40124);
        return cachedValue;
    }
}

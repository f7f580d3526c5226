/*
 * Lazily creates one PackageHelper per process and hands it out. The static initializer builds the
 * factory before any call to getHelper can run, and the helper itself is created under the
 * factory's lock on first use.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PackageHelperFactory {
    private static PackageHelperFactory sInstance;
    private PackageHelper helper;

    private final PackageHelper getOrCreateHelper(Context context) {
        PackageHelper packageHelper;
        synchronized (this) {
            MethodCollector.i(40133);
            // The first context passed wins, and later calls get the same helper whatever context
            // they pass. The application context is used when present, so the helper is not tied
            // to a shorter-lived context; otherwise the given context is kept.
            if (this.helper == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                this.helper = new PackageHelper(context);
            }
            packageHelper = this.helper;
            MethodCollector.o(40133);
        }
        return packageHelper;
    }

    public static PackageHelper getHelper(Context context) {
        MethodCollector.i(40134);
        PackageHelper orCreateHelper = sInstance.getOrCreateHelper(context);
        MethodCollector.o(40134);
        return orCreateHelper;
    }

    static {
        MethodCollector.i(40135);
        PackageHelperFactory packageHelperFactory = new PackageHelperFactory();
        sInstance = packageHelperFactory;
        MethodCollector.o(40135);
    }
}

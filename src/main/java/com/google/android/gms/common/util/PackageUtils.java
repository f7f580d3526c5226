package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.packages.PackageHelperFactory;

/**
 * Package state checks used before binding to another package's service.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * True when the package is installed and stopped (force-stopped, or never launched since
     * install); a package that is not installed is not stopped.
     */
    public static boolean isPackageStopped(Context context, String packageName) {
        try {
            ApplicationInfo info = PackageHelperFactory.getHelper(context).getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

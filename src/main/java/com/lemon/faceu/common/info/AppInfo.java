package com.lemon.faceu.common.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lemon.faceu.common.core.FuCore;

/**
 * The app's own identity for the debug version page: its package and installed version, one
 * "[name  ] value" line each.
 */
public class AppInfo {

    public static String info() {
        Context context = FuCore.getCore().getContext();
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        return "[pkg   ] " + context.getPackageName() + "\n"
                + "[inst  ] " + versionName + "\n";
    }
}

/*
 * Reports whether a package is installed. isPackageInstalled scans the installed-package list for
 * an exact name match. If the list holds exactly one entry with a fixed package name, it asks
 * PackageManager about the package directly through hasPackage instead. A null list gives false.
 */
package com.lemon.faceu.common.utils.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

public class PackageInstallChecker {

    /**
     * A successful lookup means installed, and NameNotFoundException means not installed. The
     * GET_ACTIVITIES flag only shapes the returned info, which is ignored here.
     */
    private static boolean hasPackage(Context context, String pkgName) {
        MethodCollector.i(77886);
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            MethodCollector.o(77886);
            return false;
        }

        MethodCollector.o(77886);
        return true;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        MethodCollector.i(77885);
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);

        // When the list holds only com.draletro.beauty, look the package up directly instead.
        if (packageInfoList != null && packageInfoList.size() == 1) {
            if (packageInfoList.get(0).packageName.equals("com.draletro.beauty")) {
                boolean has = hasPackage(context, pkgName);
                MethodCollector.o(77885);
                return has;
            }
        }

        // Name comparison is exact and case-sensitive; the first match returns true.
        if (packageInfoList != null) {
            for (int index = 0; index < packageInfoList.size(); ++index) {
                if (packageInfoList.get(index).packageName.equals(pkgName)) {
                    MethodCollector.o(77885);
                    return true;
                }
            }
        }

        MethodCollector.o(77885);
        return false;
    }
}

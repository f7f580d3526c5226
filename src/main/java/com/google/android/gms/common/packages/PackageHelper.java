/*
 * Thin wrapper over one Context that answers package questions: labels, application and package
 * info, permission checks, which packages share a UID, and whether the caller is an instant app.
 * Most methods forward to the context's PackageManager and let NameNotFoundException reach the
 * caller. isCallingInstantApp and isPackageOfUid choose their strategy by platform version.
 */
package com.google.android.gms.common.packages;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    private final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        MethodCollector.i(40131);
        // Looks up the ApplicationInfo with flags 0 and then asks for its label, so an unknown
        // package throws NameNotFoundException from the first lookup.
        CharSequence applicationLabel = this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
        MethodCollector.o(40131);
        return applicationLabel;
    }

    public int checkCallingOrSelfPermission(String permission) {
        MethodCollector.i(40130);
        // Checks the current Binder caller, or this process when no IPC call is in progress.
        int checkCallingOrSelfPermission = this.context.checkCallingOrSelfPermission(permission);
        MethodCollector.o(40130);
        return checkCallingOrSelfPermission;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        MethodCollector.i(40125);
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, flags);
        MethodCollector.o(40125);
        return applicationInfo;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        MethodCollector.i(40126);
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, flags);
        MethodCollector.o(40126);
        return packageInfo;
    }

    public final PackageInfo getPackageInfoSigned(String packageName, int flags, int userId) throws PackageManager.NameNotFoundException {
        MethodCollector.i(40127);
        // 64 is PackageManager.GET_SIGNATURES; the given flags are not used
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 64);
        MethodCollector.o(40127);
        return packageInfo;
    }

    public final String[] getPackagesForUid(int uid) {
        MethodCollector.i(40128);
        // The result can be null when no package owns the UID, so callers must handle null as well
        // as an array.
        String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
        MethodCollector.o(40128);
        return packagesForUid;
    }

    /**
     * When the Binder caller is this process, the cached InstantAppChecker answer is used. For
     * another caller on O or later, its UID is mapped to a package name and checked, and an
     * unknown UID yields false. Before O, any other caller is reported as not an instant app.
     */
    public boolean isCallingInstantApp() {
        MethodCollector.i(40132);
        boolean result = false;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            boolean isInstantApp = InstantAppChecker.isInstantApp(this.context);
            MethodCollector.o(40132);
            return isInstantApp;
        } else if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                result = this.context.getPackageManager().isInstantApp(nameForUid);
            }
            MethodCollector.o(40132);
            return result;
        } else {
            MethodCollector.o(40132);
            return false;
        }
    }

    public final boolean isPackageOfUid(int uid, String packageName) {
        MethodCollector.i(40129);
        // On KitKat and later, AppOpsManager.checkPackage throws SecurityException when the
        // package is not the UID's, so a normal return means true. Earlier versions search the
        // UID's package list, and a null name or null list gives false. Example: uid 10123 owning
        // {"a.b"} with packageName "a.b" returns true.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService("appops")).checkPackage(uid, packageName);
                MethodCollector.o(40129);
                return true;
            } catch (SecurityException unused) {
                MethodCollector.o(40129);
                return false;
            }
        } else {
            String[] packagesForUid = this.context.getPackageManager().getPackagesForUid(uid);
            if (!(packageName == null || packagesForUid == null)) {
                for (String candidate : packagesForUid) {
                    if (packageName.equals(candidate)) {
                        MethodCollector.o(40129);
                        return true;
                    }
                }
            }
            MethodCollector.o(40129);
            return false;
        }
    }
}

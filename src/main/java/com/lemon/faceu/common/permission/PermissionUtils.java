/*
 * Reports whether runtime permissions are granted, using 0 for granted and -1 for denied, and
 * opens the app's settings page. checkPermissionState picks one of several checks by device brand,
 * platform level and permission. hasPermission and hasAllPermissions reduce that result to
 * booleans.
 */
package com.lemon.faceu.common.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

public class PermissionUtils {
    public static int checkPermissionState(Context context, String permission) {
        MethodCollector.i(77690);
        // On the brand matched here, storage permissions are checked through PackageManager before
        // the SDK test. That check therefore runs even below Android 6.0, and its
        // PERMISSION_GRANTED or PERMISSION_DENIED result is returned as is.
        if ("huawei".equalsIgnoreCase(Build.BRAND) && (permission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE") || permission.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE"))) {
            int checkPermission = context.getPackageManager().checkPermission(permission, context.getPackageName());
            MethodCollector.o(77690);
            return checkPermission;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodCollector.o(77690);
            return 0;
        } else {
            try {
                // Audio recording skips the app-op path and relies only on the permission grant.
                if ("android.permission.RECORD_AUDIO".equals(permission)) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
                    MethodCollector.o(77690);
                    return checkSelfPermission;
                }
                // Permissions without an app-op fall back to checkSelfPermission alone. Those with
                // one must pass both the noteProxyOp check, which must not return MODE_IGNORED,
                // and the grant check.
                String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
                int state = 0;
                if (TextUtils.isEmpty(permissionToOp)) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        state = -1;
                    }
                } else if (AppOpsManagerCompat.noteProxyOp(context, permissionToOp, context.getPackageName()) == AppOpsManagerCompat.MODE_IGNORED || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    state = -1;
                }
                MethodCollector.o(77690);
                return state;
            } catch (Throwable unused) {
                MethodCollector.o(77690);
                return -1;
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        MethodCollector.i(77692);
        boolean granted = checkPermissionState(context, permission) == 0;
        MethodCollector.o(77692);
        return granted;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        MethodCollector.i(77691);
        // A null or empty array returns false, not a vacuous true. Otherwise the loop stops at the
        // first permission that is not granted.
        if (permissions == null || permissions.length == 0) {
            MethodCollector.o(77691);
            return false;
        }
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            if (!hasPermission(context, permissions[i])) {
                MethodCollector.o(77691);
                return false;
            }
        }
        MethodCollector.o(77691);
        return true;
    }

    public static void openAppSettings(Context context) {
        MethodCollector.i(77689);
        // Reads a package name from stored config; the key is used as given. The value decides
        // whether a specific package is launched instead of the system details page.
        String settingsPackage = SysConfigStorage.getInstance().getString(43);
        StringBuilder sb = new StringBuilder();
        sb.append("package:");
        sb.append(context.getPackageName());
        if (!MiscUtils.isEmptyString(settingsPackage)) {
            try {
                // If this throws, for instance because no launch intent was found, the catch falls
                // back to the system details page for this app.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(settingsPackage));
            } catch (Exception unused) {
                try {
                    // The "package:<name>" data URI selects this app's details page. Failures to
                    // start it are only logged.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse(sb.toString()));
                    context.startActivity(intent);
                } catch (Exception unused2) {
                    Logger.e("PermissionManager", "go to setting page error");
                }
            }
        } else {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse(sb.toString()));
                context.startActivity(intent);
            } catch (Exception unused3) {
                Logger.e("PermissionManager", "go to setting page error");
            }
        }
        MethodCollector.o(77689);
    }
}

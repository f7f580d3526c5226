/*
 * Permission checker that counts a permission as granted unless runtime permissions apply and the
 * system reports it denied. checkPermission walks the requested permissions in order through
 * checkSinglePermission, reporting the first denial or one final grant, and hasPermission checks a
 * single permission the same way.
 */
package com.ss.android.downloadlib.impl.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.download.api.config.DownloadPermissionChecker;
import com.ss.android.download.api.config.IPermissionCallback;
import com.ss.android.downloadlib.util.ToolUtils;

public class DefaultPermissionChecker implements DownloadPermissionChecker {
    @Override
    public void checkPermission(@Nullable Activity activity, @NonNull String[] perms, IPermissionCallback callback) {
        // Without a callback nothing is checked. The loop stops at the first denied permission;
        // onGranted fires only when the last index passes, so an empty perms array triggers
        // neither callback.
        if (callback != null) {
            for (int i = 0; i < perms.length; i ++) {
                if (!checkSinglePermission(activity, perms[i])) {
                    callback.onDenied(perms[i]);
                    return;
                } else if (i == perms.length - 1) {
                    callback.onGranted();
                }
            }
        }
    }

    @Override
    public boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return checkSinglePermission(context, permission);
    }

    /**
     * Returns true for a null context, a device below M, or an app targeting below M, where
     * runtime checks do not apply; a result other than granted or denied also counts as granted.
     */
    private boolean checkSinglePermission(@Nullable Context context, @NonNull String permission) {
        if (context == null) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int version = ToolUtils.getTargetSdkVersion(context);
        if (version < Build.VERSION_CODES.M) {
            return true;
        }

        switch (context.checkSelfPermission(permission)) {
            case PackageManager.PERMISSION_GRANTED:
                return true;
            case PackageManager.PERMISSION_DENIED:
                return false;
        }

        return true;
    }
}

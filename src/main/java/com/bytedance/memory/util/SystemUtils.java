/*
 * Process and device helpers for the memory monitor: heap use as a percentage of the runtime's
 * maximum heap, recursive deletion that goes through a path-guarded delete, a debuggable-flag
 * check and enabling or disabling a manifest component.
 */
package com.bytedance.memory.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lm.components.log.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class SystemUtils {

    /**
     * -1 means not read yet; the maximum heap is read once and then reused.
     */
    private static long maxMemoryCache = -1;

    public static float getMemoryUsageRate() {
        // Used heap is total minus free, divided by max heap to four places with half-up rounding,
        // then times 100: 96 MB used of 256 MB gives 0.3750, so 37.5.
        final float currentRate = (float) new BigDecimal(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
                .divide(new BigDecimal(getMaxMemory()), 4, RoundingMode.HALF_UP).doubleValue() * 100;
        MemoryLog.debug("currentRate %f", currentRate);
        return currentRate;
    }

    private static long getMaxMemory() {
        if (maxMemoryCache != -1) {
            return maxMemoryCache;
        }
        maxMemoryCache = Runtime.getRuntime().maxMemory();
        return maxMemoryCache;
    }

    public static void deleteRecursively(File src) {
        if (src == null || !src.exists()) {
            return;
        }
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            // A null from listFiles, as for an unreadable directory, is treated as an empty
            // listing.
            for (File file : files != null ? files : new File[0]) {
                if (file.isFile()) {
                    FileHook_delete(file);
                } else if (src.isDirectory()) {
                    deleteRecursively(file);
                }
            }
        }
        // The directory is deleted last, after its entries; if the guard refuses any entry, the
        // directory stays non-empty and this delete fails.
        FileHook_delete(src);
    }

    // Replaces File.delete and only deletes paths the app allows.
    @TargetClass("java.io.File")
    @Proxy("delete")
    public static boolean FileHook_delete(File file) {
        Logger.w("FileHook", "hook_delete");
        // Deletes only when the path guard accepts the absolute path; false means the guard
        // refused or the delete failed.
        return file instanceof File && com.draletro.beauty.filehook.DeletePathGuard.canDelete(file.getAbsolutePath()) && file.delete();
    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        // Any exception while reading the flags is swallowed, leaving the result false.
        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            // ignore
        }
        return debuggable;
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        if (cls != null) {
            ComponentName componentName = new ComponentName(context, cls);
            PackageManager pm = context.getPackageManager();
            // DONT_KILL_APP keeps the process running after the state change; a null class does
            // nothing.
            pm.setComponentEnabledSetting(componentName, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}

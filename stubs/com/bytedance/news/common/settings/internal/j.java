/*
 * Stand-in for the settings SDK's process utility (obfuscated name): whether the context runs in
 * the app's main process (the one named after its package).
 */
package com.bytedance.news.common.settings.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class j {
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}

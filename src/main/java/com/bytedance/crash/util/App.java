package com.bytedance.crash.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Process facts the crash SDK needs.
 */
public final class App {
    private static volatile String curProcessName;

    private App() {
    }

    /** The name of this process: from the activity manager, else the application's own name. */
    public static String getCurProcessName(Context context) {
        String name = curProcessName;
        if (name != null) {
            return name;
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (name == null) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            name = context.getPackageName();
        }
        curProcessName = name;
        return name == null ? "" : name;
    }
}

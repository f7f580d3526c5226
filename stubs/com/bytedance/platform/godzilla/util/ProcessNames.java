/*
 * Stand-in for Godzilla's process-name lookup.
 */
package com.bytedance.platform.godzilla.util;

import android.app.Application;
import android.content.Context;

public class ProcessNames {
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}

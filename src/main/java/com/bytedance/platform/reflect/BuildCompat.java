/*
 * Reports whether the device runs Android P or later, counting an O_MR1 preview build as P.
 */
package com.bytedance.platform.reflect;

import android.os.Build;

public final class BuildCompat {
    public static boolean isAtLeastAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && Build.VERSION.PREVIEW_SDK_INT > 0);
    }
}

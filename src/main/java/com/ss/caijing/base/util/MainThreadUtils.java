package com.ss.caijing.base.util;

import android.os.Looper;

public class MainThreadUtils {
    /**
     * Whether the caller runs on the main (UI) thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

/*
 * Holds three static Runnable slots for block start, end and timeout; each getter loads its slot
 * into a local and returns nothing.
 */
package com.bytedance.apm.block;

public final class BlockCallbacks {
    private static Runnable onStartCallback;
    private static Runnable onEndCallback;
    private static Runnable onTimeoutCallback;

    // Reads the callback without invoking it
    public static void getOnStartCallback() {
        Runnable runnable = onStartCallback;
    }

    public static void getOnEndCallback() {
        Runnable runnable = onEndCallback;
    }

    public static void getOnTimeoutCallback() {
        Runnable runnable = onTimeoutCallback;
    }
}

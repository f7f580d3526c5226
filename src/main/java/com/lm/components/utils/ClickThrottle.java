package com.lm.components.utils;

import android.os.SystemClock;

/**
 * One throttle for the app's clicks: a click within the interval after the last allowed one is
 * "fast" and should be ignored; an allowed click starts a new interval.
 */
public class ClickThrottle {
    private static final long DEFAULT_INTERVAL_MS = 500;
    private static long lastClickTime;

    /**
     * True when the last allowed click was less than intervalMs ago; otherwise records this click.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static boolean isThrottled() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static boolean isThrottled(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isTooFrequent(long intervalMs) {
        return isFastClick(intervalMs);
    }

    /**
     * Starts a new interval from now, as an allowed click does.
     */
    public static synchronized void recordClick() {
        lastClickTime = SystemClock.elapsedRealtime();
    }
}

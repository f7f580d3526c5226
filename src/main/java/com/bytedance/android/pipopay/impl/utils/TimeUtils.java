package com.bytedance.android.pipopay.impl.utils;

/**
 * Time as the pay server takes it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Seconds since the epoch, as text. */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}

package android.ss.com.vboost.utils;

import android.util.Log;

/**
 * The boost service's log, written to logcat under a "vboost-" tag.
 */
public class Logger2 {
    private static final String PREFIX = "vboost-";

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}

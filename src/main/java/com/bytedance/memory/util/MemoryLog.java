/*
 * Routes memory-module logging through one logger, by default writing to Android's debug log under
 * the tag memory only while the debug flag or debugEnabled is set. Errors are turned into debug
 * output with the formatted message followed by the stack trace.
 */
package com.bytedance.memory.util;

import android.util.Log;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Logger of the memory module.
 */
public final class MemoryLog {

    public static boolean debugEnabled = false;
    /**
     * Volatile so every thread sees the same logger; the null checks in error and debug make a
     * null logger silence both entry points.
     */
    private static volatile Logger logger = new AndroidLogger();

    public static void error(Throwable throwable, String format, Object... args) {
        if (logger == null) {
            return;
        }
        logger.error(throwable, format, args);
    }

    public static void debug(String format, Object... args) {
        if (logger == null) {
            return;
        }
        logger.debug(format, args);
    }

    public interface Logger {
        public void error(Throwable throwable, String format, Object... args);

        public void debug(String format, Object... args);
    }

    private static class AndroidLogger implements Logger {

        // Replaces Log.d and passes the message through the app's filter first.
        @TargetClass("android.util.Log")
        @Proxy("d")
        public static int Log_d(String tag, String msg) {
            return Log.d(tag, com.draletro.beauty.filehook.LogTextFormatter.format(msg));
        }

        @Override
        public void error(Throwable throwable, String format, Object... args) {
            // The combined text is passed as an argument to "%s" so that percent signs in the
            // message or stack trace are not read as format specifiers a second time.
            debug("%s", String.format(format, args) + "\n" + Log.getStackTraceString(throwable));
        }

        @Override
        public void debug(String format, Object... args) {
            if (DebugConfig.DEBUG || debugEnabled) {
                String msg = String.format(format, args);

                // Messages of 4000 characters or more are logged one line per entry, since the
                // platform log truncates long entries; a single line over the limit is still
                // logged whole.
                if (msg.length() < 4000) {
                    Log_d("memory", msg);
                } else {
                    // The -1 limit keeps trailing empty strings, so blank lines at the end are
                    // logged too.
                    final String[] split = msg.split("\n", -1);
                    for (String s : split) {
                        Log_d("memory", s);
                    }
                }
            }

        }
    }
}

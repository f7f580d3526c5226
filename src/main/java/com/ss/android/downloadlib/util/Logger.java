/*
 * Static logging facade over android.util.Log with one global level threshold and an optional
 * extra writer. Each level method drops null input and writes to Logcat only when the threshold
 * allows that priority. The i, w, e and k methods also forward to the registered ILogWriter
 * whatever the threshold. d, i, w, e and k pass their tags through getTag, while v uses its tag as
 * given; the debug-only helpers turn errors into exceptions when the downloader library's logger
 * is in debug mode.
 */
package com.ss.android.downloadlib.util;

import android.text.TextUtils;
import android.util.Log;

@SuppressWarnings("unused")
public class Logger {

    /**
     * Default tag used when no tag, or an empty one, is supplied.
     */
    private static final String TAG = "DownloadImplLogger";
    private static final String DOWNLOAD_TAG_PREFIX = "download_impl-";
    /**
     * Threshold compared with Log priorities (VERBOSE 2 up to ERROR 6); a message reaches Logcat
     * when mLevel is at or below its priority, so the default INFO hides v and d.
     */
    private static int mLevel = Log.INFO;
    /**
     * Optional secondary sink set by registerLogHandler; while it is null nothing is forwarded.
     */
    private static ILogWriter sLogWriter;

    public static void setLogLevel(int level) {
        mLevel = level;
    }

    public static int getLogLevel() { return mLevel; }

    /**
     * True for level DEBUG (3) or VERBOSE (2), the levels at which d messages reach Logcat.
     */
    public static boolean debug() {
        return mLevel <= Log.DEBUG;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    /**
     * The tag goes to Log.v without the prefix that getTag adds for the other levels.
     */
    public static void v(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (mLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static void v(String tag, String msg, Throwable tr) {
        // Returns early only when both are null; a null msg with a throwable is still logged.
        if (msg == null && tr == null) {
            return;
        }

        if (mLevel <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * Example: "net" becomes "download_impl-net", and null or empty gives TAG. The overloads
     * without a tag pass TAG, which is non-empty, so it comes back as
     * "download_impl-DownloadImplLogger".
     */
    public static String getTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return DOWNLOAD_TAG_PREFIX + tag;
        }
        return TAG;
    }

    public static void d(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (mLevel <= Log.DEBUG) {
            Log.d(getTag(tag), msg);
        }
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }

        if (mLevel <= Log.DEBUG) {
            Log.d(getTag(tag), msg, tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (mLevel <= Log.INFO) {
            Log.i(getTag(tag), msg);
        }

        // The writer receives the message even when the threshold suppressed the Logcat line.
        if (sLogWriter != null) {
            sLogWriter.logI(getTag(tag), msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }

        if (mLevel <= Log.INFO) {
            Log.i(getTag(tag), msg, tr);
        }

        if (sLogWriter != null) {
            sLogWriter.logI(getTag(tag), msg, tr);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (mLevel <= Log.WARN) {
            Log.w(getTag(tag), msg);
        }

        if (sLogWriter != null) {
            sLogWriter.logW(getTag(tag), msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }

        if (mLevel <= Log.WARN) {
            Log.w(getTag(tag), msg, tr);
        }

        if (sLogWriter != null) {
            sLogWriter.logW(getTag(tag), msg, tr);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (mLevel <= Log.ERROR) {
            Log.e(getTag(tag), msg);
        }
        
        if (sLogWriter != null) {
            sLogWriter.logE(getTag(tag), msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }

        if (mLevel <= Log.ERROR) {
            Log.e(getTag(tag), msg, tr);
        }

        if (sLogWriter != null) {
            sLogWriter.logE(getTag(tag), msg, tr);
        }
    }

    /**
     * 用于打印内部的数据 Value 等.
     */
    public static void k(String msg) {
        k(TAG, msg);
    }

    /**
     * Logcat output uses debug priority, so it needs level DEBUG or lower; the writer receives it
     * through logK regardless.
     */
    public static void k(String tag, String msg) {
        if (mLevel <= Log.DEBUG) {
            Log.d(getTag(tag), msg);
        }

        if (sLogWriter != null) {
            sLogWriter.logK(getTag(tag), msg);
        }
    }

    /**
     * Frame 0 is st itself, so frames 1 to deep-1 are printed, one per line, as SimpleClass.method
     * at verbose level. Example: deep 3 prints the caller and the caller's caller. Any exception
     * is swallowed.
     */
    public static void st(String tag, int deep) {
        try {
            Exception e = new Exception();
            StackTraceElement[] se = e.getStackTrace();
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < Math.min(deep, se.length); i++) {
                if (i > 1) sb.append("\n");
                // 去掉类名中包名的部分
                sb.append(getSimpleClassName(se[i].getClassName())).append(".").append(se[i].getMethodName());
            }
            Logger.v(getTag(tag), sb.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Example: "a.b.Foo" gives "Foo"; a name without dots is returned unchanged.
     */
    private static String getSimpleClassName(String className) {
        int lastIndex = className.lastIndexOf(".");
        if (lastIndex < 0) {
            return className;
        }
        return className.substring(lastIndex + 1);
    }

    /**
     * Always prints the stack trace; only when the downloader library's logger is in debug mode is
     * it rethrown wrapped in a RuntimeException, otherwise the method returns normally.
     */
    public static void throwException(Throwable e) {
        if (e == null) {
            return;
        }
        e.printStackTrace();
        if (com.ss.android.socialbase.downloader.logger.Logger.debug()) {
            throw new RuntimeException("Error! Now in debug, we alert to you to correct it !", e);
        }
    }

    /**
     * Throws only in the downloader library's debug mode; otherwise errorInfo is dropped without
     * being logged.
     */
    public static void alertErrorInfo(String errorInfo) {
        if (com.ss.android.socialbase.downloader.logger.Logger.debug()) {
            throw new IllegalStateException(errorInfo);
        }
    }

    /**
     * Replaces any earlier writer; passing null stops forwarding.
     */
    public static void registerLogHandler(ILogWriter logWriter) {
        sLogWriter = logWriter;
    }

    /**
     * Every hook has an empty default body, so a writer overrides only the ones it needs. There
     * are no verbose or debug hooks, so v and d output never reaches a writer.
     */
    public static abstract class ILogWriter {
        public void logE(String tag, String msg) {}
        public void logE(String tag, String msg, Throwable tr) {}
        public void logW(String tag, String msg) {}
        public void logW(String tag, String msg, Throwable tr) {}
        public void logI(String tag, String msg) {}
        public void logI(String tag, String msg, Throwable tr) {}
        public void logK(String tag, String msg) {}
    }

}

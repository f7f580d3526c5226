/*
 * Holds the FormattingLogger contract for printf-style logging along with its default
 * implementation. The default calls String.format only when arguments are present. It then passes
 * the message to a level-specific helper that applies LogTextFormatter.format and writes to
 * android.util.Log.
 */
package com.bytedance.apm.log2;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class LoggerHolder {


    public static interface FormattingLogger {
        void e(String tag, String format, Object... args);

        void i(String tag, String format, Object... args);

        void w(String tag, String format, Object... args);
    }

    /**
     * Shared default used by FormatLogFacade; its static helpers are annotated as proxies for the
     * android.util.Log call of the same level.
     */
    public static FormattingLogger defaultLogger = new FormattingLogger() {
        @Proxy("i")
        @TargetClass("android.util.Log")
        public static int logInfoProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.i(tag, msg);
        }

        @Proxy("w")
        @TargetClass("android.util.Log")
        public static int logWarnProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.w(tag, msg);
        }

        @Proxy("e")
        @TargetClass("android.util.Log")
        public static int logErrorProxy(String tag, String msg) {
            msg = LogTextFormatter.format(msg);
            return Log.e(tag, msg);
        }

        @Override
        public void e(String tag, String format, Object... args) {
            // Without arguments the format string is logged verbatim, so e("t", "100% done") keeps
            // the percent sign, while e("t", "%d files", 3) logs "3 files". A format that does not
            // match its arguments makes String.format throw to the caller.
            String message = format;
            if (args != null && args.length != 0) {
                message = String.format(format, args);
            }
            logErrorProxy(tag, message);

        }

        @Override
        public void i(String tag, String format, Object... args) {

            // Same rule as e: the message is formatted only when arguments exist.
            String message = format;
            if (args != null && args.length != 0) {
                message = String.format(format, args);
            }
            logInfoProxy(tag, message);
        }

        @Override
        public void w(String tag, String format, Object... args) {

            // Same rule as e: the message is formatted only when arguments exist.
            String message = format;
            if (args != null && args.length != 0) {
                message = String.format(format, args);
            }
            logWarnProxy(tag, message);
        }
    };
}

/*
 * Static facade for printf-style logging that forwards error, info and warning calls to a
 * FormattingLogger, which starts as LoggerHolder.defaultLogger.
 */
package com.bytedance.apm.log2;

public class FormatLogFacade {

    private static LoggerHolder.FormattingLogger formatter = LoggerHolder.defaultLogger;



    public static void e(String tag, String format, Object... args) {
        // Calls are silently dropped while the formatter is null.
        if (formatter != null) {
            formatter.e(tag, format, args);
        }
    }

    public static void i(String tag, String format, Object... args) {
        if (formatter != null) {
            formatter.i(tag, format, args);
        }
    }

    public static void w(String tag, String format, Object... args) {
        if (formatter != null) {
            formatter.w(tag, format, args);
        }
    }

}

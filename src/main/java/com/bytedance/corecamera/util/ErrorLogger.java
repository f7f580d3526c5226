/*
 * A sink for caught Throwables that ignores them, so a call neither logs nor rethrows.
 */
package com.bytedance.corecamera.util;

public class ErrorLogger {
    public static void handleThrowable(Throwable e) {
        // Intentionally does nothing.
    }
}

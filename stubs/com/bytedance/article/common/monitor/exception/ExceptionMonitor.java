/*
 * Stand-in for the maker's exception monitor: a state the code should never reach is logged (no
 * monitoring service here).
 */
package com.bytedance.article.common.monitor.exception;

import android.util.Log;

public final class ExceptionMonitor {
    private ExceptionMonitor() {
    }

    public static void ensureNotReachHere(String message) {
        Log.e("ExceptionMonitor", "not reach here: " + message);
    }

    public static void ensureNotReachHere(Throwable throwable) {
        Log.e("ExceptionMonitor", "not reach here", throwable);
    }
}

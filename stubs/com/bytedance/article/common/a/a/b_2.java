/*
 * Stand-in for the maker's exception monitor under its obfuscated name: a state the code should
 * never reach is logged (no monitoring service here).
 */
package com.bytedance.article.common.a.a;

import com.bytedance.article.common.monitor.exception.ExceptionMonitor;

public final class b_2 {
    private b_2() {
    }

    public static void ensureNotReachHere(Throwable throwable) {
        ExceptionMonitor.ensureNotReachHere(throwable);
    }
}

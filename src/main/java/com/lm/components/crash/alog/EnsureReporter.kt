/*
 * Forwards a throwable, which may be null, to c_2.ensureNotReachHere between paired
 * MethodCollector calls.
 */
package com.lm.components.crash.alog

import com.bytedance.crash.c_2
import com.bytedance.frameworks.apm.trace.MethodCollector

class EnsureReporter {
    fun ensureNotReachHere(e: Throwable?) {
        MethodCollector.i(4447)
        c_2.ensureNotReachHere(e)
        MethodCollector.o(4447)
    }
}

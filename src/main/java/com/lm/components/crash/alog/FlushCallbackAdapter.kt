/*
 * Adapts a Kotlin lambda to c_2: each od call runs the given flush function once, between paired
 * MethodCollector calls.
 */
package com.lm.components.crash.alog

import com.bytedance.crash.a.c_2
import com.bytedance.frameworks.apm.trace.MethodCollector

internal class FlushCallbackAdapter(private val flushAlogDataToFile: () -> Unit) : c_2 {

    override fun od() {
        MethodCollector.i(4449)
        flushAlogDataToFile()
        MethodCollector.o(4449)
    }
}

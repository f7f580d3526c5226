/*
 * Adapts an AlogUploadStrategy to d_2: n passes its path and timestamp unchanged to
 * collectLogFiles, and also closes the MethodCollector pair before that list is returned.
 */
package com.lm.components.crash.alog

import com.bytedance.crash.a.d_2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.crash2.AlogUploadStrategy

internal class LogCollectorAdapter(private val alogUploadStrategy: AlogUploadStrategy) : d_2 {

    override fun n(path: String?, timestamp: Long): MutableList<String> {
        MethodCollector.i(4450)
        return alogUploadStrategy.collectLogFiles(path, timestamp).also {
            MethodCollector.o(4450)
        }
    }
}

/*
 * A single shared (Boolean) -> Unit that ignores its argument, for callers that must pass a
 * callback but need no result.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.frameworks.apm.trace.MethodCollector

/** 忽略布尔结果的空回调 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    init {
        MethodCollector.i(86004)
        MethodCollector.o(86004)
    }

    override fun invoke(value: Boolean) {
        MethodCollector.i(86003)
        MethodCollector.o(86003)
    }
}

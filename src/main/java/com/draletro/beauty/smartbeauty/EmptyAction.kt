/*
 * Shared no-op function for places that need a callback but have nothing to do.
 */
package com.draletro.beauty.smartbeauty

import com.bytedance.frameworks.apm.trace.MethodCollector

public object EmptyAction : () -> Unit {
    override fun invoke() {
        MethodCollector.i(90049)
        MethodCollector.o(90049)
    }
}

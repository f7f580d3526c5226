/*
 * Reports nothing as disabled: isDisabled returns false on every call.
 */
package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector

object FeatureToggles {
    private var enabledByDefault: Boolean = true

    init {
        MethodCollector.i(91192)
        MethodCollector.o(91192)
    }

    fun isDisabled(): Boolean {
        return false
    }
}

package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector

object AbSwitchFlags {

    private var flagActive = true
    private var switchEnabled = true

    init {
        MethodCollector.i(91190)
        MethodCollector.o(91190)
    }

    /**
     * Fixed at false. flagActive and switchEnabled are not read.
     */
    fun isLegacyMode(): Boolean {
        return false
    }
}

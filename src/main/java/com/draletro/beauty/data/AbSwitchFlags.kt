package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector

object AbSwitchFlags {

    /**
     * The object itself, as callers that go through an instance name it.
     */
    @JvmField
    val instance = this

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

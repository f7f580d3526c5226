package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector

object AppSettings {

    /**
     * The object itself, as callers that go through an instance name it.
     */
    @JvmField
    val instance = this

    init {
        MethodCollector.i(91191)
        MethodCollector.o(91191)
    }

    /**
     * Fixed at false whatever the caller's state.
     */
    fun needShowSideBar(): Boolean {
        return false
    }
}

package com.bytedance.strategy

import com.bytedance.util.Logger
import kotlin.jvm.JvmStatic

object StrategyLogger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        // All strategy logs share the "StrategyLog-" prefix before the caller's tag, so one filter
        // catches them all.
        Logger.d("StrategyLog-$tag", msg)
    }

    /** Same as d, under the name the capture strategies call. */
    @JvmStatic
    fun logDebug(tag: String, msg: String) = d(tag, msg)
}

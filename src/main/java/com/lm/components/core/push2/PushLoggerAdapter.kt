package com.lm.components.core.push2

import com.lm.components.log.Logger
import com.lm.components.push.api.PushLogger

/**
 * Forwards each PushLogger level to the matching Logger level, with tag, text and throwable
 * unchanged.
 */
class PushLoggerAdapter : PushLogger {
    override fun d(tag: String, text: String) {
        Logger.d(tag, text)
    }

    override fun i(tag: String, text: String) {
        Logger.i(tag, text)
    }

    override fun w(tag: String, text: String) {
        Logger.w(tag, text)
    }

    override fun e(tag: String, text: String) {
        Logger.e(tag, text)
    }

    override fun e(tag: String, text: String, tr: Throwable) {
        Logger.e(tag, text, tr)
    }
}

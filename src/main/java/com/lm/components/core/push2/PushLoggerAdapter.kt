package com.lm.components.core.push2

import com.lm.components.log.Logger2
import com.lm.components.push.api.PushLogger

/**
 * Forwards each PushLogger level to the matching Logger2 level, with tag, text and throwable
 * unchanged.
 */
class PushLoggerAdapter : PushLogger {
    override fun d(tag: String, text: String) {
        Logger2.d(tag, text)
    }

    override fun i(tag: String, text: String) {
        Logger2.i(tag, text)
    }

    override fun w(tag: String, text: String) {
        Logger2.w(tag, text)
    }

    override fun e(tag: String, text: String) {
        Logger2.e(tag, text)
    }

    override fun e(tag: String, text: String, tr: Throwable) {
        Logger2.e(tag, text, tr)
    }
}

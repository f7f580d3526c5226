package com.draletro.beauty.passport

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger
import com.lm.components.passport.api.Logger as LogProvider

/**
 * Forwards the passport component's debug and error logs to Logger, keeping tag and text
 * unchanged.
 */
class PassportLogger : LogProvider {

    override fun debug(tag: String, text: String) {
        MethodCollector.i(89460)
        Logger.d(tag, text)
        MethodCollector.o(89460)
    }

    override fun error(tag: String, text: String) {
        MethodCollector.i(89461)
        Logger.e(tag, text)
        MethodCollector.o(89461)
    }

}

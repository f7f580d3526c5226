package com.lm.components.reportconfig

import com.lm.components.log.Logger2
import com.lm.components.report.ReportLogger

/**
 * Adapts ReportLogger onto Logger2, passing tag, message and throwable through; throwable may be
 * null.
 */
class CoreReportLogger : ReportLogger {

    override fun d(tag: String, msg: String) {
        Logger2.d(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        Logger2.e(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String) {
        Logger2.i(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        Logger2.v(tag, msg)
    }

    override fun w(tag: String, msg: String, throwable: Throwable?) {
        Logger2.w(tag, msg, throwable)
    }

}

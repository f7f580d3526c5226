package com.lm.components.reportconfig

import com.lm.components.log.Logger
import com.lm.components.report.ReportLogger

/**
 * Adapts ReportLogger onto Logger, passing tag, message and throwable through; throwable may be
 * null.
 */
class CoreReportLogger : ReportLogger {

    override fun d(tag: String, msg: String) {
        Logger.d(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        Logger.e(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String) {
        Logger.i(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        Logger.v(tag, msg)
    }

    override fun w(tag: String, msg: String, throwable: Throwable?) {
        Logger.w(tag, msg, throwable)
    }

}

package com.lm.components.report

/**
 * Where the report component and the analytics SDK write their log lines; the app supplies it to
 * [ReportManager.init].
 */
interface ReportLogger {
    fun d(tag: String, msg: String)

    fun e(tag: String, msg: String, throwable: Throwable?)

    fun i(tag: String, msg: String)

    fun v(tag: String, msg: String)

    fun w(tag: String, msg: String, throwable: Throwable?)
}

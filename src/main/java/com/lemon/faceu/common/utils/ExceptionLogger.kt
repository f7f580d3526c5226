package com.lemon.faceu.common.utils

/**
 * The name some callers use for [ErrorLogger].
 */
object ExceptionLogger {

    @JvmStatic
    fun log(tr: Throwable?) = ErrorLogger.logException(tr)

    @JvmStatic
    fun logException(tr: Throwable?) = ErrorLogger.logException(tr)
}

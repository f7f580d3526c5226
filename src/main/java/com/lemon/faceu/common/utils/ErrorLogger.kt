package com.lemon.faceu.common.utils

import com.lm.components.log.Logger

/**
 * Writes caught exceptions, with their stack traces, to the app log. The names are those the
 * callers use; all of them log the same way.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun logException(tr: Throwable?) {
        if (tr != null) {
            Logger.logException(TAG, tr)
        }
    }

    @JvmStatic
    fun log(tr: Throwable?) = logException(tr)

    @JvmStatic
    fun logError(tr: Throwable?) = logException(tr)

    @JvmStatic
    fun logThrowable(tr: Throwable?) = logException(tr)

    @JvmStatic
    fun report(tr: Throwable?) = logException(tr)

    @JvmStatic
    fun reportException(tr: Throwable?) = logException(tr)
}

package com.draletro.beauty.shootsamecamera

/**
 * Keeps the log id of the latest looks list response, so what follows it can be traced to that
 * response.
 */
object ShootSameLogHelper {

    var logId: String = ""
        private set

    fun updateLogId(logId: String) {
        this.logId = logId
    }
}

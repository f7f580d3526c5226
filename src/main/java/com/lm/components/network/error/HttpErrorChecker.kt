package com.lm.components.network.error

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException

/**
 * Sorts a failed request's exception into the status the monitor reports: the server's HTTP
 * status when it answered with one, 1 (unknown) otherwise.
 */
object HttpErrorChecker {

    const val STATUS_UNKNOWN = 1

    /**
     * [hostName] is left for the caller to fill from the request info; this check knows no host.
     */
    @JvmStatic
    fun checkHttpRequestException(ex: Throwable?, hostName: Array<String?>): Int {
        return (ex as? HttpResponseException)?.statusCode ?: STATUS_UNKNOWN
    }
}

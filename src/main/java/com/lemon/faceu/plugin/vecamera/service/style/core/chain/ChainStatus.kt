/*
 * Holds the two node status codes, 0 for success and 1 for failure, as properties and as
 * functions.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.chain

class ChainStatus {
    companion object {
        val successResult = RESULT_SUCCESS
        val failedResult = RESULT_FAILED

        fun success(): Int = successResult

        fun failure(): Int = failedResult

        private const val RESULT_SUCCESS = 0
        private const val RESULT_FAILED = 1
    }
}

/*
 * Holds the most recent download parameters process-wide, so callers can tell whether a new
 * request repeats the last one.
 */
package com.lorsavia.lite.creator.preview

object DownloadParamCache {
    private var lastFlag = false
    private var lastParams: Params? = null

    fun setLastParams(mLastDownloadParams: Params) {
        lastParams = mLastDownloadParams
    }

    /**
     * Compares only flag and resourceId, not type. Returns false before any setLastParams call or
     * after clearLastParams.
     */
    fun isSameParams(flag: Boolean, mLastDownloadParams: Params) =
        (lastFlag == flag && lastParams != null && lastParams?.resourceId == mLastDownloadParams.resourceId)

    fun clearLastParams() {
        lastParams = null
    }

    data class Params(val resourceId: Long, val type: Int)
}

/*
 * Callback for URL load failures, given an error code and message.
 */
package com.bytedance.sdk.bytebridge.loader

/**
 * URL 加载错误回调接口
 */
interface LoadErrorCallback {
    fun onError(errorCode: Int, errorMsg: String?)
}

package com.bytedance.sdk.bridge.js.spec

/**
 * Description:told how a message to the page went: 0 on success, a negative code with the reason
 * otherwise
 */
interface JsCallback {
    fun complete(code: Int, msg: String?)
}

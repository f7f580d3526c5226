package com.bytedance.sdk.bridge.core

import org.json.JSONObject

/**
 * Description:the result a bridge method returns: a code, a message and its data
 */
class BridgeResult2(val code: Int, val message: String?, val data: JSONObject?) {

    companion object {
        const val CODE_SUCCESS = 1
        const val CODE_ERROR = 0

        fun createSuccessResult(data: JSONObject?): BridgeResult2 = BridgeResult2(CODE_SUCCESS, "success", data)

        fun createErrorResult(): BridgeResult2 = BridgeResult2(CODE_ERROR, "error", null)

        /** A success with the given data and message. */
        fun createResult(data: JSONObject?, message: String?): BridgeResult2 = BridgeResult2(CODE_SUCCESS, message, data)
    }
}

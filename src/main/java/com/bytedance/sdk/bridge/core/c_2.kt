package com.bytedance.sdk.bridge.core

import org.json.JSONObject

/**
 * A bridge method's result (obfuscated name, as its callers name it): a code (1 success, 0
 * failure), a message and the data returned to the page.
 */
class c_2(val code: Int, val message: String?, val data: JSONObject?) {

    /** Builds results. */
    class Factory {
        /** A success with its data and message. */
        fun v(data: JSONObject?, msg: String?): c_2 = c_2(CODE_SUCCESS, msg, data)
    }

    companion object {
        const val CODE_SUCCESS = 1
        const val CODE_FAIL = 0

        @JvmField
        val cdZ = Factory()

        /** A result read from a task's answer: its "code" (success when absent), "msg" and "data". */
        @JvmStatic
        fun a(json: JSONObject?): c_2 =
            c_2(json?.optInt("code", CODE_SUCCESS) ?: CODE_SUCCESS, json?.optString("msg"), json?.optJSONObject("data") ?: json)
    }
}

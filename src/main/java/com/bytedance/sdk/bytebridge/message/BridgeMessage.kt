/*
 * Holds one bridge message; the secondary constructor parses it from the JSON sent by the page.
 */
package com.bytedance.sdk.bytebridge.message

import org.json.JSONObject

class BridgeMessage(
    private val type: String,

    val callbackId: String,
    private val version: Int,
    val params: JSONObject?,

    val currentUrl: String,
    val function: String
) {

    /**
     * Missing keys fall back to empty strings, version 0 and null params; function gets the
     * namespace prefix, so namespace "ui" and bridge "toast" give "ui.toast".
     */
    constructor(msg: JSONObject, bridgeName: String) : this (
        type = msg.optString("__msg_type"),
        callbackId = msg.optString("__callback_id", ""),
        version = msg.optInt("JSSDK", 0),
        params = msg.optJSONObject("params"),
        currentUrl = msg.optString("currentUrl", ""),
        function = bridgeName.let {
            // function类型为 namespace?.functionName
            val namespace = msg.optString("namespace", "")
            if (namespace.isEmpty()) {
                bridgeName
            } else {
                "$namespace.$bridgeName"
            }
        }
    )
}

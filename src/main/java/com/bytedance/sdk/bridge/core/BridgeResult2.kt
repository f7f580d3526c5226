package com.bytedance.sdk.bridge.core

import org.json.JSONObject

/**
 * Description:the result a bridge method returns: a code, a message and its data
 */
class BridgeResult2(val code: Int, val message: String?, val data: JSONObject?)

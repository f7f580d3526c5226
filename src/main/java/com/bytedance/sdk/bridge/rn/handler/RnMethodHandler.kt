/*
 * Contract for handling a named React Native method call with JSON params.
 */
package com.bytedance.sdk.bridge.rn.handler

import com.facebook.react.bridge.Callback

import org.json.JSONObject

/**
 * React Native Bridge 方法处理器
 */
interface RnMethodHandler {
    fun handle(method: String?, params: JSONObject, callback: Callback): Boolean
}

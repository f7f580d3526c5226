package com.draletro.beauty.webjs.context

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.bridge.model.IBridgeContext as e

class BridgeResult {
    private var callbackId: String? = null
    private var context: e? = null

    fun setCallbackId(callbackId: String): BridgeResult {
        MethodCollector.i(85486)
        this.callbackId = callbackId
        MethodCollector.o(85486)
        return this
    }

    fun setContext(context: e): BridgeResult {
        MethodCollector.i(85487)
        this.context = context
        MethodCollector.o(85487)
        return this
    }

    fun hasContext(): Boolean {
        return context != null
    }

    fun hasCallbackId(): Boolean {
        return callbackId != null
    }

    fun getContext(): e? {
        return context
    }

    fun getCallbackId(): String? {
        return callbackId
    }
}

/*
 * Holds the callback id and bridge context of a bridge call, set through setters that return the
 * same instance so they can be chained. The task classes check hasCallbackId to choose which API
 * name to answer with, and pass the whole object back with each response.
 */
package com.draletro.beauty.webjs.context

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.bridge.model.IBridgeContext

class BridgeResult {
    private var callbackId: String? = null
    private var context: IBridgeContext? = null

    fun setCallbackId(callbackId: String): BridgeResult {
        MethodCollector.i(85486)
        this.callbackId = callbackId
        MethodCollector.o(85486)
        return this
    }

    fun setContext(context: IBridgeContext): BridgeResult {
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

    fun getContext(): IBridgeContext? {
        return context
    }

    fun getCallbackId(): String? {
        return callbackId
    }
}

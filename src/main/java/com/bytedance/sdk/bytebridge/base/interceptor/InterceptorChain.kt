/*
 * Decides whether a bridge call is handled by asking the private interceptor list in order, from
 * first to last.
 */
package com.bytedance.sdk.bytebridge.base.interceptor

import com.bytedance.sdk.bytebridge.base.context.BridgeContext2
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import java.util.LinkedList

abstract class InterceptorChain {

    private val interceptors = LinkedList<BridgeInterceptor>()

    fun shouldHandle(bridgeInfo: BridgeInfo, bridgeContext: BridgeContext2): Boolean {
        // An empty list accepts every call; otherwise the first interceptor returning true accepts
        // it and later ones are skipped, and if none does the result is false.
        return if (interceptors.isEmpty()) {
            true
        } else {
            val iterator = interceptors.iterator()
            var result = false
            while (iterator.hasNext()) {
                val interceptor = iterator.next()
                if (interceptor.intercept(bridgeInfo, bridgeContext)) {
                    result = true
                    break
                }
            }
            result
        }
    }
}

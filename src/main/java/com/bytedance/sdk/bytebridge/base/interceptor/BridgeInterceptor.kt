/*
 * Base for the interceptors an InterceptorChain asks in turn; returning true accepts the bridge
 * call.
 */
package com.bytedance.sdk.bytebridge.base.interceptor

import com.bytedance.sdk.bytebridge.base.context.BridgeContext2
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo

/**
 *  JSB拦截器定义
 */
abstract class BridgeInterceptor {

    abstract fun intercept(bridgeInfo: BridgeInfo, bridgeContext: BridgeContext2): Boolean
}

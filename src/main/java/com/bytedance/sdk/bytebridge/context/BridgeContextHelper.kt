/*
 * Looks up the BridgeState for a BridgeContext in BridgeContextRegistry; both methods make the
 * same lookup.
 */
package com.bytedance.sdk.bytebridge.context

import com.bytedance.sdk.bytebridge.base.BridgeContextRegistry
import com.bytedance.sdk.bytebridge.base.context.BridgeContext
import com.bytedance.sdk.bytebridge.base.state.BridgeState

/**
 * 上下文管理工具类
 */
object BridgeContextHelper {

    /**
     * 对 BridgeContext 执行一次解析，结果不使用。
     */
    fun registerContext(context: BridgeContext) {
        // The lookup runs but its BridgeState is discarded; call resolveContext to get the state.
        BridgeContextRegistry.lookup(context)
    }

    /**
     * 解析 BridgeContext 获取当前 BridgeState。
     */
    fun resolveContext(context: BridgeContext): BridgeState {
        return BridgeContextRegistry.lookup(context)
    }
}

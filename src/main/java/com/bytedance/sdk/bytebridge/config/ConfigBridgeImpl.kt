package com.bytedance.sdk.bytebridge.config

import com.bytedance.sdk.bytebridge.base.interceptor.InterceptorChain

/**
 * ByteBridge 配置实现类
 */
object ConfigBridgeImpl : InterceptorChain() {
}

package com.bytedance.sdk.bridge.js.auth

import com.bytedance.sdk.bridge.BridgeMethodInfo
import com.bytedance.sdk.bridge.filter.FilterChain

/**
 * Decides whether a page may call a bridge method: the call runs through the caller's filter chain
 * (a chain with no filter that accepts it refuses).
 */
class JsBridgeAuthenticator private constructor() {

    fun auth(url: String?, method: BridgeMethodInfo, chain: FilterChain<String>): Boolean {
        chain.reset()
        return chain.proceed(url ?: "", method)
    }

    companion object {
        private val instance = JsBridgeAuthenticator()

        @JvmStatic
        fun getInstance(): JsBridgeAuthenticator = instance
    }
}

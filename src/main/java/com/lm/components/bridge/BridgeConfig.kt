/*
 * Immutable settings for the JS bridge, handed to BridgeManager.init and kept there as
 * bridgeConfig for the rest of the process.
 */
package com.lm.components.bridge

import com.lm.components.bridge.common.DeviceProvider

data class BridgeConfig(
        val isDebug: Boolean,
        val enableJsBridge: Boolean,
        /**
         * 是否启用新的jsb鉴权逻辑
         */
        val enableBridgeNewAuth: Boolean,

        val appId: Int,
        val appVersion: String,
        val accessKey: String,

        val host: String,

        val jsAuthHost: String,
        val whiteHostList: List<String>,
        val device: DeviceProvider
)

/*
 * Exposes a React Native bridge and method handler that outside code can read but not assign, and
 * fetches BridgeService from ServiceManager when the object initializes.
 */
package com.bytedance.sdk.bridge.rn

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.bridge.OldBridge
import com.bytedance.sdk.bridge.api.BridgeService
import com.bytedance.sdk.bridge.rn.handler.RnMethodHandler

/**
 * React Native Bridge 持有者
 */
object ReactBridgeHolder {

    var bridge: OldBridge<String>? = null
        private set
    var methodHandler: RnMethodHandler? = null
        private set

    private val bridgeService = ServiceManager.getService(BridgeService::class.java)
}

/*
 * Initializes the module by logging, then registering a new bridge method handler with the bridge,
 * all wrapped in paired trace calls.
 */
package com.bytedance.upc.bridge

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.xbridge.cn.XBridge
import com.bytedance.sdk.xbridge.cn.XBridgeMethodHandler
import com.bytedance.upc.UpcModule
import com.bytedance.upc.common.log.UpcLog

class UpcBridgeService: UpcModule {

    override fun init() {
        MethodCollector.i(1039)
        UpcLog.i("init x bridge and register bridge method")
        XBridge.register(XBridgeMethodHandler())
        MethodCollector.o(1039)
    }

}

/*
 * Supplies the bridge SDK with settings read from BridgeManager.bridgeConfig and runs its one-time
 * setup. Each init*Config method builds a fresh config object from that shared config, and the
 * lazy one also asks the configured DeviceProvider for the device id. initBridgeSDK, guarded by a
 * volatile flag, copies the white host list into BridgeManager.bridgeImpl, registers that filter,
 * and then registers every base and JS module that BridgeManager returns. Error reports go to
 * BridgeManager.log.
 */
package com.lm.components.bridge.impl

import com.bytedance.sdk.bridge.api.BridgeService
import com.bytedance.sdk.bridge.js.auth.JSPrivilegeAuthFilter
import com.lm.components.bridge.BridgeManager

class BridgeServiceImpl : BridgeService {
    val TAG = "BridgeServiceImpl"
    @Volatile
    private var isInit: Boolean = false

    override fun initBridgeConfig(): com.bytedance.sdk.bridge.b_2 {
        return com.bytedance.sdk.bridge.b_2.Builder()
            .isDebug(BridgeManager.bridgeConfig.isDebug)
            .setApplication(BridgeManager.applicationContext).setConfigHost(BridgeManager.bridgeConfig.host)
            .setAuthConfigHost(BridgeManager.bridgeConfig.jsAuthHost).build()
    }

    override fun initBridgeLazyConfig(): com.bytedance.sdk.bridge.d_2 {
        return com.bytedance.sdk.bridge.d_2.Builder()
            .aid(BridgeManager.bridgeConfig.appId)
            .appVersion(BridgeManager.bridgeConfig.appVersion)
            .newAuthRequestEnable(BridgeManager.bridgeConfig.enableBridgeNewAuth)
            .deviceId(BridgeManager.bridgeConfig.device.getDeviceId())
            .accessKey(BridgeManager.bridgeConfig.accessKey)
            .build()
    }

    override fun initBridgeSDK() {
        BridgeManager.log.d(TAG, "initBridgeSDK 1")

        // A second call returns here, so hosts are not appended and modules are not registered
        // twice.
        if (isInit) {
            return
        }
        isInit = true
        BridgeManager.log.d(TAG, "initBridgeSDK 2")
        com.bytedance.sdk.bridge.js.b.b_2.cdM.eU(BridgeManager.bridgeConfig.enableJsBridge)
        com.bytedance.sdk.bridge.js.b.b_2.cdM.aqS().add(com.bytedance.sdk.bridge.js.auth.d_2.cdg)
        //BridgeSDK请求初始化部分完成后，开始HostWhiteList的初始化工作
        for (allowedHost in BridgeManager.bridgeConfig.whiteHostList) {
            // Appends to the existing list; entries already present are kept.
            BridgeManager.bridgeImpl.whiteHosts.add(allowedHost)
        }
        com.bytedance.sdk.bridge.js.auth.c_2.cdf.a(BridgeManager.bridgeImpl)
        com.bytedance.sdk.bridge.js.d_2.ccO.a(
            com.bytedance.sdk.bridge.js.auth.e.inst().add(JSPrivilegeAuthFilter.inst()) as com.bytedance.sdk.bridge.j<String>
        )

        // Modules are registered in the order BridgeManager lists them.
        for (module in BridgeManager.getBaseModules()) {
            com.bytedance.sdk.bridge.e.cbZ.ac(module)
        }
        for (jsModule in BridgeManager.getJsModules()) {
            com.bytedance.sdk.bridge.js.d_2.ccO.ae(jsModule)
        }

    }

    override fun reportErrorInfo(tag: String, msg: String) {
        BridgeManager.log.e(tag, msg)
    }
}

package com.draletro.beauty.jsbridge

import android.content.Context
import com.draletro.beauty.libstorage.utils.AppContext
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.bridge.BridgeConfig
import com.lm.components.bridge.BridgeManager
import com.lm.components.bridge.common.DeviceProvider
import com.lm.components.bridge.common.Logger
import com.lm.components.log.Logger as AppLogger

/**
 * Sets the web pages' JS bridge up (BridgeManager) once per process, at app start or at the
 * first bridge call of a page, whichever comes first. No host is trusted until the settings add
 * one.
 */
class WebBridgeInit {

    fun init(context: Context) {
        synchronized(WebBridgeInit::class.java) {
            if (initialized) {
                return
            }
            initialized = true
        }
        val config = BridgeConfig(
            isDebug = !AppContext.isReleaseBuild(),
            enableJsBridge = true,
            enableBridgeNewAuth = false,
            appId = CommonDiffHelper.getAppId(),
            appVersion = FuCore.getInstance().appVersion,
            accessKey = "",
            host = "",
            jsAuthHost = "",
            whiteHostList = emptyList(),
            device = object : DeviceProvider {
                override fun getDeviceId(): String = FuCore.getInstance().deviceId ?: ""
            }
        )
        BridgeManager.init(context, config, object : Logger {
            override fun d(tag: String, msg: String) = AppLogger.d(tag, msg)

            override fun e(tag: String, msg: String) = AppLogger.e(tag, msg)
        })
    }

    companion object {
        private var initialized = false
    }
}

/*
 * Exposes a PreCoreConfig as the push library's PushConfig, where each property is a getter that
 * reads the config, or its corePushConfig, on every access. The only behaviour beyond reading is
 * setNotifyEnabled, which reports to the app's callback.
 */
package com.lm.components.core.push2

import android.content.Context
import com.lm.components.config.PreCoreConfig
import com.lm.components.log.Logger
import com.lm.components.push.config.PushConfig

class PushAppInfoAdapter(private val config: PreCoreConfig) : PushConfig {

    override val isDebug: Boolean
        get() = config.debug
    override val channelId: String
        get() = config.corePushConfig.pushChannelId
    override val channelName: String
        get() = config.corePushConfig.pushChannelName
    /**
     * Push is reported as enabled exactly when the config is marked oversea.
     */
    override val isPushEnabled: Boolean
        get() = config.isOversea
    override val region: String
        get() = config.location
    override val language: String
        get() = config.language
    override val appIdValue: Int
        get() = config.appId
    override val appName: String
        get() = config.appName
    override val context: Context
        get() = config.application
    override val pushActivityClass: Class<*>
        get() = config.corePushConfig.notificationClass
    override fun coreChannelName(): String {
        return config.channelName
    }

    override val scheme: String
        get() = config.corePushConfig.openUrlScheme
    override val appHost: String
        get() = config.corePushConfig.withHost
    override val pushDelayTime: Long
        get() = config.corePushConfig.pushDelayTime.toLong()
    override val version: String
        get() = config.versionName
    override val versionCode: Int
        get() = config.versionCode.toInt()
    override val updateVersionCode: Int
        get() = config.updateVersionCode.toInt()

    /**
     * Only a true state tells the app's pushCallback it is registered; false just logs, and the
     * unregister path is PushEventReporter.onPushDisabled.
     */
    override fun setNotifyEnabled(state: Boolean) {
        if (state) {
            config.corePushConfig.pushCallback.onRegistered()
        }
        Logger.i(
            "yxcore-core",
            "PushConfig onShowBadger: $state"
        )
    }

}

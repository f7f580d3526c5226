package com.draletro.beauty.constants

import android.app.Application
import android.content.Context
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.config.CoreInitHooks
import com.lm.components.config.CoreConfig
import com.lm.components.config.CoreManager
import com.lm.components.config.PreCoreConfig
import com.lm.components.reportconfig.CoreReportConfig
import com.lm.components.core.bridge.CoreNetWorkConfig
import com.lm.components.core.patch.PatchInfo
import com.lm.components.core.push2.CorePushConfig
import com.lm.components.log.Logger
import com.lm.components.logging.CoreALogConfig
import com.lm.components.network.NetworkOptions
import com.lm.components.network.config2.UrlConfig as NetworkUrlConfig
import com.lm.components.push.api.PushEventListener
import com.lm.components.settings.api.RequestUrlProvider
import com.lm.components.settingsconfig.CoreSettingsConfig
import com.lm.components.slardarconfig.CoreSlardarConfig
import com.draletro.beauty.config4.ApiUrlSet
import com.draletro.beauty.net.DomainConfig
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lorsavia.lite.push.NotifyActivity
import org.json.JSONObject

/**
 * Sets the shared cores (push, log, crash, network, report, settings) up through CoreManager:
 * initPreCore at application start in every process, init once the app may start, which
 * CoreManager carries out in the main process only.
 */
object CoreInitManager {
    private var preCoreConfig: PreCoreConfig? = null
    private var initialized = false

    fun initPreCore(application: Application) {
        if (preCoreConfig != null) {
            return
        }
        val config = PreCoreConfig(
            application = application,
            appId = CommonDiffHelper.getAppId(),
            appName = CommonDiffHelper.getAppName(),
            channelName = Constants.CHANNEL,
            isOversea = true,
            updateVersionCode = CommonInfo.getAppVersionNumber(),
            corePushConfig = CorePushConfig(
                pushChannelId = "push",
                pushChannelName = CommonDiffHelper.getAppName(),
                notificationClass = NotifyActivity::class.java,
                openUrlScheme = CommonDiffHelper.getScheme(),
                appScheme = CommonDiffHelper.getScheme(),
                withHost = "main",
                pushDelayTime = 0L,
                miPushAppId = "",
                miPushAppKey = "",
                oppoPushAppKey = "",
                oppoPushAppSecret = "",
                umengPushAppKey = "",
                umengPushAppSecret = "",
                meizuPushAppId = "",
                meizuPushAppKey = "",
                pushCallback = PushLogger
            )
        )
        preCoreConfig = config
        CoreManager.preInit(config, null)
    }

    /**
     * FuApplication's AppInitializer and the legal flow both call this; the cores start once.
     */
    fun init(context: Context) {
        val config = preCoreConfig
        if (initialized || config == null) {
            return
        }
        initialized = true
        // The stored settings follow each update the settings service hands on.
        SettingsFacade.getInstance().register()
        CoreManager.init(
            CoreConfig(
                preCoreConfig = config,
                releaseBuild = CommonDiffHelper.isReleaseBuild(context).toString(),
                coreSettingsConfig = CoreSettingsConfig(SettingsUrl, immediatelyRequest = true),
                coreALogConfig = CoreALogConfig(),
                coreSlardarConfig = CoreSlardarConfig(),
                coreNpthConfig = PatchInfo(),
                coreReportConfig = CoreReportConfig(),
                coreNetWorkConfig = CoreNetWorkConfig(
                    NetworkDomains,
                    // Only the config servers (the dispatch hosts of DomainConfig) are known here.
                    NetworkUrlConfig("", "", "", "", "", "", DomainConfig.hosts)
                )
            ),
            CoreInitHooks()
        )
    }

    /**
     * The network core reports the API domains the server hands out; they are logged.
     */
    private object NetworkDomains : NetworkOptions {
        override fun onUrlsUpdated(domains: List<String>?) {
            Logger.i("CoreInitManager", "network domains updated: $domains")
        }
    }

    /**
     * The remote settings service's request URL.
     */
    private object SettingsUrl : RequestUrlProvider {
        override val requestUrl: String?
            get() = ApiUrlSet.settingsUrl
    }

    /**
     * Push events reach the app through PushCallbackRegistry (set by AppCreateInitTask), so the
     * core's own listener takes none of them.
     */
    private object PushLogger : PushEventListener {
        override fun before() {}

        override fun after() {}

        override fun onNotifyChanged(notifyEnable: Boolean, nShouldNotifyError: Int) {}

        override fun onEventV3(eventName: String?, params: JSONObject?) {}
    }
}

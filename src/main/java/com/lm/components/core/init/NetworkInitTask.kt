/*
 * Starts the network layer and then the downloader during core startup. run builds CommonParams
 * from CoreConfig plus the parameters the callback adds. It hands them to NetworkContext together
 * with NetworkComponentFactory, which supplies the reporter, device-parameter, logger and monitor
 * bridges, and then initializes DownloadSdk. Each stage reports a wsp_core_init_step event, and
 * the callback and latch are signalled only after both SDKs are initialized.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.core.bridge.CoreEventReporter
import com.lm.components.core.bridge.MonitorLogger
import com.lm.components.core.bridge.NetworkCommonParams
import com.lm.components.core.bridge.NetworkLogger
import com.lm.components.core.bridge.NetworkReporter
import com.lm.components.core.logging.DownloaderLogAdapter
import com.lm.components.metrics.InitTimer
import com.lm.components.log.Logger
import com.lm.components.network.CommonParams
import com.lm.components.network.CommonParamsProvider
import com.lm.components.network.DependencyComponent
import com.lm.components.network.EventMonitor
import com.lm.components.network.EventReporter
import com.lm.components.network.NetworkContext
import com.lm.components.report.ReportManager
import java.util.concurrent.CountDownLatch

/**
 *      <p>网络模块初始化</p>
 */
class NetworkInitTask() {

    fun run(config: CoreConfig, callback: InitCallback?, countDownLatch: CountDownLatch) {
        InitTimer.instance.setNetworkInitStart(System.currentTimeMillis())
        val tempMap = mutableMapOf<String, String>()
        callback?.putParams(tempMap)

        // Arguments are positional and must follow the CommonParams constructor order. Language
        // and location come from preCoreConfig rather than CoreConfig itself, and the
        // callback-filled tempMap is passed in as it stands.
        val commonParams = CommonParams(
            config.appId,
            config.appName,
            config.channelName,
            config.versionCode,
            config.versionName,
            config.updateVersionCode,
            config.manifestVersionCode,
            config.preCoreConfig.language,
            config.platform,
            config.systemVersion,
            config.clientVersion,
            config.uniquePseudoID,
            config.ssId,
            config.preCoreConfig.location,
            config.gpuRender,
            config.commonParamsJson,
            tempMap,
            config.coreNetWorkConfig.netWorkUrlConfig,
            config.coreNetWorkConfig.netWorkCallback
        )



        Logger.i("yxcore-core", "initInternal NetworkInitTask init")
        NetworkContext.getInstance().init(config.application, commonParams, NetworkComponentFactory())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_network_init"))
        // The downloader's log adapter takes config.isEnabled as its debug flag, and its events go
        // through CoreEventReporter.
        com.lm.components.downloader.DownloadSdk.instance.initialize(DownloaderLogAdapter(config.isEnabled), config.application, CoreEventReporter())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_downloader_init"))

        callback?.onInitFinished()
        // The latch is counted down only after both init calls return, so a waiter never resumes
        // with the network ready but the downloader not yet set up.
        countDownLatch.countDown()
        InitTimer.instance.setNetworkInitEnd(System.currentTimeMillis())
    }

    /**
     * Each getter builds a fresh bridge object on every call rather than caching one.
     */
    class NetworkComponentFactory(): DependencyComponent {
        override fun getDataReport(): EventReporter {
            return NetworkReporter()
        }

        override fun getDevice(): CommonParamsProvider {
            return NetworkCommonParams()
        }

        override fun getLog(): com.lm.components.network.Logger {
            return NetworkLogger()
        }

        override fun getMonitor(): EventMonitor {
            return MonitorLogger()
        }

    }
}

/*
 * Initializes the crash-reporting SDK through NpthManager during core startup. run packs build and
 * channel fields into NpthConfig. It wraps CoreConfig and the callback's parameters in
 * NpthConfigProvider, whose getters read device id, session id, user id, patch and plugin info on
 * every access rather than once at init. The callback and latch are then signalled as in the other
 * init tasks.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.config.CoreManager
import com.lm.components.metrics.InitTimer
import com.lm.components.core.patch.PatchEventReporter
import com.lm.components.crash2.CommonParamsProvider
import com.lm.components.crash2.NpthConfig
import com.lm.components.crash2.NpthManager
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import java.util.concurrent.CountDownLatch

/**
 *      <p>Npth初始化</p>
 */
class NpthInitTask() {

    fun run(config: CoreConfig, callback: InitCallback?, countDownLatch: CountDownLatch) {
        InitTimer.instance.setNpthInitStart(System.currentTimeMillis())
        val tempMap = mutableMapOf<String, String>()
        callback?.putParams(tempMap)

        val npthConfig = NpthConfig(
            config.appId,
            config.updateVersionCode,
            config.versionCode,
            config.versionName,
            config.channelName,
            config.releaseBuild,
            config.isEnabled
        )
        val npthConfigProvider = NpthConfigProvider(config, tempMap)

        Logger.i("yxcore-core", "initInternal NpthInitTask init")
        NpthManager.init(config.application, npthConfig, npthConfigProvider, PatchEventReporter())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_npth_init"))

        callback?.onInitFinished()
        countDownLatch.countDown()
        InitTimer.instance.setNpthInitEnd(System.currentTimeMillis())
    }

    class NpthConfigProvider(
        private val config: CoreConfig,
        private val params: MutableMap<String, String>
    ) : CommonParamsProvider() {

        /**
         * Builds a new map on each call, so the result reflects params as they are at that moment,
         * widened to Any values.
         */
        override fun getExtraParams(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            for ((key, value) in params) {
                map[key] = value
            }
            return map
        }

        /**
         * Read from ReportManager on every access, so a device id that arrives after init is still
         * the one reported.
         */
        override val deviceId: String
            get() = ReportManager.getDeviceInfoProvider().getServerDeviceId()

        override val patchInfo: List<String>
            get() = config.coreNpthConfig.patchInfoList

        /**
         * Plugins with a null version are dropped; for example {a=3, b=null} yields {a=3}.
         */
        override val pluginInfo: Map<String, Int>
            get() = config.coreNpthConfig.pluginInfoMap.mapNotNull { (name, version) -> version?.let { name to it } }.toMap()

        override val sessionId: String
            get() = CoreManager.getSessionId()

        // No one signed in gives an empty user id, which reads as 0.
        override val userId: Long
            get() = ReportManager.getAppLogInfoProvider().getUserId().toLongOrNull() ?: 0L
    }
}

/*
 * Sets up Slardar monitoring in two phases. init builds a SlardarInitConfig from CoreConfig, calls
 * SlardarManager.init at once, and registers an AppInfoListener with ReportManager. The start
 * phase runs only when that listener's onDeviceInfoUpdate fires. Only then is the callback
 * notified and the latch counted down, so a thread waiting on the latch stays blocked until device
 * info updates. The params map filled by the callback is shared: startSlardar passes it directly
 * as common params and also wraps it in SlardarParamsProvider, which returns that same map object.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.config.CoreManager
import com.lm.components.metrics.InitTimer
import com.lm.components.slardarconfig.SlardarConfigSource
import com.lm.components.slardarconfig.SlardarEventReporter
import com.lm.components.log.Logger
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager
import com.lm.components.report2.DynamicParams
import com.lm.components.report2.SlardarInitConfig
import com.lm.components.report2.SlardarManager
import com.lm.components.report2.StartCallback
import java.util.concurrent.CountDownLatch

/**
 * Slardar监控初始化任务
 */
class SlardarInitTask {

    /**
     * 初始化Slardar，设备信息更新后启动
     * @param config 核心配置
     * @param callback 初始化回调（可选）
     * @param latch 倒计时锁
     */
    fun init(config: CoreConfig, callback: InitCallback?, latch: CountDownLatch) {
        InitTimer.setSlardarInitStart(System.currentTimeMillis())

        val params = mutableMapOf<String, String>()
        // The callback may add entries here. The listener below captures this map and later hands
        // it to Slardar.
        callback?.putParams(params)

        // enableDebug is true only when config.isEnabled and the Slardar-specific enableDebug are
        // both true. reportList is copied into a new mutable list.
        val slardarConfig = SlardarInitConfig(
            aid = config.appId,
            appVersion = config.versionName,
            channel = config.channelName,
            updateVersionCode = config.updateVersionCode,
            manifestVersionCode = config.manifestVersionCode,
            versionCode = config.versionCode,
            versionName = config.versionName,
            reportUrl = config.coreSlardarConfig.reportList.toMutableList(),
            enableFullFps = config.coreSlardarConfig.enableFullFps,
            enableDebug = config.isEnabled && config.coreSlardarConfig.enableDebug
        )

        Logger.i("yxcore-core", "initInternal SlardarInitTask init")

        SlardarManager.init(config.application, slardarConfig, SlardarEventReporter())

        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_slardar_init"))

        // If onDeviceInfoUpdate never fires, this task never calls onInitFinished or counts down
        // the latch.
        ReportManager.addReportListener(object : AppInfoListener {
            override fun onAppLogInfoUpdate() {}

            override fun onDeviceInfoUpdate() {
                Logger.i("yxcore-core", "initInternal SlardarInitTask start")

                // Reading the server device id here, after the device info update, is why the
                // start waits for this listener.
                startSlardar(params)

                ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_slardar_start"))

                callback?.onInitFinished()
                latch.countDown()
            }
        })

        // The end time is recorded right after the listener is registered, so the Slardar cost
        // covers config, init and registration but not the start.
        InitTimer.setSlardarInitEnd(System.currentTimeMillis())
    }

    /**
     * 启动Slardar
     */
    fun startSlardar(params: MutableMap<String, String>) {
        // deviceId is read from ReportManager's device info provider at the moment of the call.
        SlardarManager.start(
            deviceId = ReportManager.getDeviceInfoProvider().getServerDeviceId(),
            dynamicParams = SlardarParamsProvider(params),
            commonParams = params,
            listener = SlardarStartListener(),
            alog = SlardarConfigSource()
        )
    }

    /**
     * Slardar动态参数提供者
     */
    private class SlardarParamsProvider(private val params: MutableMap<String, String>) : DynamicParams {
        /**
         * Returns the same map instance, so any entries added to params later are visible to
         * Slardar.
         */
        override fun getCommonParams(): MutableMap<String, String> {
            return params
        }

        override fun getSessionId(): String {
            return CoreManager.getSessionId()
        }

        /**
         * Queried on each call and converted with toLong, so it reflects the current user.
         */
        override fun getUserId(): Long {
            return ReportManager.getAppLogInfoProvider().getUserId().toLong()
        }
    }

    /**
     * Slardar启动监听器
     */
    private class SlardarStartListener : StartCallback {
        override fun onReady() {
            Logger.i("yxcore-core", "initInternal SlardarInitTask startSlardar onReady -> 初始化 apm 后，第一次读取配置更新到内存时，产生回调")
        }

        override fun onStartComplete() {
            Logger.i("yxcore-core", "initInternal SlardarInitTask startSlardar onStartComplete() -> apm 初始化结束")
        }
    }
}

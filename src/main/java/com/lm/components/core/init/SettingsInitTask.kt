/*
 * Times the settings initialization in InitTimer, builds the SettingsManager setup from
 * CoreConfig, reports a step event, and then notifies the optional callback and releases the
 * shared latch. Everything runs on the caller's thread.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.metrics.InitTimer
import com.lm.components.settingsconfig.SettingsEventReporter
import com.lm.components.settingsconfig.SettingsLogger
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.settings.SettingsConfig
import com.lm.components.settings.SettingsManager
import java.util.concurrent.CountDownLatch

/**
 * Settings配置同步初始化任务
 */
class SettingsInitTask {

    /**
     * 同步初始化Settings
     * @param config 核心配置
     * @param callback 初始化回调（可选）
     * @param latch 倒计时锁
     */
    fun init(config: CoreConfig, callback: InitCallback?, latch: CountDownLatch) {
        InitTimer.setSettingsInitStart(System.currentTimeMillis())

        val params = mutableMapOf<String, String>()
        callback?.putParams(params)

        Logger.i("yxcore-core", "initInternal SettingsInitTask init")

        // Every argument comes from config: the logger is enabled by config.isEnabled, and the
        // network, callback, immediate-request and main-thread flags come from coreSettingsConfig.
        SettingsManager.init(
            SettingsLogger(config.isEnabled),
            config.coreSettingsConfig.settingsNetwork,
            SettingsConfig(
                config.application,
                config.coreSettingsConfig.settingsCallback,
                updateVersionCode = config.updateVersionCode
            ),
            SettingsEventReporter(),
            config.coreSettingsConfig.immediatelyRequest,
            config.coreSettingsConfig.callbackOnMainThread
        )

        // The step value yx_settings_init lets the reporting side tell this stage apart from the
        // Slardar steps, which use the same event id.
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_settings_init"))

        callback?.onInitFinished()
        // The latch is counted down after onInitFinished returns, so a thread waiting on it
        // resumes only after the callback has run.
        latch.countDown()

        InitTimer.setSettingsInitEnd(System.currentTimeMillis())
    }
}

/*
 * Sets up file logging in a logs folder under the app's files directory as one step of core
 * startup. Like the other init tasks, run records start and end times in InitTimer, reports a
 * wsp_core_init_step event, and calls onInitFinished on the callback before counting down the
 * shared latch.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.logging.EventReporter
import com.lm.components.metrics.InitTimer
import com.lm.components.log.LogConfig
import com.lm.components.log.LogInitializer
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.utils.MiscUtils
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * ALog日志初始化任务
 */
class AlogInitTask() {

    fun run(config: CoreConfig, callback: InitCallback?, countDownLatch: CountDownLatch) {
        InitTimer.instance.setAlogInitStart(System.currentTimeMillis())
        val tempMap = mutableMapOf<String, String>()
        callback?.putParams(tempMap)

        val app = config.application

        val logDir = File(app.filesDir, "logs").absolutePath
        MiscUtils.createDirectory(logDir)

        val builder = LogConfig.Builder()
            .setLogDirPath(logDir)
        // Each size limit is applied only when configured; when it is null the builder keeps its
        // own default.
        config.coreALogConfig.maxDirSize?.let {
            builder.setMaxFileSize(it.toInt())
        }
        config.coreALogConfig.perSize?.let {
            builder.setMaxBlockSize(it.toInt())
        }
        val logConfig = builder.build()
        // Logging is switched on when either the core isEnabled flag or the ALog debugLog flag is
        // true.
        LogInitializer.init(app, config.isEnabled || config.coreALogConfig.debugLog, logConfig, EventReporter())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_alog_init"))

        Logger.i("yxcore-core", "initInternal ALogInitTask init")

        callback?.onInitFinished()
        // The countdown comes after the callback, so a thread waiting on the latch resumes only
        // once onInitFinished has run.
        countDownLatch.countDown()
        // The end time is recorded after the countdown, so a waiting thread may resume before this
        // timestamp is set.
        InitTimer.instance.setAlogInitEnd(System.currentTimeMillis())
    }
}

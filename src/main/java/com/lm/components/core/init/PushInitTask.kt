/*
 * Defers push registration until ReportManager reports device info. run only registers a
 * PushInfoListener. When onDeviceInfoUpdate fires, the listener passes the server device id and
 * install id to PushSdk, reports the step, then calls the callback and counts down the latch.
 */
package com.lm.components.core.init

import com.lm.components.config.CoreConfig
import com.lm.components.metrics.InitTimer
import com.lm.components.log.Logger
import com.lm.components.push.PushSdk
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager
import java.util.concurrent.CountDownLatch

/**
 * push 初始化任务
 */
class PushInitTask() {

    fun run(config: CoreConfig, callback: InitCallback?, countDownLatch: CountDownLatch) {
        InitTimer.instance.setPushInitStart(System.currentTimeMillis())
        val tempMap = mutableMapOf<String, String>()
        callback?.putParams(tempMap)

        Logger.i("yxcore-core", "initInternal PushInitTask init")
        // Unlike the other tasks, nothing is counted down here, so a waiter blocks until device
        // info arrives; the end time below marks only listener registration.
        ReportManager.addReportListener(PushInfoListener(callback, countDownLatch))
        InitTimer.instance.setPushInitEnd(System.currentTimeMillis())
    }

    class PushInfoListener(
        private val callback: InitCallback?,
        private val countDownLatch: CountDownLatch
    ) : AppInfoListener {

        /**
         * Each further update repeats the registration and calls onInitFinished again; extra
         * countDown calls on a latch already at zero have no effect.
         */
        override fun onDeviceInfoUpdate() {
            Logger.i("yxcore-core", "initInternal PushInitTask init-start")
            PushSdk.setRegistrationInfo(ReportManager.getDeviceInfoProvider().getServerDeviceId(), ReportManager.getDeviceInfoProvider().getInstallId())
            ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_push_start"))

            callback?.onInitFinished()
            countDownLatch.countDown()
        }

        override fun onAppLogInfoUpdate() {
        }
    }
}

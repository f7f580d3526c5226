/*
 * Starts the analytics reporting SDK during core startup and feeds activity lifecycle events into
 * it. run copies the callback's parameters into a Bundle and builds a ReportConfig from
 * CoreConfig. It initializes ReportManager with an ApiNetworkClient and logger, then registers
 * ActivityLifecycleTracker on the Application. The tracker forwards create, resume and pause only
 * while ReportManager reports itself initialized, and ignores the other lifecycle events.
 */
package com.lm.components.core.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lm.components.config.CoreConfig
import com.lm.components.config.CoreManager
import com.lm.components.metrics.InitTimer
import com.lm.components.log.Logger
import com.lm.components.network.client.ApiNetworkClient
import com.lm.components.report.ReportConfig
import com.lm.components.report.ReportManager
import com.lm.components.reportconfig.CoreReportLogger
import java.util.concurrent.CountDownLatch

/**
 * 数据上报初始化
 */
class ReportInitTask() {

    fun run(config: CoreConfig, callback: InitCallback?, countDownLatch: CountDownLatch) {
        InitTimer.instance.setReportInitStart(System.currentTimeMillis())
        val tempMap = mutableMapOf<String, String>()
        callback?.putParams(tempMap)

        // Each callback parameter becomes one string entry in the Bundle handed to ReportConfig.
        val bundle = Bundle()
        for ((key, value) in tempMap) {
            bundle.putString(key, value)
        }

        // This local shadows the config parameter: inside the constructor call config still means
        // CoreConfig, but from the next line on it names the ReportConfig.
        val config = ReportConfig(
            config.isEnabled,
            config.application,
            CoreManager.isMainProcessFlag(),
            config.appId,
            config.appName,
            config.extraName,
            config.versionName,
            config.versionCode,
            config.manifestVersionCode,
            config.updateVersionCode,
            config.channelName,
            bundle,
            config.deviceId,
            config.coreReportConfig.isTouristMode,
            config.coreReportConfig.adjustTerminate
        )

        Logger.i("yxcore-core", "initInternal ReportInitTask init")
        ReportManager.init(config, ApiNetworkClient(), CoreReportLogger())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_report_init"))

        // config now names the ReportConfig, and its context is cast back to Application so the
        // tracker can be registered.
        registerActivityCallbacks(config.context as Application)

        callback?.onInitFinished()
        countDownLatch.countDown()
        InitTimer.instance.setReportInitEnd(System.currentTimeMillis())
    }

    /**
     * 注册Activity生命周期回调
     */
    private fun registerActivityCallbacks(application: Application) {
        // A new tracker is added on every run call, so running twice would forward each lifecycle
        // event twice.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /**
     * Activity生命周期
     */
    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            // The guard drops lifecycle events that arrive while ReportManager is not initialized
            // instead of forwarding them.
            if (ReportManager.isInit()) {
                ReportManager.onPause(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (ReportManager.isInit()) {
                ReportManager.onResume(activity)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (ReportManager.isInit()) {
                ReportManager.onActivityCreate(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}

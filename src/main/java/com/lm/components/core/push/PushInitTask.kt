/*
 * Starts the push SDK from an InitConfig, supplying push components built from that config and
 * routing registration results back to the config's environment handler. initPush brackets the SDK
 * start with start and end timestamps, records an init-step metric and then signals the optional
 * trace. Each component getter constructs a new implementation on every call, so the getters share
 * no state beyond the InitConfig.
 */
package com.lm.components.core.push

import com.bytedance.push.e.m
import com.lm.components.core.InitConfig
import com.lm.components.core.trace.InitTrace
import com.lm.components.core.timing.InitTimeRecorder
import com.lm.components.core.pushimpl.PushConfigImpl
import com.lm.components.core.pushimpl.PushListenerImpl
import com.lm.components.core.pushimpl.PushLoggerImpl
import com.lm.components.core.pushimpl.PushMessageHandlerImpl
import com.lm.components.core.pushimpl.PushMonitorImpl
import com.lm.components.core.pushimpl.PushSettingsImpl
import com.lm.components.log.Logger
import com.lm.components.push.PushSdk
import com.lm.components.push.config.PushConfig
import com.lm.components.push.config.PushSettings
import com.lm.components.push.api.NotificationFactory
import com.lm.components.push.api.PushComponentProvider
import com.lm.components.push.api.PushListener
import com.lm.components.push.api.PushLogger
import com.lm.components.push.api.PushMessageHandler
import com.lm.components.push.api.PushMonitor
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

class PushInitTask {
    fun initPush(config: InitConfig, initTrace: InitTrace?) {
        // The start time is taken before the SDK call, so the recorded span covers the whole init,
        // including the metric and the trace callback.
        InitTimeRecorder.recordStart(System.currentTimeMillis())
        val injectParams = mutableMapOf<String, String>()
        initTrace?.fillParams(injectParams)
        Logger.i(TAG, "initInternal PushInitTask preInit")
        PushSdk.initWithDependency(
            config.application,
            PushComponentFactory(config),
            PushRegisterListener(config)
        )
        // The metric name and step value identify this push init step; the metric is recorded only
        // after initWithDependency returns.
        ReportManager.recordMetrics("wsp_core_init_step", mapOf(Pair("step", "yx_push_init")))
        initTrace?.onInitFinished()
        InitTimeRecorder.recordEnd(System.currentTimeMillis())
    }

    class PushComponentFactory(private val initConfig: InitConfig) : PushComponentProvider {
        override fun getConfig(): PushConfig {
            return PushConfigImpl(initConfig)
        }

        override fun getPushSettings(): PushSettings {
            return PushSettingsImpl(initConfig)
        }

        override fun getMessageHandler(): PushMessageHandler {
            return PushMessageHandlerImpl()
        }

        override fun getLogger(): PushLogger {
            return PushLoggerImpl()
        }

        override fun getMonitor(): PushMonitor {
            return PushMonitorImpl(initConfig)
        }

        override fun getDataHandler(): PushListener {
            return PushListenerImpl()
        }

        /**
         * Returns null when the environment supplies no notification factory, and the push SDK
         * then receives null.
         */
        override fun getNotificationFactory(): NotificationFactory? {
            return initConfig.environment.notificationFactory
        }
    }

    class PushRegisterListener(private val initConfig: InitConfig) : m {

        // Called by the push SDK with the registration result.
        override fun i(successful: Boolean, idType: Int) {
            Logger.i(
                TAG,
                "yxcore-yxpush PushInitTask onRegisterResult = success：$successful, type: $idType"
            )
            // Passes the success flag and id type unchanged to the environment's register handler,
            // after logging them.
            initConfig.environment.registerHandler.onRegisterResult(successful, idType)
        }
    }
}

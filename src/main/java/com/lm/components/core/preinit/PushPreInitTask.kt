package com.lm.components.core.preinit

import com.bytedance.push.e.m
import com.lm.components.config.PreCoreConfig
import com.lm.components.core.init.InitCallback
import com.lm.components.core.push2.NoOpPushListener
import com.lm.components.core.push2.PushAppInfoAdapter
import com.lm.components.core.push2.PushEventReporter
import com.lm.components.core.push2.PushLoggerAdapter
import com.lm.components.core.push2.PushSettingsAdapter
import com.lm.components.core.push2.PushTaskDispatcher
import com.lm.components.log.Logger
import com.lm.components.metrics.InitTimer
import com.lm.components.push.PushSdk
import com.lm.components.push.api.NotificationFactory
import com.lm.components.push.api.PushComponentProvider
import com.lm.components.push.api.PushListener
import com.lm.components.push.api.PushLogger
import com.lm.components.push.api.PushMessageHandler
import com.lm.components.push.api.PushMonitor
import com.lm.components.push.config.PushConfig
import com.lm.components.push.config.PushSettings
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

/**
 * Push 预初始化：在每个进程的启动时，用预配置注入 push 组件的依赖并初始化它
 */
class PushPreInitTask {

    fun initPush(config: PreCoreConfig, callback: InitCallback?) {
        InitTimer.instance.setPushPreInitStart(System.currentTimeMillis())
        val params = mutableMapOf<String, String>()
        callback?.putParams(params)
        Logger.i(TAG, "initInternal PushInitTask preInit")
        PushSdk.initWithDependency(config.application, PushComponentFactory(config), PushRegisterListener())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "yx_push_init"))
        callback?.onInitFinished()
        InitTimer.instance.setPushPreInitEnd(System.currentTimeMillis())
    }

    /**
     * The push component's collaborators, each made from the pre-core config.
     */
    class PushComponentFactory(preCoreConfig: PreCoreConfig) : PushComponentProvider {
        override val config: PushConfig = PushAppInfoAdapter(preCoreConfig)
        override val pushSettings: PushSettings = PushSettingsAdapter(preCoreConfig)
        override val messageHandler: PushMessageHandler = PushTaskDispatcher()
        override val logger: PushLogger = PushLoggerAdapter()
        override val monitor: PushMonitor = PushEventReporter(preCoreConfig)
        override val dataHandler: PushListener = NoOpPushListener()
        override val notificationFactory: NotificationFactory? = preCoreConfig.corePushConfig.pushReceiveHandler
    }

    /**
     * Logs the registration result of each push channel.
     */
    class PushRegisterListener : m {
        override fun i(successful: Boolean, idType: Int) {
            Logger.i(TAG, "yxcore-yxpush PushPreInitTask onRegisterResult = success：$successful, type: $idType")
        }
    }
}

/*
 * Holds the push module's injected dependencies in one process-wide object and forwards push setup
 * to a single PushServiceImpl. initWithDependency stores each provider value and throws a
 * RuntimeException if any of six required fields is null. It then calls init to register the
 * options listener and load push config, and finally passes the configured channel id and name to
 * MessageShower. Session and registration info go straight to the same impl.
 */
package com.lm.components.push

import android.app.Application
import android.content.Intent
import com.bytedance.push.e.m
import com.lm.components.push.config.PushConfig
import com.lm.components.push.config.PushSettings
import com.lm.components.push.api.PushComponentProvider
import com.lm.components.push.api.PushListener
import com.lm.components.push.api.NotificationFactory
import com.lm.components.push.api.PushLogger
import com.lm.components.push.api.PushMessageHandler
import com.lm.components.push.api.PushMonitor
import com.lm.components.push.internal.MessageShower
import com.lm.components.push.util.IntentExtrasReader

object PushSdk {

    // region   ---------------  Dependencies  --------------------
    @JvmField
    var config: PushConfig? = null

    @JvmField
    var keyConfig: PushSettings? = null
    @JvmField
    var log: PushLogger? = null

    @JvmField
    var threadPool: PushMessageHandler? = null
    @JvmField
    var report: PushMonitor? = null
    @JvmField
    var monitor: PushListener? = null

    /**
     * Not covered by checkDependencies, so it may still be null after a successful
     * initWithDependency.
     */
    @JvmField
    var extension: NotificationFactory? = null
    
    // endregion ---------------------------------------------

    private fun checkConfig() {
        if (config == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPushConfig 实例")
        }
    }

    private fun checkKeyConfig() {
        if (keyConfig == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPushKeyConfig 实例")
        }
    }

    private fun checkLog() {
        if (log == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPLog 实例")
        }
    }

    private fun checkThreadPool() {
        if (threadPool == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPushThreadPool 实例")
        }
    }

    private fun checkReport() {
        if (report == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPushReport 实例")
        }
    }

    private fun checkMonitor() {
        if (monitor == null) {
            throw RuntimeException("请通过 IPushDependency 注入 IPushMonitor 实例")
        }
    }

    /**
     * Checks stop at the first null field, so only that field's message is thrown.
     */
    private fun checkDependencies() {
        checkConfig()
        checkKeyConfig()
        checkLog()
        checkThreadPool()
        checkReport()
        checkMonitor()
    }

    /**
     * Created once with the object; every public call below shares this instance.
     */
    private val impl = PushServiceImpl()

    /**
     * 设置session
     */
    fun setSessionId(sessionId: String) {
        impl.updateSessionId(sessionId)
    }

    /**
     * 从Intent中读取int值
     */
    fun handleIntent(intent: Intent, key: String?, defaultValue: Int): Int {
        return IntentExtrasReader.getInt(intent, key, defaultValue)
    }

    /**
     * 初始化PushSdk
     */
    fun init(application: Application, options: m?) {
        // The registration results of the push channels go to options.
        com.bytedance.push.PushCore.instance().setRegisterResultListener(options)
        // Passes null as the second argument; nothing here checks the fields, so calling init
        // directly skips the dependency checks.
        impl.initPushConfig(application, null)
    }

    /**
     * 注入依赖并初始化
     */
    fun initWithDependency(
        application: Application,
        dependency: PushComponentProvider,
        options: m?
    ) {

        // Overwrites any earlier injection. Note the pairing: report takes the provider's monitor,
        // and monitor takes its dataHandler.
        config = dependency.config
        keyConfig = dependency.pushSettings
        log = dependency.logger
        threadPool = dependency.messageHandler
        report = dependency.monitor
        monitor = dependency.dataHandler
        extension = dependency.notificationFactory

        // Runs after all fields are assigned, so if it throws, the assigned values stay in place
        // and init is never reached.
        checkDependencies()

        // 初始化push
        init(application, options)

        // update shower
        MessageShower.setChannelConfig(
            config?.channelId,
            config?.channelName
        )
    }

    fun setRegistrationInfo(did: String?, iid: String?) {
        // Hands both identifiers to impl.start as given, whether null or not.
        impl.start(did, iid)
    }

}

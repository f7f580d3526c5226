/*
 * Singleton that fronts an APM SDK in two phases that must run in order. init stores the config
 * and reporter, initialises the SDK when aid is non-zero, and marks the manager started. start
 * then builds the runtime config from the device id, live DynamicParams, extra common params and
 * report URLs, and launches the SDK. When the SDK signals completion, any map set through
 * setCommonParams is applied once to the ApmConfigurator. The remaining methods forward logging to
 * ApmReporter and environment settings to ApmConfigurator.
 */
package com.lm.components.report2

import android.content.Context
import com.bytedance.memory.MemoryWidget
import com.lm.components.report.apm.ApmConfigurator
import com.lm.components.report.apm.ApmReporter
import org.json.JSONObject

/**
 * Apm统一管理中间层
 */
object SlardarManager {


    /**
     * Slardar 初始化配置
     */
    private var config: SlardarInitConfig = SlardarInitConfig()

    /**
     * Becomes true only in init, after the SDK init call returns with a non-zero aid, and is never
     * reset; start checks it.
     */
    private var started: Boolean = false

    private var reportUrls: MutableList<String> = mutableListOf()

    /**
     * Pending environment arguments, separate from start's commonParams parameter; onStartComplete
     * applies and nulls them, so they are applied at most once per setCommonParams call.
     */
    private var commonParams: MutableMap<String, String>? = mutableMapOf()

    // 日志
    private val logger: ApmReporter = ApmReporter()

    // 环境
    private val deviceEnv: ApmConfigurator = ApmConfigurator()

    // logger
    private var alog: AlogSink? = null

    /**
     * Receives the init-step events; null until init runs, so reports before then are skipped.
     */
    private var reporter: SlardarReporter? = null

    /**
     * Reads the config stored by init, so it gives useful values only after init. The
     * DynamicParams are wrapped, not copied.
     */
    private fun createBuilder(
            did: String,
            params: DynamicParams,
            commonParams: MutableMap<String, String>?
    ): com.bytedance.apm.config.c_2.a_2 {
        val builder = com.bytedance.apm.config.c_2.pZ()
        builder.aQ(config.aid)
                .cm(did)
                .cn(config.appVersion)
                .cp(config.channel)
                .co(config.updateVersionCode)
                .cn(config.versionName)
                .ak(true)
                .al(false)
                .am(false)
                .an(true)
                .ag(2500L)
                .ao(true)
                .ap(false)
                .b(ParamsAdapter(params))
                .aq(true)
                .a(com.f.a.b_2())
                .a(MemoryWidget(com.bytedance.memory.f.a_2.aef().aeg(), NoopMemoryListener))
        // Adds entries in map iteration order; a null map adds nothing.
        commonParams?.forEach { (k, v) ->
            builder.aG(k, v)
        }
        return builder
    }

    /**
     * Each override delegates at call time, so the SDK sees current values rather than a snapshot
     * taken at start.
     */
    private class ParamsAdapter(private val params: DynamicParams) : com.bytedance.apm.core.b_2 {

        override fun getCommonParams(): MutableMap<String, String> = params.getCommonParams()

        override fun getSessionId(): String? = params.getSessionId()

        override fun nQ(): Long = params.getUserId()
    }

    private object NoopMemoryListener : com.bytedance.memory.i.b_2

    /**
     * Creates a new listener on every call, so each start registers one more.
     */
    private fun registerInitListener() {

        // 注册监听器
        com.f.a.a_2.a(EmptyInitListener())
    }

    /**
     * 初始化：定义跟随SDK变化的参数。
     */
    fun init(context: Context, slardarInitConfig: SlardarInitConfig, slardarReport: SlardarReporter) {
        // Config and reporter are replaced even when aid is 0. The early return then leaves
        // started as it was, so with a fresh manager start would throw.
        this.config = slardarInitConfig
        this.reporter = slardarReport
        if (slardarInitConfig.aid == 0) {
            return
        }

        // enableFullFps and enableDebug are the only config fields used at this stage; the rest
        // feed createBuilder.
        val initConfig = com.bytedance.apm.config.b_2.pX()
                .aP(1)
                .aP(16)
                .aP(256)
                .aO(1000)
                .af(30000L)
                .ah(true)
                .ae(1000L)
                .ai(slardarInitConfig.enableFullFps)
                .aj(slardarInitConfig.enableDebug)
                .pY()
        // If this throws, started stays false and no step event is sent.
        com.bytedance.apm.a_2.ns().a(context, initConfig)

        // sdk_apm_init_step
        this.reporter?.report("wsp_core_init_step", mapOf("step" to "sdk_apm_init"))

        started = true
    }


    /**
     * 启动：定义跟随App和用户信息变化的参数。
     */
    @Throws(RuntimeException::class)
    fun start(
            deviceId: String,
            dynamicParams: DynamicParams,
            commonParams: MutableMap<String, String>?,
            listener: StartCallback?,
            alog: AlogSink
    ) {

        // Example: init with aid 0 followed by start reaches this line and throws.
        if (!started) {
            throw RuntimeException("You must init before invoke start()")
        }

        // Stored only; nothing shown here reads it.
        this.alog = alog

        val builder = createBuilder(deviceId, dynamicParams, commonParams)
        builder.a(StartCallbackAdapter(listener))

        // 设置上报Url
        if (config.reportUrl.isNotEmpty()) {

            // The same list goes to all three setters. With an empty list none are called and the
            // builder keeps its own defaults.
            builder.B(config.reportUrl)
            builder.z(config.reportUrl)
            builder.A(config.reportUrl)
        }

        // 启动
        com.bytedance.apm.a_2.ns().a(builder.qu())

        // Sent after the SDK start call returns, and before the init listener is registered.
        this.reporter?.report("wsp_core_init_step", mapOf("step" to "sdk_apm_start"))

        registerInitListener()
    }

    private class EmptyInitListener : com.f.a.a.a_2

    /**
     * Nested in the object, so it reads and writes the manager's commonParams directly.
     */
    private class StartCallbackAdapter(val callback: StartCallback?) : com.bytedance.apm.f.b_2 {

        override fun onStartComplete() {

            // 首次上报数据
            commonParams?.apply {

                // Applied with isInstant true. Nulling it stops a repeat completion from applying
                // it again; a later setCommonParams re-arms it.
                deviceEnv.applyEnvArguments(this, true)
                commonParams = null
            }

            // The caller's callback runs only after environment arguments are applied; a null
            // callback is skipped.
            callback?.onStartComplete()
        }

        override fun onReady() {
            callback?.onReady()
        }
    }

    /**
     * 设置设备ID
     */
    fun setDeviceId(deviceId: String) {
        // Forwards to ApmConfigurator only, and needs neither init nor start.
        deviceEnv.setDeviceId(deviceId)
    }

    /**
     * 设置公共参数
     */
    fun setCommonParams(params: MutableMap<String, String>?) {
        // Replaces whatever is pending. If set before start completes it is applied on completion;
        // null cancels it.
        this.commonParams = params
    }

    /**
     * 日志上报
     */
    fun logError(code: Int, e: Throwable?, extra: String?, isJava: Boolean) {
        // None of the forwarding methods check started.
        logger.reportError(code, e, extra, isJava)
    }

    /**
     * 日志上报
     */
    fun sendTrace(duration: Long, sendTime: Long, sendUrl: String, sendIp: String,
                  traceCode: String, code: Int, type: Int, extJson: JSONObject) {
        logger.reportTrace(
                duration,
                sendTime,
                sendUrl,
                sendIp,
                traceCode,
                code,
                type,
                extJson
        )
    }

    /**
     * 日志上报
     */
    fun sendTraceBackup(duration: Long, sendTime: Long, sendUrl: String, sendIp: String,
                        traceCode: String, code: Int, type: Int, extJson: JSONObject) {
        // Takes the same arguments as sendTrace but routes them to reportSla instead of
        // reportTrace.
        logger.reportSla(
                duration,
                sendTime,
                sendUrl,
                sendIp,
                traceCode,
                code,
                type,
                extJson
        )
    }

    /**
     * 自定义事件上报
     */
    fun monitorEvent(
            serviceName: String?,
            metrics: JSONObject?,
            category: JSONObject?,
            extraJson: JSONObject?
    ) {
        logger.monitorEvent(
                serviceName,
                metrics,
                category,
                extraJson
        )
    }

    /**
     * 日志上报
     */
    fun monitorLogSend(type: String, logJson: JSONObject) {
        logger.monitorLogSend(
                type,
                logJson
        )
    }

    /**
     * 设置环境配置参数
     */
    fun setEnvArguments(envArguments: MutableMap<String, String>, isInstant: Boolean) {
        deviceEnv.applyEnvArguments(
                envArguments,
                isInstant
        )
    }

    /**
     * 判断日志类型式是否可执行
     */
    fun getLogTypeSwitch(type: String): Boolean {
        return deviceEnv.getLogTypeSwitch(type)
    }

    /**
     * Returns null once start has completed, unless setCommonParams was called again.
     */
    fun getCommonParams(): MutableMap<String, String>? = commonParams

    fun isStarted(): Boolean = started
}

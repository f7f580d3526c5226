/*
 * Singleton front for the Npth crash SDK. init stores the config and report callback, sets debug
 * mode, installs the crash trigger if the config asks for it, and then initializes Npth with an
 * adapter. The adapter forwards identity and common parameters from the caller's
 * CommonParamsProvider. Device id, attached user data, crash callbacks and alog upload setup go to
 * one NpthBridge. Throwables from code that should not be reached go to one EnsureReporter. init
 * must run before anything reads the stored config.
 */
package com.lm.components.crash2

import android.content.Context
import com.bytedance.crash.ICommonParams
import com.bytedance.crash.Npth
import com.bytedance.crashtrigger.CrashTrigger
import com.lm.components.crash.alog.AlogUploader
import com.lm.components.crash.alog.EnsureReporter
import com.lm.components.crash.alog.NpthBridge

/**
 * Npth 相关的调用
 */
object NpthManager : AlogUploader {

    /**
     * Read through getNpthConfig; reading it before init assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mNpthConfig: NpthConfig

    /**
     * 外部报告回调
     */
    private var npthReport: NpthReport? = null

    private val npthDelegate = NpthBridge()

    private val exceptionDelegate = EnsureReporter()

    private fun checkConfig() {
        if (mNpthConfig == null) throw RuntimeException("请注入 NpthConfig 实例")
    }

    // 设置 deviceID
    fun setDeviceId(deviceId: String) = npthDelegate.setDeviceId(deviceId)

    fun init(context: Context, npthConfig: NpthConfig, commonParams: CommonParamsProvider, npthReport: NpthReport) {
        // Assigned first, because CommonParamsProvider.getCommonParams reads it through
        // getNpthConfig, and the adapter below forwards to that method.
        mNpthConfig = npthConfig
        // Qualified with the object name because the parameter of the same name shadows the
        // property.
        NpthManager.npthReport = npthReport

        checkConfig()

        Npth.getConfigManager().apply {
            debugMode = npthConfig.debug
        }

        // Installed before Npth.init, and only when the config asks for simulated crashes.
        if (npthConfig.openNpthCrashCreator) {
            // 模拟崩溃
            CrashTrigger.install(context)
        }

        // 初始化
        Npth.init(
            context.applicationContext,
            CommonParamsAdapter(commonParams),
            true,
            true,
            true
        )

        // Reports the init step through the callback stored above.
        NpthManager.npthReport?.reportEvent("wsp_core_init_step", mapOf("step" to "sdk_npth_init"))
    }

    // 添加崩溃时附带的用户数据
    fun attachUserData(attachUserData: UserDataProvider, type: CrashCategory) = npthDelegate.addAttachUserData(attachUserData, type)

    /**
     * 注册崩溃回调
     *
     * @param crashCallback 崩溃回调
     * @param type 崩溃类型
     */
    fun registerCrashCallback(crashCallback: CrashCallback, type: CrashCategory) = npthDelegate.registerCrashCallback(crashCallback, type)

    /**
     * @param alogFilePath，输出alog路径
     * @param flushAlogDataToFile，同步日志触发flushLog到当前路径
     * @param alogUploadStrategy，上传日志的策略
     */
    override fun crashAlogUploaderConfig(alogFilePath: String, flushAlogDataToFile: () -> Unit, alogUploadStrategy: AlogUploadStrategy) {
        npthDelegate.crashAlogUploaderConfig(alogFilePath, flushAlogDataToFile, alogUploadStrategy)
    }

    internal fun getNpthConfig(): NpthConfig {
        return mNpthConfig
    }

    /**
     * 上报不应执行到此处的异常
     */
    fun ensureNotReachHere(throwable: Throwable?) {
        exceptionDelegate.ensureNotReachHere(throwable)
    }

    /**
     * Npth 是否已初始化
     */
    fun isInit(): Boolean {
        return Npth.isInit()
    }

    // 普通参数实现
    private class CommonParamsAdapter(val provider: CommonParamsProvider) : ICommonParams {

        /**
         * Each override reads the provider at call time instead of caching, so a value the
         * provider changes later is returned on the next call.
         */
        override fun getCommonParams(): Map<String, Any> {
            return provider.getCommonParams()
        }

        override fun getDeviceId(): String {
            return provider.deviceId
        }

        override fun getSessionId(): String {
            return provider.sessionId
        }

        override fun getUserId(): Long {
            return provider.userId
        }

        override fun getPluginInfo(): Map<String, Int>? {
            return provider.pluginInfo
        }

        override fun getPatchInfo(): List<String>? {
            return provider.patchInfo
        }

    }

}

/*
 * Process-wide singleton that holds shared camera state. That state includes the application
 * context, the host's AppInfoProvider, reporters and checkers, the AB switch object and the effect
 * config JSON. The two-argument init must run before any code reads context or uses the settings
 * storage. It stores the application context, then initializes CameraStorageHolder with it and
 * hands the settings JSON to CoreSettingsHandler. applySettings starts a CoreConfigLoader with
 * that context, guarded by an atomic flag so loading begins at most once per process.
 * registerSettingsContext and applySettings are separate, so passing a provider to applySettings
 * does not store it.
 */
package com.bytedance.corecamera

import android.content.Context
import com.bytedance.corecamera.capture.CaptureSettings
import com.bytedance.corecamera.capture.HqDegradeChecker
import com.bytedance.corecamera.config.DefaultSwitch
import com.bytedance.corecamera.config.Switch
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.config.data.query.CoreConfigLoader
import com.bytedance.corecamera.config.storage.CameraStorageHolder
import com.bytedance.corecamera.util.CameraTaskExecutor
import com.bytedance.corecamera.util.EnsureReporter
import com.bytedance.util.LogRecord
import com.bytedance.util.Logger
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object CoreCamera {

    /**
     * The object itself, for callers that reach CoreCamera through an instance.
     */
    @JvmField
    val instance: CoreCamera = this

    /**
     * Holds the application context, so no Activity is retained. Reading it before either init
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    //與上層APP的env交付
    var settingsContext: AppInfoProvider? = null
        private set

    /**
     *是否已经初始化
     */
    var isInitialized: Boolean = false
        private set

    var ensureReporter: EnsureReporter? = null
        private set

    var hqDegradeChecker: HqDegradeChecker? = null
        private set

    lateinit var hdTakePictureStorage: CaptureSettings

    var isPreviewEnabled:Boolean = true

    var isFastPreviewEnabled:Boolean = false

    var reportCallback:((String,JSONObject,String?,String?,String)->Unit)? = null
        private set

    internal lateinit var threadPool: CameraTaskExecutor

    /**
     * 设置核心ab相关配置
     */
    var coreConfig: Switch = DefaultSwitch()

    fun reportLog(log: LogRecord) {
        Logger.report(log)
    }

    /**
     * The default equals the enabled string in setEffectConfigEnabled. Passing false replaces it
     * with an empty string, and passing true restores this value.
     */
    var configJson: String = "{ \"effect_config\": { \"switches\":[], \"amazing_engine\": { \"compat_config\": { \"features\": [ { \"type\": \"FaceMakeupV2\", \"switches\": [ \"use_new_engine\" ], \"min_version\": \"6.7.0\", \"max_version\": \"99.9.0\" } ] } }, \"version\": \"6.8.1\" } } "
        private set

    private val settingsApplied = AtomicBoolean(false)

    fun registerSettingsContext(settingsContext: AppInfoProvider) {
        this.settingsContext = settingsContext
    }

    /**
     *設置CoreCamera相關參數
     */
    fun applySettings(settingsContext: AppInfoProvider) {
        // getAndSet flips the flag atomically, so repeated or concurrent calls start one loader.
        // The flag is never cleared, so later calls are ignored even with another provider.
        if (!settingsApplied.getAndSet(true)) {
            CoreConfigLoader().also {
                it.startLoad(context, settingsContext.getExtraParams())
            }
        }
    }
    /**
     *set one parameter for effect config
     */
    fun setEffectConfigEnabled(enabled: Boolean) {
        configJson = if (enabled) "{ \"effect_config\": { \"switches\":[], \"amazing_engine\": { \"compat_config\": { \"features\": [ { \"type\": \"FaceMakeupV2\", \"switches\": [ \"use_new_engine\" ], \"min_version\": \"6.7.0\", \"max_version\": \"99.9.0\" } ] } }, \"version\": \"6.8.1\" } } " else ""
    }
    /**
     * 初始化CoreCamera的全角全局相关信息。context支持任何Context
     */
    fun init(context: Context, settingsJson: String) {
        // Assigned first because CameraStorageHolder.init below receives this stored application
        // context.
        this.context = context.applicationContext
        CameraStorageHolder.init(this.context)
        CoreSettingsHandler.handleSettings(settingsJson)
    }
    /**
     * Sets only the context. Storage and settings handling from the other overload do not run.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}

/*
 * Wraps one EffectManager behind an inited flag: initManager builds an EffectConfiguration from an
 * EffectConfig, initializes the manager once and sets the flag, and every fetch or check method
 * forwards to the manager only after that. Before initialization those methods report through
 * their own listener instead of throwing; checkCategoryUpdate and checkPanelUpdate report "no
 * update" via checkChannelSuccess(false), the rest report a failure. A lazy companion instance
 * gives shared access, and isModelReady asks DownloadableModelSupport whether the models named by
 * a requirement list are ready.
 */
package com.bytedance.effect.config

import android.os.Build
import android.util.Log
import com.bytedance.effect.network.HttpEffectDownloader
import com.bytedance.util.Logger
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.callback.ListCallback
import com.ss.android.ugc.effectmanager.effect.callback.PanelCallback
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File

class TtEffectManager {
    /**
     * Created eagerly with no configuration; each call that uses it is gated on inited.
     */
    private val effectManager = EffectManager()
    /**
     * Set only by initManager and never cleared, so a second initManager call returns false and
     * the first configuration stays in force.
     */
    private var inited = false

    fun updateModelList() {
        // Without this guard getInstance would be reached before setup; here the call only logs an
        // error, so callers must initialize DownloadableModelSupport first.
        if (DownloadableModelSupport.isInitialized()) {
            DownloadableModelSupport.getInstance().prepare()
        } else {
            Logger.e(TAG, "updateModelList DownloadableModelSupport not initialized")
        }
    }

    fun fetchPanelCategoryList(panel: String, cursor: Int, count: Int, listener: PanelCallback) {
        if (inited) {
            effectManager.fetchEffectPage(panel, false, "", cursor, count, listener)
        } else {
            val message = "fetchPanelCategoryList: fail, manager not init. panel = $panel"
            Logger.e(TAG, message)
            // Fails on the caller's thread before returning, wrapping an IllegalStateException so
            // the listener gets a typed cause with the panel in its message.
            listener.onFail(ExceptionResult(IllegalStateException(message)))
        }
    }

    fun checkEffectListUpdate(panel: String, listener: CheckChannelListener) {
        if (inited) {
            effectManager.checkChannelUpdate(panel, listener)
            Logger.i(TAG, "checkEffectListUpdate panel:$panel")
        } else {
            // The exception carries no text of its own; the readable message is set separately
            // through setMsg.
            val error = ExceptionResult(Exception(""))
            error.setMsg("EffectManager has not be inited!!!")
            listener.checkChannelFailed(error)
            Logger.i(TAG, "checkEffectListUpdate panel false:$panel")
        }
    }

    fun fetchEffectList(panel: String, listener: FetchEffectChannelListener, forceUseNet: Boolean) {
        if (inited) {
            Logger.i(TAG, "fetchEffectList panel: $panel")
            // forceUseNet true calls the two-argument fetchEffectList; false calls the overload
            // that takes an explicit false.
            if (forceUseNet) {
                effectManager.fetchEffectList(panel, listener)
            } else {
                effectManager.fetchEffectList(panel, false, listener)
            }
        } else {
            val error = ExceptionResult(Exception(""))
            error.setMsg("EffectManager has not be inited!!!")
            listener.onFail(error)
            Logger.e(TAG, "fetchEffectList panel failed: $panel")
        }
    }

    fun fetchEffectById(effectId: String, listener: FetchEffectListener) {
        if (inited) {
            effectManager.fetchEffect(effectId, listener)
        } else {
            Logger.e(TAG, "hasInit $inited")
            // Passes null as the first argument, so listeners must accept null there.
            listener.onFail(
                null,
                ExceptionResult(Exception("TTEffectManager hasInit false"))
            )
        }
    }

    fun initManager(config: EffectConfig): Boolean {
        if (inited) {
            return false
        }

        logDebug(TAG, "TTEffectManager init retryCount : ${config.getRetryCount()}")
        // The effect adapter and HttpEffectDownloader are set only in this builder, not in
        // buildEffectConfiguration.
        val configuration = EffectConfiguration.Builder()
            .platform("android")
            .deviceType(Build.MODEL)
            .appKey(config.getAccessKey())
            .appId(config.getAppId())
            .channel(config.getChannel())
            .sdkVersion(config.getSdkVersion())
            .appVersion(config.getAppVersion())
            .deviceId(config.getDeviceId())
            .context(config.getContext())
            .cacheDir(File(config.getCachePath()))
            .locale(config.getHosts())
            .networkClient(config.getNetworkClient())
            .modelDepend(config.getModelDepend())
            .region(config.getRegion())
            .lang(config.getLanguage())
            .effectAdapter(DefaultEffectAdapter)
            .retryCount(config.getRetryCount())
            .downloader(HttpEffectDownloader())
            .build()
        val result = effectManager.init(configuration)
        Logger.i(TAG, "init effect manager, result:$result")
        // inited becomes true whatever init returns; the result is only logged.
        inited = true
        return true
    }


    /**
     * Builds the same settings as initManager minus the effect adapter and downloader, and neither
     * initializes the manager nor changes inited.
     */
    fun buildEffectConfiguration(config: EffectConfig): EffectConfiguration {
        logDebug(TAG, "TTEffectManager getEffectConfig retryCount : ${config.getRetryCount()}")
        return EffectConfiguration.Builder()
            .platform("android")
            .deviceType(Build.MODEL)
            .appKey(config.getAccessKey())
            .appId(config.getAppId())
            .channel(config.getChannel())
            .sdkVersion(config.getSdkVersion())
            .appVersion(config.getAppVersion())
            .deviceId(config.getDeviceId())
            .context(config.getContext())
            .cacheDir(File(config.getCachePath()))
            .locale(config.getHosts())
            .networkClient(config.getNetworkClient())
            .modelDepend(config.getModelDepend())
            .region(config.getRegion())
            .lang(config.getLanguage())
            .retryCount(config.getRetryCount())
            .build()
    }

    /**
     * Model Checker
     */
    fun isModelReady(requirements: String?, modelNames: String?): Boolean {
        Logger.i(TAG, "isModelReady $requirements $modelNames")
        // Example: requirements null and modelNames "" returns true at once; requirements "a,b"
        // with modelNames null still goes on to the model check.
        if (requirements.isNullOrEmpty() && modelNames.isNullOrEmpty()) {
            // 两者同时为空不拦截
            return true
        }
        // A throwaway Effect carries only requirements and modelNames, which is all the readiness
        // check receives.
        val effect = Effect()
        effect.requirements = parseRequirements(requirements)
        effect.modelNames = modelNames
        return DownloadableModelSupport.getInstance().isEffectReady(effectManager, effect).also {
            Logger.i(TAG, "isModelReady result $it")
        }
    }

    private fun parseRequirements(requirements: String?): List<String> {
        // Splits on commas with no trimming: "a, b" yields ["a", " b"], and null yields an empty
        // list.
        return requirements?.split(",") ?: emptyList()
    }

    /**
     * 获取某个分类
     * @param panel
     * @param category (可选)
     * @param cursor (可选)
     * @param count (可选)
     * @param listener (必传)
     */
    fun fetchCategoryEffect(
        panel: String,
        category: String = """all""",
        cursor: Int = 0,
        count: Int = 0,
        offset: Int = 0,
        version: String = "0",
        forceUseNet: Boolean = false,
        listener: ListCallback
    ) {
        // forceUseNet true calls fetchEffectList, false calls fetchEffectListAsync, both with the
        // same seven arguments; with the defaults that is category "all", cursor 0, count 0,
        // offset 0 and version "0".
        if (inited) {
            if (forceUseNet) {
                effectManager.fetchEffectList(panel, category, cursor, count, offset, version, listener)
            } else {
                effectManager.fetchEffectListAsync(panel, category, cursor, count, offset, version, listener)
            }
        } else {
            val message = "fetchCategoryEffect: fail, manager not init. panel = $panel"
            Logger.e(TAG, message)
            listener.onFail(ExceptionResult(IllegalStateException(message)))
        }
    }

    /**
     * 检查某个分类的特效是否更新
     * @param panel
     * @param category
     * @param listener
     */
    fun checkCategoryUpdate(
        panel: String,
        category: String,
        listener: CheckChannelListener
    ) {
        if (inited) {
            effectManager.checkCategoryUpdate(panel, category, listener)
        } else {
            Logger.e(TAG, "checkCategoryUpdate: fail, manager not init. panel = $panel")
            // Reports "no update" rather than a failure when not initialized, unlike
            // checkEffectListUpdate, which calls checkChannelFailed.
            listener.checkChannelSuccess(false)
        }
    }

    /**
     * 某个 panel 是否更新, categories
     */
    fun checkPanelUpdate(panel: String, listener: CheckChannelListener) {
        if (inited) {
            effectManager.checkPanelUpdate(panel, listener)
        } else {
            Logger.e(TAG, "checkPanelUpdate: fail, manager not init. panel = $panel")
            listener.checkChannelSuccess(false)
        }
    }

    /**
     * The body is empty, so every member of the implemented interface must come from its defaults.
     */
    private object DefaultEffectAdapter : com.ss.android.ugc.effectmanager.effect.a.a_2 {}

    companion object {
        private const val TAG = "TTEffectManager"

        /**
         * Created on first access; lazy's default mode synchronizes that creation, so all threads
         * see the same instance.
         */
        val instance: TtEffectManager by lazy { TtEffectManager() }

        /**
         * Debug log whose message is passed through LogTextFormatter first.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String): Int {
            // Returns Log.d's result, the number of bytes written.
            return Log.d(tag, LogTextFormatter.format(message))
        }
    }
}

package com.bytedance.effect.config

import android.os.Build
import android.util.Log
import com.bytedance.util.Logger2
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.e
import com.ss.android.ugc.effectmanager.effect.b.c_2
import com.ss.android.ugc.effectmanager.effect.b.d_2
import com.ss.android.ugc.effectmanager.effect.b.f
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File

/**
 * Every fetch or check method answers its listener with a failure, or with
 * checkChannelSuccess(false), when called before initManager succeeds.
 */
class TtEffectManager {
    private val effectManager = e()
    private var inited = false

    fun updateModelList() {
        if (com.ss.android.ugc.effectmanager.b_2.isInitialized()) {
            com.ss.android.ugc.effectmanager.b_2.cWp().cWq()
        } else {
            Logger2.e(TAG, "updateModelList DownloadableModelSupport not initialized")
        }
    }

    fun fetchPanelCategoryList(panel: String, cursor: Int, count: Int, listener: f) {
        if (inited) {
            effectManager.a(panel, false, "", cursor, count, listener)
        } else {
            val message = "fetchPanelCategoryList: fail, manager not init. panel = $panel"
            Logger2.e(TAG, message)
            listener.onFail(com.ss.android.ugc.effectmanager.common.d.a_2(IllegalStateException(message)))
        }
    }

    fun checkEffectListUpdate(panel: String, listener: com.ss.android.ugc.effectmanager.effect.b.a_2) {
        if (inited) {
            effectManager.c(panel, listener)
            Logger2.i(TAG, "checkEffectListUpdate panel:$panel")
        } else {
            val error = com.ss.android.ugc.effectmanager.common.d.a_2(Exception(""))
            error.setMsg("EffectManager has not be inited!!!")
            listener.checkChannelFailed(error)
            Logger2.i(TAG, "checkEffectListUpdate panel false:$panel")
        }
    }

    fun fetchEffectList(panel: String, listener: d_2, forceUseNet: Boolean) {
        if (inited) {
            Logger2.i(TAG, "fetchEffectList panel: $panel")
            if (forceUseNet) {
                effectManager.a(panel, listener)
            } else {
                effectManager.a(panel, false, listener)
            }
        } else {
            val error = com.ss.android.ugc.effectmanager.common.d.a_2(Exception(""))
            error.setMsg("EffectManager has not be inited!!!")
            listener.onFail(error)
            Logger2.e(TAG, "fetchEffectList panel failed: $panel")
        }
    }

    fun fetchEffectById(effectId: String, listener: com.ss.android.ugc.effectmanager.effect.b.e) {
        if (inited) {
            effectManager.b(effectId, listener)
        } else {
            Logger2.e(TAG, "hasInit $inited")
            listener.a(
                null,
                com.ss.android.ugc.effectmanager.common.d.a_2(Exception("TTEffectManager hasInit false"))
            )
        }
    }

    /**
     * Returns false without rebuilding when already initialised, so the first config wins for the
     * life of the instance.
     */
    fun initManager(config: EffectConfig): Boolean {
        if (inited) {
            return false
        }

        logDebug(TAG, "TTEffectManager init retryCount : ${config.getRetryCount()}")
        val configuration = com.ss.android.ugc.effectmanager.d_2.a_2()
            .Hc("android")
            .Hd(Build.MODEL)
            .GX(config.getAccessKey())
            .Hf(config.getAppId())
            .Hb(config.getChannel())
            .GY(config.getSdkVersion())
            .GZ(config.getAppVersion())
            .Ha(config.getDeviceId())
            .hU(config.getContext())
            .cQ(File(config.getCachePath()))
            .ge(config.getHosts())
            .b(config.getCacheProvider())
            .b(config.getModelDepend())
            .He(config.getRegion())
            .Hg(config.getLanguage())
            .a(DefaultEffectAdapter)
            .wO(config.getRetryCount())
            .cWy()
        // The result is only logged; inited becomes true whatever it is, so later calls go to the
        // manager even if this step reported a problem.
        val result = effectManager.b(configuration)
        Logger2.i(TAG, "init effect manager, result:$result")
        inited = true
        return true
    }


    /**
     * Builds the same configuration as initManager but without DefaultEffectAdapter, and never
     * touches the inited flag or the manager.
     */
    fun buildEffectConfiguration(config: EffectConfig): com.ss.android.ugc.effectmanager.d_2 {
        logDebug(TAG, "TTEffectManager getEffectConfig retryCount : ${config.getRetryCount()}")
        return com.ss.android.ugc.effectmanager.d_2.a_2()
            .Hc("android")
            .Hd(Build.MODEL)
            .GX(config.getAccessKey())
            .Hf(config.getAppId())
            .Hb(config.getChannel())
            .GY(config.getSdkVersion())
            .GZ(config.getAppVersion())
            .Ha(config.getDeviceId())
            .hU(config.getContext())
            .cQ(File(config.getCachePath()))
            .ge(config.getHosts())
            .b(config.getCacheProvider())
            .b(config.getModelDepend())
            .He(config.getRegion())
            .Hg(config.getLanguage())
            .wO(config.getRetryCount())
            .cWy()
    }

    /**
     * Model Checker
     */
    fun isModelReady(requirements: String?, modelNames: String?): Boolean {
        Logger2.i(TAG, "isModelReady $requirements $modelNames")
        // Only when both strings are null or empty does this return true without asking the model
        // support.
        if (requirements.isNullOrEmpty() && modelNames.isNullOrEmpty()) {
            // 两者同时为空不拦截
            return true
        }
        val effect = Effect()
        effect.requirements = parseRequirements(requirements)
        effect.modelNames = modelNames
        // cWp() is called here without the isInitialized() guard that updateModelList uses.
        return com.ss.android.ugc.effectmanager.b_2.cWp().a(effectManager, effect).also {
            Logger2.i(TAG, "isModelReady result $it")
        }
    }

    private fun parseRequirements(requirements: String?): List<String> {
        // An empty string yields a list holding one empty string, not an empty list; "a,b" yields
        // ["a", "b"].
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
        listener: c_2
    ) {
        // forceUseNet picks the b overload and otherwise a, with the same arguments, mirroring
        // fetchEffectList.
        if (inited) {
            if (forceUseNet) {
                effectManager.b(panel, category, cursor, count, offset, version, listener)
            } else {
                effectManager.a(panel, category, cursor, count, offset, version, listener)
            }
        } else {
            val message = "fetchCategoryEffect: fail, manager not init. panel = $panel"
            Logger2.e(TAG, message)
            listener.onFail(com.ss.android.ugc.effectmanager.common.d.a_2(IllegalStateException(message)))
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
        listener: com.ss.android.ugc.effectmanager.effect.b.a_2
    ) {
        if (inited) {
            effectManager.b(panel, category, listener)
        } else {
            Logger2.e(TAG, "checkCategoryUpdate: fail, manager not init. panel = $panel")
            // Not initialised is reported as "no update" rather than a failure, unlike
            // checkEffectListUpdate, which calls checkChannelFailed.
            listener.checkChannelSuccess(false)
        }
    }

    /**
     * 某个 panel 是否更新, categories
     */
    fun checkPanelUpdate(panel: String, listener: com.ss.android.ugc.effectmanager.effect.b.a_2) {
        if (inited) {
            effectManager.d(panel, listener)
        } else {
            Logger2.e(TAG, "checkPanelUpdate: fail, manager not init. panel = $panel")
            listener.checkChannelSuccess(false)
        }
    }

    private object DefaultEffectAdapter : com.ss.android.ugc.effectmanager.effect.a.a_2 {}

    companion object {
        private const val TAG = "TTEffectManager"

        /**
         * Lazy delegation gives a single shared instance created on first access, thread-safe by
         * default.
         */
        val instance: TtEffectManager by lazy { TtEffectManager() }

        /**
         * Debug log whose message is passed through LogTextFormatter first.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String): Int {
            return Log.d(tag, LogTextFormatter.format(message))
        }
    }
}

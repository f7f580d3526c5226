/*
 * Gives the settings framework its configuration, built from SettingsManager.settingsConfig.
 * getConfig returns null until a context and a non-empty request URL exist. After that it builds a
 * c_2 once and caches it. The c_2 is wired with a RequestServiceImpl using the "app_ctx_infos" key
 * and a SettingsLogger that forwards to SettingsManager.logger.
 */
package com.lm.components.settings.impl

import android.text.TextUtils

import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.api.f
import com.bytedance.news.common.settings.c_2
import com.bytedance.news.common.settings.d_2
import com.bytedance.news.common.settings.internal.j
import com.lm.components.settings.SettingsManager

class SettingsConfigProviderImpl : SettingsConfigProvider {
    private var settingsConfig: c_2? = null
    private var useOneSpForAppSettings = false
    private var useReflect = true

    override fun getConfig(): c_2? {
        val config = SettingsManager.settingsConfig
        SettingsManager.logger?.d("yxcore-yxsettings-SConfigProviderImpl", "getConfig() getRequestUrl = " + config.settingsCallback?.requestUrl)
        val context = config.context
        if (context == null || TextUtils.isEmpty(config.settingsCallback?.requestUrl)) {
            return null
        }
        val isMain = j.isMainProcess(config.context)
        // Both flags are refreshed on every call, but the builder runs only once, so later changes
        // to isUserReflect never reach the cached config.
        useReflect = config.isUserReflect
        useOneSpForAppSettings = config.isUseOneSpForAppSettings
        if (settingsConfig == null) {
            settingsConfig = c_2.a_2().bz(context).cF(4000).cE(4000).ed(useReflect).a(RequestServiceImpl(config.settingsCallback, "app_ctx_infos")).a(SettingsLogger()).ec(isMain).afF()
        }
        return settingsConfig
    }

    override fun getLazyConfig(): d_2 {
        // Rebuilt on each call, so it always carries the current updateVersionCode.
        return d_2.a_2().jI(SettingsManager.settingsConfig.updateVersionCode).afG()
    }

    /**
     * Forwards every call to SettingsManager.logger; with no logger, debug reports false and
     * messages are dropped.
     */
    private class SettingsLogger : f {
        override fun debug(): Boolean {
            return SettingsManager.logger?.debug() ?: false
        }

        override fun d(tag: String, msg: String) {
            SettingsManager.logger?.d(tag, msg)
        }

        override fun w(tag: String, msg: String) {
            SettingsManager.logger?.w(tag, msg)
        }

        override fun e(tag: String, msg: String) {
            SettingsManager.logger?.e(tag, msg)
        }
    }

    companion object
}

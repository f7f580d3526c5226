/*
 * Holds the strategy settings as one JSON object, loaded lazily from PreferenceStore on first read
 * and replaced by updateSettings. parseSettings takes one named section as a string and maps it to
 * a class with Gson. updateSettings persists the new text and asks HdCaptureStrategy and
 * HdPreviewManager to refresh only when their own section changed. A global HD-capture switch is
 * cached in memory and written through to PreferenceStore.
 */
package com.bytedance.strategy

import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.strategy.corecamera.HdPreviewManager
import com.bytedance.strategy.persistence.PreferenceStore
import com.google.gson.Gson
import org.json.JSONObject

object StrategySettingsFacade {
    /**
     * Null until the first read or update; once set it stays non-null, so getSettingValue reads
     * storage only once.
     */
    private var settingsJson: JSONObject? = null
    private var settingsLoaded: Boolean? = false
    /**
     * Last parsed time_stamp; stays at -99999 until a settings object carries a numeric one.
     */
    var timeStamp: Long = -99999
        private set
    private var globalHdCaptureEnabled: Boolean? = null


    private fun getSettingValue(settingsSenseKey: String): String {
        var configSrc = "settings"
        if (settingsJson == null) {
            val jsonStr = PreferenceStore.getString(
                "hdpreview_hdtakephoto_body_switch_settings",
                "{}"
            )
            // configSrc only feeds the log line: stored text equal to the default "{}" counts as
            // code defaults.
            configSrc = if (jsonStr == "{}") {
                "code_default"
            } else {
                "local_sp"
            }
            settingsJson = JSONObject(jsonStr).apply {
                // A missing or non-numeric time_stamp makes toLong throw; runCatching drops that
                // and keeps the previous timeStamp.
                runCatching {
                    timeStamp = this.optString("time_stamp").toLong()
                }
            }
        }
        StrategyLogger.d(
            "StrategySettingsFacade",
            "settingsSenseKey = $settingsSenseKey, configSrc = $configSrc"
        )
        // An absent key yields "{}", so parseSettings gets an empty object rather than an empty
        // string.
        return settingsJson?.optString(settingsSenseKey, "{}").toString()
    }

    var isGlobalHdCaptureEnabled: Boolean
        get() {
            // Read from storage once; later reads use the cached value until the setter replaces
            // it.
            if (globalHdCaptureEnabled == null) {
                globalHdCaptureEnabled = PreferenceStore.getBoolean(
                    "global_switch_settings_hd_capture_enable", false)
            }
            return globalHdCaptureEnabled!!
        }
        set(value) {
            globalHdCaptureEnabled = value
            StrategyLogger.d(
                "StrategySettingsFacade",
                "setGlobalSwitchHdCaptureEnable $value"
            )
            PreferenceStore.putBoolean(
                "global_switch_settings_hd_capture_enable",
                value
            )
        }

    /**
     * 记录setting是否加载过
     */
    var isSettingsLoaded: Boolean
        get() = settingsLoaded == true
        set(value) {
            settingsLoaded = value
        }


    fun <T> parseSettings(cls: Class<T>, settingsSenseKey: String): T? {
        val json = getSettingValue(settingsSenseKey)
        return Gson().fromJson(json, cls)
    }

    fun updateSettings(config: String) {
        if (config.isEmpty()) {
            return
        }
        settingsJson = JSONObject(config).apply {
            runCatching {
                timeStamp =
                    this.optString("time_stamp").toLong()
            }
        }
        // The old text must be read before putString overwrites it, or the checks below would
        // compare the new config with itself.
        val oldConfig = PreferenceStore.getString(
            "hdpreview_hdtakephoto_body_switch_settings"
        )
        PreferenceStore.putString(
            "hdpreview_hdtakephoto_body_switch_settings", config
        )
        //没有保存的旧settings配置时，直接刷新
        //有旧配置时，判断HDCaptureConfig部分如果有变化，刷新配置
        if (oldConfig.isNotEmpty()) {
            val oldConfigHdCaptureConfig =
                JSONObject(oldConfig).optString(
                    "hd_capture_config"
                ).toString()
            val newConfigHdCaptureConfig =
                settingsJson!!.optString(
                    "hd_capture_config"
                ).toString()
            // Sections are compared as strings; a refresh runs only when the section text changed,
            // e.g. an edited hd_capture_config, or when nothing was stored before.
            if (oldConfigHdCaptureConfig != newConfigHdCaptureConfig) {
                HdCaptureStrategy.refreshHdCaptureSettingsConfig()
            }
        } else {
            HdCaptureStrategy.refreshHdCaptureSettingsConfig()
        }

        if (oldConfig.isNotEmpty()) {
            val oldConfigHdPreviewConfig =
                JSONObject(oldConfig).optString(
                    "hd_preview_config"
                )
            val newConfigHdPreviewConfig =
                settingsJson!!.optString(
                    "hd_preview_config"
                )
            if (oldConfigHdPreviewConfig != newConfigHdPreviewConfig) {
                HdPreviewManager.refreshHdPreviewSettingsConfig()
            }
        } else {
            HdPreviewManager.refreshHdPreviewSettingsConfig()
        }
    }
}

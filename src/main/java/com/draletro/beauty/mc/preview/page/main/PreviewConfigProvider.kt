/*
 * Builds the preview size config from two sources: a JSON string in remote settings, and per-key
 * values from DataPlatformClient that are used only when the JSON is missing, empty or unparsable.
 * Both paths fill the same four fields with the same defaults, false for the enable flags and 1440
 * for the max sizes.
 */
package com.draletro.beauty.mc.preview.page.main

import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig
import com.bytedance.dataplatform.DataPlatformClient
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import org.json.JSONException
import org.json.JSONObject

/**
 * 预览配置提供者
 * 从远程配置或 DataPlatformClient 获取预览尺寸相关参数
 */
object PreviewConfigProvider {

    /**
     * 获取远程策略中的预览尺寸配置
     * 优先从远程设置读取，若不可用则降级到 DataPlatformClient
     */
    fun getPreviewConfig(): RemoteSizeConfig {
        val jsonConfig = parseJsonConfig()
        // A parsed JSON wins outright, even when it lacks keys; those keys take the optX defaults,
        // not platform values.
        if (jsonConfig != null) {
            return jsonConfig
        }
        return loadDataPlatformConfig()
    }

    /**
     * 从远程设置解析预览配置
     */
    fun parseJsonConfig(): RemoteSizeConfig? {
        // A missing setting is treated like an empty string.
        val jsonStr = SettingsFacade.getInstance().getString("preview_improve_config") ?: ""
        if (jsonStr.isEmpty()) {
            return null
        }
        // A non-empty string that is not valid JSON also returns null so the caller falls back.
        val json = try {
            JSONObject(jsonStr)
        } catch (e: JSONException) {
            return null
        }
        val improveEnable = json.optBoolean("improve_preview_enable", false)
        // For example {"improve_preview_enable":true} yields true, 1440, false, 1440.
        val improveMaxSize = json.optInt("improve_preview_max_size", 1440)
        val highEnable = json.optBoolean("high_preview_enable", false)
        val highMaxSize = json.optInt("high_preview_max_size", 1440)
        return RemoteSizeConfig(improveEnable, improveMaxSize, highEnable, highMaxSize)
    }

    /**
     * 从 DataPlatformClient 获取配置（兜底方案）
     */
    fun loadDataPlatformConfig(): RemoteSizeConfig {
        // Each key is read with its primitive type and the same default the JSON path uses.
        val improveEnable = DataPlatformClient.getValue(
            "improve_preview_enable", Boolean::class.javaPrimitiveType,
            false, true, true
        )
        val improveMaxSize = DataPlatformClient.getValue(
            "improve_preview_max_size", Int::class.javaPrimitiveType,
            1440, true, true
        )
        val highEnable = DataPlatformClient.getValue(
            "high_preview_enable", Boolean::class.javaPrimitiveType,
            false, true, true
        )
        val highMaxSize = DataPlatformClient.getValue(
            "high_preview_max_size", Int::class.javaPrimitiveType,
            1440, true, true
        )
        return RemoteSizeConfig(improveEnable, improveMaxSize, highEnable, highMaxSize)
    }
}

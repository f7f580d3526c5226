/*
 * Builds the settings request URL in this order: the host taken from extraParams, a set of fixed
 * platform fields, the query pair of every registered config item, and then each extra parameter
 * in the map's iteration order.
 */
package com.bytedance.corecamera.config.data.query

import android.content.Context
import android.net.Uri
import android.os.Build
import com.bytedance.util.Logger

/**
 * 负责构建 CoreSettings 请求的完整 URL。
 */
class SettingsUrlBuilder(
    private val applicationContext: Context,
    private val extraParams: Map<String, String>?
) {
    companion object {
        private const val TAG = "SettingsAppContext"
    }

    /**
     * 构建完整的 settings 请求 URL。
     */
    fun buildSettingsUrl(): String {
        // Providers with no pair yield empty strings, which are dropped here so that no empty
        // segment appears between ampersands.
        val queryParams = ConfigItemRegistry.configItems.asSequence()
            .map { it.toQueryParam() }
            .filter { it.isNotEmpty() }
            .joinToString("&")

        // The host value is placed directly before caller_name with no separator, so it must
        // already end in the query delimiter. Every occurrence of v2 in the host is changed to v3.
        var builderUrl = "${extraParams?.get("settings_host_url")?.replace("v2", "v3")}caller_name=core_camera&app=1&device_platform=android&os_version=${Build.VERSION.SDK}&$queryParams"
        // 将 extraParams 中的字段逐个追加到请求参数
        extraParams?.mapKeys { entry ->
            builderUrl += "&${entry.key}=${Uri.encode(entry.value)}"
        }
        Logger.d(TAG, "core settings request = $builderUrl")
        return builderUrl
    }
}

package com.ss.ugc.effectplatform.j

import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.ugc.effectplatform.EffectPlatformConfig
import com.ss.ugc.effectplatform.h.EffectCallback
import com.ss.ugc.effectplatform.util.CacheKeyUtils

/**
 * Panel and category requests. A panel's list is kept in the config's cache under
 * [CacheKeyUtils.buildKey]; the update check compares the server's version with the kept one.
 */
class CategoryApi(private val config: EffectPlatformConfig) {

    private val client = ApiClient(config)

    /**
     * With [useCache], a kept list answers without a request; a list the server sends is kept.
     */
    fun fetchChannelData(panel: String, useCache: Boolean, params: Map<String, String>?, callback: EffectCallback<EffectChannelResponse>?) {
        client.submit {
            val key = CacheKeyUtils.buildKey(config.channel, panel)
            try {
                val cached = if (useCache) config.cacheHolder.get()?.lookup(key) else null
                val json = cached ?: client.data(client.get(CHANNEL_PATH, mapOf("panel" to panel) + (params ?: emptyMap())))
                val response = client.parse(json, EffectChannelResponse::class)
                if (cached == null) {
                    config.cacheHolder.get()?.store(key, json)
                }
                callback?.onSuccess(response)
            } catch (e: Exception) {
                callback?.onError(null, client.toEffectException(e))
            }
        }
    }

    /**
     * Answers true when nothing is kept for [checkKey] or the server says its list changed since
     * the kept version.
     */
    fun checkUpdateData(checkKey: String, downloadedKey: String?, downloadedVersion: Int, customParam: Map<String, String>?, callback: EffectCallback<Boolean>?) {
        client.submit {
            try {
                val cached = config.cacheHolder.get()?.lookup(CacheKeyUtils.buildKey(config.channel, checkKey))
                if (cached == null) {
                    callback?.onSuccess(true)
                    return@submit
                }
                val version = client.parse(cached, EffectChannelResponse::class).version
                val params = mutableMapOf<String, String?>("panel" to checkKey, "version" to version, "effect_id" to downloadedKey,
                    "sorting_position" to downloadedVersion.toString())
                customParam?.let { params.putAll(it) }
                val answer = client.get(CHECK_UPDATE_PATH, params)
                callback?.onSuccess(answer.optBoolean("updated", answer.optJSONObject("data")?.optBoolean("updated") ?: false))
            } catch (e: Exception) {
                callback?.onError(null, client.toEffectException(e))
            }
        }
    }

    fun fetchPanelInfoData(panel: String, useCache: Boolean, category: String?, count: Int, sortingPosition: Int, withCategoryEffects: Boolean,
                           params: Map<String, String>?, callback: EffectCallback<PanelInfoModel>?) {
        client.submit {
            val key = CacheKeyUtils.buildKey(config.channel, "panelinfo_${panel}_${category}_${count}_${sortingPosition}_$withCategoryEffects")
            try {
                val cached = if (useCache) config.cacheHolder.get()?.lookup(key) else null
                val query = mutableMapOf<String, String?>("panel" to panel, "category" to category, "count" to count.toString(),
                    "sorting_position" to sortingPosition.toString(), "has_category_effects" to withCategoryEffects.toString())
                params?.let { query.putAll(it) }
                val json = cached ?: client.data(client.get(PANEL_INFO_PATH, query))
                val model = client.parse(json, PanelInfoModel::class)
                if (cached == null) {
                    config.cacheHolder.get()?.store(key, json)
                }
                callback?.onSuccess(model)
            } catch (e: Exception) {
                callback?.onError(null, client.toEffectException(e))
            }
        }
    }

    fun fetchCategoryPageData(panel: String, category: String?, cursor: Int, count: Int, sortType: Int, sortKey: String?, useCache: Boolean,
                              params: Map<String, String>?, callback: EffectCallback<CategoryPageModel>?) {
        client.submit {
            val key = CacheKeyUtils.buildKey(config.channel, "category_${panel}_${category}_${cursor}_${count}_${sortType}_$sortKey")
            try {
                val cached = if (useCache) config.cacheHolder.get()?.lookup(key) else null
                val query = mutableMapOf<String, String?>("panel" to panel, "category" to category, "cursor" to cursor.toString(),
                    "count" to count.toString(), "sorting_position" to sortType.toString(), "sort_key" to sortKey)
                params?.let { query.putAll(it) }
                val json = cached ?: client.data(client.get(CATEGORY_PAGE_PATH, query))
                val model = client.parse(json, CategoryPageModel::class)
                if (cached == null) {
                    config.cacheHolder.get()?.store(key, json)
                }
                callback?.onSuccess(model)
            } catch (e: Exception) {
                callback?.onError(null, client.toEffectException(e))
            }
        }
    }

    companion object {
        const val CHANNEL_PATH = "/effect/api/v3/effects"
        const val CHECK_UPDATE_PATH = "/effect/api/v3/effects/checkUpdate"
        const val PANEL_INFO_PATH = "/effect/api/panel/info"
        const val CATEGORY_PAGE_PATH = "/effect/api/category/effects"
    }
}

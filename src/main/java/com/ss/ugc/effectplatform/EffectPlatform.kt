/*
 * Serves as the entry point for fetching effect channels, effects, panel info and category pages,
 * and hands each request to a lazily created API object built from one configuration. Construction
 * validates that configuration, creates its directories, fills in a task executor, links the
 * config's cache with a registry keyed by cache directory, and on Android installs a cryptor.
 * Channel results are kept in channelStore. When filtering is requested, fetched effects are
 * stripped of blacklisted keys and then resolved through fetchEffectList before they reach the
 * caller. Caller callbacks are nullable, and the wrappers here skip a null one.
 */
package com.ss.ugc.effectplatform

import kit.core.io.file.FileHelper
import com.ss.ugc.effectplatform.b.DefaultEffectCache
import com.ss.ugc.effectplatform.b.EffectCacheRegistry
import com.ss.ugc.effectplatform.h.EffectCallback
import com.ss.ugc.effectplatform.h.EffectListCallback
import com.ss.ugc.effectplatform.h.SingleEffectCallback
import com.ss.ugc.effectplatform.j.CacheManager
import com.ss.ugc.effectplatform.j.CategoryApi
import com.ss.ugc.effectplatform.j.ChannelStore
import com.ss.ugc.effectplatform.j.EffectApi
import com.ss.ugc.effectplatform.j.PanelApi
import com.ss.ugc.effectplatform.j.ResourceApi
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.ugc.effectplatform.model.EffectException
import com.ss.ugc.effectplatform.model.EffectListParams
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.ugc.effectplatform.task.TaskExecutor
import com.ss.ugc.effectplatform.util.CacheKeyUtils
import com.ss.ugc.effectplatform.util.CacheCrypto
import com.ss.ugc.effectplatform.util.PlatformConfig
import com.ss.ugc.effectplatform.util.PlatformType
import com.ss.ugc.effectplatform.util.StringUtils
import threading.ValueHolder
import kit.core.threading.getValue
import kit.core.threading.setValue
import foundation.common.threading.executor.DefaultWorkExecutor
import foundation.common.threading.executor.WorkExecutor

class EffectPlatform(val effectConfig: EffectPlatformConfig) {

    /**
     * The order matters: validation runs first, so the executor, the cache and the cryptor are
     * only set up for a config that has a host, a JSON converter and a usable cache directory.
     */
    init {
        validateConfig(effectConfig)
        //init TaskExecutors
        if (effectConfig.taskExecutor == null) {
            // A caller-supplied task executor is kept as is; one is built only when the config has
            // none.
            effectConfig.taskExecutor = buildTask(effectConfig.executor)
        }

        setupCache(effectConfig)
        // On other platforms the CryptorHolder is left untouched.
        if (PlatformConfig.getPlatform() == PlatformType.ANDROID) {
            // The key is copied into CacheCrypto before the cryptor is registered, so the cryptor
            // never runs without the configured key.
            CacheCrypto.cryptKey.set(effectConfig.cryptKey.get())
            CryptorHolder.cryptor = object : Cryptor {
                override fun encrypt(encryptedStr: String): String {
                    return CacheCrypto.encrypt(encryptedStr)
                }

                override fun decrypt(decryptedStr: String, cryptKey: String): String {
                    return CacheCrypto.decrypt(decryptedStr, cryptKey)
                }
            }
        }
    }

    /**
     * The API objects are created on first use, so none are built if init throws; each one
     * receives the same effectConfig after init has filled in its task executor and cache.
     */
    private val effectApi: EffectApi by lazy {
        EffectApi(effectConfig)
    }

    private val categoryApi: CategoryApi by lazy {
        CategoryApi(effectConfig)
    }

    private val resourceApi: ResourceApi by lazy {
        ResourceApi(effectConfig)
    }

    /**
     * The CacheManager instance holder is shared. The first platform to touch it initializes it
     * with its own config, and later platforms get that same instance without re-initializing it.
     */
    private val cacheManager: CacheManager by lazy {
        CacheManager.instanceHolder.apply {
            if (!isInitialized()) {
                initialize(effectConfig)
            }
        }.get()
    }

    private val panelApi: PanelApi by lazy {
        PanelApi(effectConfig)
    }

    /**
     * Holds the most recent channel response stored by fetchChannel or fetchChannelAndCategories;
     * it is set before any filtering or caller callback runs.
     */
    val channelStore: ChannelStore by lazy {
        ChannelStore()
    }

    /**
     * Each missing setting fails with an IllegalArgumentException. A missing cache directory is
     * created and then checked again, so failing to create it also throws. The resource directory
     * is created when absent, but it is not checked afterwards.
     */
    private fun validateConfig(config: EffectPlatformConfig?) {
        if (config == null) {
            throw IllegalArgumentException("EffectConfiguration Error! Not set configuration")
        }
        if (config.host == null) {
            throw IllegalArgumentException("EffectConfiguration Error! Not set host !!!")
        }
        if (config.jsonConverter == null) {
            throw IllegalArgumentException("EffectConfiguration Error! Not set json convert")
        }
        if (StringUtils.isEmpty(config.cacheDir)) {
            throw IllegalArgumentException("EffectConfiguration Error! Cache directory error")
        }
        if (!FileHelper.exists(config.cacheDir)) {
            FileHelper.mkdirs(config.cacheDir, true)
            if (!FileHelper.exists(config.cacheDir)) {
                throw IllegalArgumentException("EffectConfiguration Error! Cache directory error, ${config.cacheDir}")
            }
        }
        if (!FileHelper.exists(config.resourceDir)) {
            FileHelper.mkdirs(config.resourceDir, true)
        }
    }

    /**
     * Falls back to a DefaultWorkExecutor when the config supplies no WorkExecutor.
     */
    private fun buildTask(executor: WorkExecutor?): TaskExecutor {
        return TaskExecutor.Builder()
            .withExecutor(executor ?: DefaultWorkExecutor())
            .build()
    }

    /**
     * The registry maps cache directories to caches. If the config has no cache, it reuses the one
     * registered for its directory or registers a new DefaultEffectCache, so two platforms using
     * the same cacheDir share one cache. If the config brings its own cache, that cache replaces
     * the registry entry for the directory.
     */
    private fun setupCache(config: EffectPlatformConfig) {
        val dir = config.cacheDir
        if (config.cacheHolder.get() == null) {
            if (EffectCacheRegistry.getCache(dir) == null) {
                EffectCacheRegistry.putCache(dir, DefaultEffectCache(config))
            }
            config.cacheHolder.setValue(EffectCacheRegistry.getCache(dir))
        } else {
            EffectCacheRegistry.putCache(dir, config.cacheHolder.getValue())
        }
    }

    fun fetchChannel(panel: String, callback: EffectCallback<EffectChannelResponse>?) {
        val cb = object : EffectCallback<EffectChannelResponse> {
            override fun onSuccess(response: EffectChannelResponse) {
                channelStore.channelHolder.set(response)
                callback?.onSuccess(response)
            }

            override fun onError(response: EffectChannelResponse?, exception: EffectException) {
                callback?.onError(response, exception)
            }
        }
        // An empty panel name is sent as "default". This call passes true and no params, while
        // fetchChannelAndCategories passes false together with the caller's params.
        if (!StringUtils.isEmpty(panel)) {
            categoryApi.fetchChannelData(panel, true, null, cb)
        } else {
            categoryApi.fetchChannelData("default", true, null, cb)
        }
    }

    fun fetchChannelAndCategories(panel: String, filterEffects: Boolean, params: Map<String, String>?, callback: EffectCallback<EffectChannelResponse>?) {
        val cb = object : EffectCallback<EffectChannelResponse> {
            override fun onSuccess(response: EffectChannelResponse) {
                channelStore.channelHolder.set(response)
                // The response is stored in channelStore before filtering. Filtering drops
                // blacklisted effects, then resolves the rest through fetchEffectList.
                if (filterEffects) {
                    fetchEffectList(filterUnavailableEffects(response.allCategoryEffects), object : EffectListCallback() {

                        // Holds the JSON cached under the channel/panel key while the effect list
                        // loads. onStart takes it out of the cache and onFinish puts it back, so
                        // onStart must run before onFinish.
                        private val cachedJson = ValueHolder<String?>(null)

                        override fun onStart() {
                            val key = CacheKeyUtils.buildKey(effectConfig.channel, response.panel)
                            cachedJson.setValue(effectConfig.cacheHolder.getValue()?.lookup(key))
                            effectConfig.cacheHolder.getValue()?.remove(key)
                        }

                        override fun onSuccess(responseEffect: List<Effect>) {
                            onEffectsLoaded(responseEffect)
                        }

                        fun onEffectsLoaded(responseEffect: List<Effect>) {
                            val filteredResponse = filterChannelResponse(response, responseEffect)
                            callback?.onSuccess(filteredResponse)
                        }

                        override fun onError(effects: List<Effect>?, exception: EffectException) {
                            // The channel response is not passed on here; the caller receives null
                            // with the exception.
                            callback?.onError(null, exception)
                        }

                        override fun onFinish() {
                            val json = cachedJson.get()
                            if (json != null) {
                                // The value is written back only if a value existed when onStart
                                // ran, so no empty entry is created.
                                effectConfig.cacheHolder.getValue()?.store(CacheKeyUtils.buildKey(effectConfig.channel, response.panel), json)
                            }
                        }

                        // Mutates the channel response in place. Each category keeps only the
                        // effects found in filteredEffects (by equals), in their original order.
                        // For example, a category with [A, B, C] and filteredEffects [A, C] ends
                        // up with [A, C]. A category whose totalEffects is null ends up with an
                        // empty list.
                        private fun filterChannelResponse(channelResponse: EffectChannelResponse, filteredEffects: List<Effect>): EffectChannelResponse {
                            channelResponse.allCategoryEffects = filteredEffects
                            for (categoryRsp in channelResponse.categoryResponseList) {
                                val totalEffects = ArrayList<Effect>()
                                categoryRsp.totalEffects?.forEach { effect ->
                                    if (filteredEffects.contains(effect)) {
                                        totalEffects.add(effect)
                                    }
                                }
                                categoryRsp.totalEffects = totalEffects
                            }
                            return channelResponse
                        }
                    })
                } else {
                    // Without filtering, the caller gets exactly the response stored in
                    // channelStore.
                    callback?.onSuccess(response)
                }


            }

            override fun onError(response: EffectChannelResponse?, exception: EffectException) {
                callback?.onError(response, exception)
            }
        }

        if (!StringUtils.isEmpty(panel)) {
            categoryApi.fetchChannelData(panel, false, params, cb)
        } else {
            categoryApi.fetchChannelData("default", false, params, cb)
        }

    }

    /**
     * Always applies blacklist filtering. FirstEffectCallback then reduces the result to its first
     * effect.
     */
    fun fetchEffect(effectId: String, params: Map<String, String>?, callback: SingleEffectCallback?) {
        val list = mutableListOf(effectId)
        fetchEffects(list, true, params, FirstEffectCallback(callback))
    }

    fun fetchEffects(effectIds: List<String>, filterBlacklist: Boolean, params: Map<String, String>?, callback: EffectCallback<List<Effect>>?) {
        // With filtering, two requests run in sequence: the effects are fetched by id, blacklisted
        // ones are dropped, and the remainder goes through fetchEffectList. Only then does the
        // caller's callback fire.
        if (filterBlacklist) {
            effectApi.fetchEffects(effectIds, params, object : EffectCallback<List<Effect>> {
                override fun onSuccess(response: List<Effect>) {
                    onEffectsLoaded(response)
                }

                override fun onError(effects: List<Effect>?, exception: EffectException) {
                    callback?.onError(effects, exception)
                }

                fun onEffectsLoaded(response: List<Effect>) {
                    fetchEffectList(filterUnavailableEffects(response), callback)
                }
            })
        } else {
            // Without filtering, the caller's callback is passed straight to the API and receives
            // the raw result.
            effectApi.fetchEffects(effectIds, params, callback)
        }
    }

    fun fetchEffectList(effectList: List<Effect>, callback: EffectCallback<List<Effect>>?, effectListParams: EffectListParams? = null) {
        effectApi.fetchEffectList(effectList, effectListParams, callback)
    }

    fun fetchPanelInfo(
        panel: String,
        useCache: Boolean,
        scene: String?,
        count: Int,
        sdkVersionCode: Int,
        customParams: Map<String, String>?,
        callback: EffectCallback<PanelInfoModel>?
    ) {
        // The flag before customParams is fixed at false for every call from this class.
        categoryApi.fetchPanelInfoData(panel, useCache, scene, count, sdkVersionCode, false, customParams, callback)
    }

    /**
     * @param panel 用来查询面板下的信息
     * @param category 用来查询category下的信息
     */
    fun fetchCategoryPage(panel: String, category: String?, cursor: Int, count: Int, sortType: Int, sortKey: String?, callback: EffectCallback<CategoryPageModel>?) {
        // Differs from fetchCategoryPageWithParams only in the flag (true here, false there) and
        // in sending no extra params.
        categoryApi.fetchCategoryPageData(panel, category, cursor, count, sortType, sortKey, true, null, callback)
    }

    fun fetchCategoryPageWithParams(panel: String, category: String?, cursor: Int, count: Int, sortType: Int, sortKey: String?, params: Map<String, String>?, callback: EffectCallback<CategoryPageModel>?) {
        categoryApi.fetchCategoryPageData(panel, category, cursor, count, sortType, sortKey, false, params, callback)
    }

    /**
     * @param checkKey 检查的效果id
     * @param downloadedKey 下载的效果id
     * @param downloadedVersion 下载的效果version
     * @param customParam 自定义参数比如，产品id，渠道id等
     */
    fun checkUpdate(checkKey: String, downloadedKey: String?, downloadedVersion: Int, customParam: Map<String, String>?, callback: EffectCallback<Boolean>?) {
        categoryApi.checkUpdateData(checkKey, downloadedKey, downloadedVersion, customParam, callback)
    }

    /**
     * Returns a new list in the original order, leaving the input untouched. An effect is dropped
     * when its EffectUtils.key is in the config blacklist, and duplicates that pass are kept. An
     * empty input gives an empty list.
     */
    fun filterUnavailableEffects(list: List<Effect>): List<Effect> {
        val result = ArrayList<Effect>()
        for (effect in list) {
            if (!effectConfig.blacklist.contains(EffectUtils.key(effect))) {
                result.add(effect)
            }
        }
        return result
    }

    companion object {
        private const val TAG = "EffectPlatform"
    }

    /**
     * Adapts a list callback to a single-effect callback. Errors always forward a null effect to
     * the caller.
     */
    class FirstEffectCallback(private val callback: SingleEffectCallback?) : EffectCallback<List<Effect>> {

        override fun onError(response: List<Effect>?, exception: EffectException) {
            callback?.onError(null, exception)
        }

        override fun onSuccess(response: List<Effect>) {
            onEffectsLoaded(response)
        }

        fun onEffectsLoaded(response: List<Effect>) {
            // An empty result is reported as an error with EffectException(1), not as a success.
            // When there are several effects, the rest after the first are discarded.
            if (response.isNotEmpty()) {
                callback?.onSuccess(response[0])
            } else {
                callback?.onError(null, EffectException(1))
            }
        }

    }
}

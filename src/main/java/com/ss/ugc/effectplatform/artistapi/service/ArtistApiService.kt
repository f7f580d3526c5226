/*
 * Offers three artist API calls: item lookup, search words and effect search. Each one collects
 * its arguments into a parameter map, builds the matching task with a fresh id from IdGenerator,
 * and passes it to executeTask. executeTask stores the optional callback in the context cache
 * under the task id, then hands the task to the task manager. Nullable arguments that are null are
 * left out of the map rather than sent as null values.
 */
package com.ss.ugc.effectplatform.artistapi.service

import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.model.GetArtistItemResponse
import com.ss.ugc.effectplatform.artistapi.model.GetSearchWordsResponse
import com.ss.ugc.effectplatform.artistapi.model.PackOptionalModel
import com.ss.ugc.effectplatform.artistapi.model.SearchEffectResponse
import com.ss.ugc.effectplatform.artistapi.model.SearchOptionModel
import com.ss.ugc.effectplatform.artistapi.request.GetArtistItemTask
import com.ss.ugc.effectplatform.artistapi.request.GetSearchWordsTask
import com.ss.ugc.effectplatform.artistapi.request.SearchEffectTask
import com.ss.ugc.effectplatform.callback.EffectCallback
import com.ss.ugc.effectplatform.task.pipeline.RetryTask
import com.ss.ugc.effectplatform.util.IdGenerator

class ArtistApiService(private val execContext: EffectContext, private val config: ArtistApiConfig) {

    /**
     * The callback is stored before execute is called, so it is already keyed by the task id even
     * if the task finishes at once. With a null callback nothing is stored, and the task still
     * runs.
     */
    private fun <T> executeTask(task: RetryTask<T>, callback: EffectCallback<T>?) {
        callback?.let {
            execContext.cache.putCallback<T>(task.id, it)
        }
        execContext.taskManager.execute(task)
    }

    fun fetchArtistItems(
        appId: Int?,
        idList: List<String>,
        packOptional: Boolean?,
        withOptional: Boolean,
        callback: EffectCallback<GetArtistItemResponse>?
    ) {
        val requestParam = HashMap<String, Any>().apply {
            appId?.let { put("app_id", it) }
            put("id_list", idList)
            // packOptional goes into the map wrapped in PackOptionalModel, not as a bare Boolean.
            // withOptional is not sent in the map at all and is given to GetArtistItemTask
            // directly.
            packOptional?.let { put("pack_optional", PackOptionalModel(it)) }
        }
        executeTask(
            GetArtistItemTask(
                execContext,
                config,
                requestParam,
                withOptional,
                IdGenerator.nextId()
            ),
            callback
        )
    }

    fun fetchSearchWords(
        appId: Int?,
        effectType: Int,
        callback: EffectCallback<GetSearchWordsResponse>?
    ) {
        val requestParam = HashMap<String, Any>().apply {
            appId?.let { put("app_id", it) }
            put("effect_type", effectType)
        }
        executeTask(
            GetSearchWordsTask(
                execContext,
                config,
                requestParam,
                IdGenerator.nextId()
            ),
            callback
        )
    }

    fun searchEffects(
        appId: Int?,
        searchId: String?,
        effectType: Int,
        query: String,
        offset: Int,
        count: Int,
        needRecommend: Boolean,
        searchOption: Int?,
        callback: EffectCallback<SearchEffectResponse>?
    ) {
        val requestParam = HashMap<String, Any>().apply {
            appId?.let { put("app_id", it) }
            searchId?.let { put("search_id", it) }
            // search_option is likewise wrapped, here in SearchOptionModel. The five fields below
            // are always put, so with appId, searchId and searchOption all null the map holds
            // exactly five entries.
            searchOption?.let {
                put(
                    "search_option",
                    SearchOptionModel(it)
                )
            }
            put("effect_type", effectType)
            put("query", query)
            put("offset", offset)
            put("count", count)
            put("need_recommend", needRecommend)
        }
        executeTask(
            SearchEffectTask(
                execContext,
                config,
                requestParam,
                IdGenerator.nextId()
            ),
            callback
        )
    }

}

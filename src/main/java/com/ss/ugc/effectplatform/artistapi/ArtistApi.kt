/*
 * Fronts artist effect features: item lookup, search words, effect search, effect download and
 * cache checks. Each public method passes its arguments straight to one of two helpers, both built
 * once from the same config and its jsonConfig. Lookups and searches go to artistApiService, while
 * downloads and cache checks go to effectDownloader. Results come back only through the listener
 * passed in, except for isEffectCached. validate adds field checks on top of the
 * EffectConfigValidator base, which receives the same config at construction.
 */
package com.ss.ugc.effectplatform.artistapi

import com.ss.ugc.effectplatform.EffectConfigValidator
import com.ss.ugc.effectplatform.artistapi.listener.EffectDownloadListener
import com.ss.ugc.effectplatform.artistapi.model.ArtistEffectModel
import com.ss.ugc.effectplatform.artistapi.model.GetArtistItemResponse
import com.ss.ugc.effectplatform.artistapi.model.GetSearchWordsResponse
import com.ss.ugc.effectplatform.artistapi.model.SearchEffectResponse
import com.ss.ugc.effectplatform.artistapi.service.ArtistApiService
import com.ss.ugc.effectplatform.artistapi.service.EffectDownloader
import com.ss.ugc.effectplatform.callback.EffectCallback

class ArtistApi(val config: ArtistApiConfig) : EffectConfigValidator<ArtistApiConfig>(config) {

    private val artistApiService: ArtistApiService = ArtistApiService(config.jsonConfig, config)

    private val effectDownloader: EffectDownloader = EffectDownloader(config.jsonConfig, config)

    fun fetchArtistItems(
        aid: Int? = null,
        idList: List<String>,
        needFavoriteInfo: Boolean? = null,
        listener: EffectCallback<GetArtistItemResponse>?
    ) {
        // The fourth argument is fixed at false, so callers of this method cannot choose it.
        artistApiService.fetchArtistItems(aid, idList, needFavoriteInfo, false, listener)
    }

    fun fetchSearchWords(groupId: Int?, uid: Int, listener: EffectCallback<GetSearchWordsResponse>?) {
        artistApiService.fetchSearchWords(groupId, uid, listener)
    }

    fun searchEffects(
        aid: Int?,
        panel: String?,
        uid: Int,
        query: String,
        categoryId: Int,
        position: Int,
        needFavoriteInfo: Boolean,
        offset: Int?,
        listener: EffectCallback<SearchEffectResponse>?
    ) {
        artistApiService.searchEffects(
            aid,
            panel,
            uid,
            query,
            categoryId,
            position,
            needFavoriteInfo,
            offset,
            listener
        )
    }

    fun downloadEffect(effect: ArtistEffectModel, listener: EffectDownloadListener) {
        effectDownloader.downloadEffect(effect, listener)
    }

    fun isEffectCached(effect: ArtistEffectModel): Boolean {
        return effectDownloader.isEffectCached(effect)
    }

    /**
     * Runs the base checks first, then fails with IllegalArgumentException at the first missing
     * field; if the base lets a null config through, it fails the aid check, since a null aid
     * counts as blank.
     */
    override fun validate(config: ArtistApiConfig?) {
        super.validate(config)
        require(!config?.aid.isNullOrBlank()) {
            "Not set aid"
        }
        // Both version fields are required: a set versionName with a blank versionCode still
        // fails.
        require(!(config?.versionName.isNullOrBlank() || config?.versionCode.isNullOrBlank())) {
            "Not set version info"
        }

        require(!(config?.devicePlatform.isNullOrBlank())) {
            "Not set devicePlatform"
        }

        require(!(config?.sdkVersion.isNullOrBlank())) {
            "Not set sdkVersion"
        }
    }
}

/*
 * Runs the artist item lookup as a retrying task, and on request answers it from a local cache
 * instead. The public constructor builds the network request for the mget_artist_item path and
 * passes it to the private one. The private one hands the request to RetryTask along with
 * config.retryCount and keeps it, so getCacheKey reads the same params that were sent.
 * createIdentityStep supplies a step that passes a response through a CacheWriter under that key,
 * then assigns file paths under config.cacheDir. The cache route in execute reads by the same key
 * and assigns paths the same way.
 */
package com.ss.ugc.effectplatform.artistapi.request

import c.a.c.g
import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.model.GetArtistItemResponse
import com.ss.ugc.effectplatform.artistapi.model.PackOptionalModel
import com.ss.ugc.effectplatform.artistapi.util.ArtistEffectPathAssigner
import com.ss.ugc.effectplatform.artistapi.util.ArtistRequestBuilder
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.task.pipeline.CacheReader
import com.ss.ugc.effectplatform.task.pipeline.CacheWriter
import com.ss.ugc.effectplatform.task.pipeline.RetryTask
import com.ss.ugc.effectplatform.util.EncodeUtils

internal class ArtistItemsRequest : RetryTask<GetArtistItemResponse> {
    private val effectContext: EffectContext
    private val config: ArtistApiConfig
    private val itemRequest: NetworkRequest
    private val useCache: Boolean

    constructor(
        execContext: EffectContext,
        config: ArtistApiConfig,
        requestParam: HashMap<String, Any>,
        useCache: Boolean,
        taskFlag: String
    ) : this(
        execContext,
        config,
        ArtistRequestBuilder.buildRequest(config, requestParam, "/artist/v1/effect/mget_artist_item"),
        useCache, taskFlag
    )

    private constructor(
        execContext: EffectContext,
        config: ArtistApiConfig,
        requestParam: NetworkRequest,
        useCache: Boolean,
        taskFlag: String
    ) : super(
        execContext,
        config.retryCount,
        requestParam,
        GetArtistItemResponse::class,
        taskFlag
    ) {
        this.effectContext = execContext
        this.config = config
        this.itemRequest = requestParam
        this.useCache = useCache
    }

    // Digest of the request path and the params that change the result.
    private fun getCacheKey(): String {
        // Only app_id, id_list and pack_optional add to the key, in the params map's iteration
        // order, so requests differing only in other params share an entry; for example, app_id
        // 1234 appends "app_id1234" to the path.
        var key = "/artist/v1/effect/mget_artist_item"
        val keys = itemRequest.params?.keys?.toList()
        if (keys != null) {
            for (k in keys) {
                val v = itemRequest.params?.get(k)
                when (k) {
                    "app_id" -> if (v != null) key += k + v.toString()
                    "id_list" -> if (v != null) key += k + v.toString()
                    "pack_optional" -> {
                        // Any pack_optional value is cast to PackOptionalModel, and only its
                        // needFavoriteInfo flag enters the key.
                        val packOptionalModel = v as PackOptionalModel
                        key += "pack_optional" + packOptionalModel.needFavoriteInfo
                    }
                }
            }
        }
        return c.a.c.c_2.e(g().l(EncodeUtils.toBytes(key)).digest())
    }

    override fun createIdentityStep(): c.a.f.c_2<GetArtistItemResponse, GetArtistItemResponse> {
        val cacheKey = getCacheKey()
        val cacheWriter = CacheWriter(effectContext.jsonHelper, GetArtistItemResponse::class, config.cacheDir, cacheKey)

        val assignFilePath = c.a.f.c_2<GetArtistItemResponse, GetArtistItemResponse> { response ->

            ArtistEffectPathAssigner.assignFilePaths(config.cacheDir, response.data?.effect_item_list)

            response
        }

        val writeToCache = c.a.f.c_2<GetArtistItemResponse, GetArtistItemResponse> {
            cacheWriter.e(it)
        }

        // Runs writeToCache before assignFilePath, so the value handed to the cache writer is the
        // response before this step assigns its file paths.
        return c.a.f.c_2 {
            assignFilePath.e(writeToCache.e(it))
        }
    }

    // When cache use is on, the response is read only from the local cache.
    override fun execute() {
        // Without cache use, the task takes the RetryTask route with the retry count and request
        // given in the constructor.
        if (!useCache) {
            super.execute()
            return
        }

        try {
            val cacheKey = getCacheKey()

            val cacheReader = CacheReader(effectContext.jsonHelper, GetArtistItemResponse::class, config.cacheDir)
            val assignFilePath = c.a.f.c_2<GetArtistItemResponse, GetArtistItemResponse> { response ->

                ArtistEffectPathAssigner.assignFilePaths(config.cacheDir, response.data?.effect_item_list)

                response
            }

            val readFromCache = c.a.f.c_2<String, GetArtistItemResponse> {
                cacheReader.e(it)
            }

            val readFromCacheAndAssignPath = c.a.f.c_2<String, GetArtistItemResponse> {
                assignFilePath.e(readFromCache.e(it))
            }

            // The cache is read under the same digest the network route writes under, and file
            // paths are assigned after reading, just as after a network response.
            val response = readFromCacheAndAssignPath.e(cacheKey)
            onSuccess(response)
        } catch (e: Exception) {
            // Any exception thrown while reading or assigning paths goes to onError; this route
            // never falls back to the network request.
            onError(ExceptionResult(e))
        }
    }
}

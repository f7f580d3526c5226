/*
 * Sends an effect search request and gives each returned effect a local path under the config's
 * cache directory before the response moves on. The public constructor builds the request from a
 * parameter map for the search path. createIdentityStep wraps the inherited converter in
 * ResponseConverter, so the path assignment runs on that converter's output.
 */
package com.ss.ugc.effectplatform.artistapi.request

import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.base.network.NetworkRequest
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.model.SearchEffectResponse
import com.ss.ugc.effectplatform.artistapi.util.ArtistEffectPathAssigner
import com.ss.ugc.effectplatform.artistapi.util.ArtistRequestBuilder
import com.ss.ugc.effectplatform.task.pipeline.RetryTask
import core.task.flow.Converter

internal class SearchEffectTask private constructor(
    execContext: EffectContext,
    private val config: ArtistApiConfig,
    request: NetworkRequest,
    taskFlag: String
) : RetryTask<SearchEffectResponse>(
    execContext,
    config.retryCount,
    request,
    SearchEffectResponse::class,
    taskFlag
) {

    constructor(
        execContext: EffectContext,
        config: ArtistApiConfig,
        requestParam: HashMap<String, Any>,
        taskFlag: String
    ) : this(
        execContext = execContext,
        config = config,
        request = ArtistRequestBuilder.buildRequest(
            config = config,
            requestParam = requestParam,
            requestPath = "/artist/v1/effect/search"
        ),
        taskFlag = taskFlag
    )

    // Assigns local cache paths to the returned effects before handing the response on.
    override fun createIdentityStep(): Converter<SearchEffectResponse, SearchEffectResponse> =
        ResponseConverter(
            super.createIdentityStep(),
            transform = { response ->
                ArtistEffectPathAssigner.assignFilePaths(
                    config.cacheDir,
                    response.data?.effect_item_list
                )
                response
            }
        )

    // Runs the wrapped converter, then applies the transform to its result.
    class ResponseConverter(
        private val converter: Converter<SearchEffectResponse, SearchEffectResponse>,
        private val transform: (SearchEffectResponse) -> SearchEffectResponse
    ) : Converter<SearchEffectResponse, SearchEffectResponse> {
        // The inherited step runs first, so the transform sees that step's output rather than the
        // raw input.
        override fun convert(input: SearchEffectResponse): SearchEffectResponse =
            transform(converter.convert(input))
    }
}

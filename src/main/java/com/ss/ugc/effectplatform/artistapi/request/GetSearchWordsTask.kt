/*
 * Requests search words for an effect type. The public constructor turns a parameter map into a
 * request for the get_search_words path through ArtistRequestBuilder. The private constructor
 * hands that request to RetryTask with the config's retry count and GetSearchWordsResponse as the
 * response type.
 */
package com.ss.ugc.effectplatform.artistapi.request

import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.base.network.NetworkRequest
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.model.GetSearchWordsResponse
import com.ss.ugc.effectplatform.artistapi.util.ArtistRequestBuilder
import com.ss.ugc.effectplatform.task.pipeline.RetryTask

/**
 * The constructor is private, so callers cannot pass an arbitrary NetworkRequest. Every instance
 * comes through the map-based constructor and always targets the same path.
 */
class GetSearchWordsTask private constructor(
    execContext: EffectContext,
    config: ArtistApiConfig,
    request: NetworkRequest,
    taskFlag: String
) : RetryTask<GetSearchWordsResponse>(
    execContext,
    config.retryCount,
    request,
    GetSearchWordsResponse::class,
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
            requestPath = "/artist/v1/effect/get_search_words"
        ),
        taskFlag = taskFlag
    )
}

/*
 * Response for effect search; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class SearchEffectResponse : BaseArtistApiResponse<SearchEffectModel>() {
    var data: SearchEffectModel? = null

    override fun getResponseData(): SearchEffectModel? {
        return data
    }

}

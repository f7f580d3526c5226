/*
 * Response for search words; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetSearchWordsResponse : BaseArtistApiResponse<GetSearchWordsModel>() {
    var data: GetSearchWordsModel? = null

    override fun getResponseData(): GetSearchWordsModel? {
        return data
    }
}

/*
 * Response for suggest words; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetSuggestWordsResponse : BaseArtistApiResponse<SuggestWordsModel>() {

    var data: SuggestWordsModel? = null

    override fun getResponseData(): SuggestWordsModel? {
        return data
    }
}

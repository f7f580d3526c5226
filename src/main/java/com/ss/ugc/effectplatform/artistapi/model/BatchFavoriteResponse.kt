/*
 * Response for batch favorite calls; getResponseData returns the parsed data field, which may be
 * null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class BatchFavoriteResponse : BaseArtistApiResponse<BatchFavoriteModel>() {
    var data: BatchFavoriteModel? = null

    override fun getResponseData(): BatchFavoriteModel? {
        return data
    }
}

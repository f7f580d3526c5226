/*
 * Response for batch unfavorite calls; getResponseData returns the parsed data field, which may be
 * null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class BatchUnFavoriteResponse : BaseArtistApiResponse<BatchUnFavoriteModel>() {
    var data: BatchUnFavoriteModel? = null

    override fun getResponseData(): BatchUnFavoriteModel? {
        return data
    }
}

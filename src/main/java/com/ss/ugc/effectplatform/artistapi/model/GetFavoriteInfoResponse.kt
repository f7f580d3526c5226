/*
 * Response for favorite info; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetFavoriteInfoResponse : BaseArtistApiResponse<GetFavoriteInfoModel>() {
    var data: GetFavoriteInfoModel? = null

    override fun getResponseData(): GetFavoriteInfoModel? {
        return data
    }
}

/*
 * Response for artist item lookups; getResponseData returns the parsed data field, which may be
 * null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetArtistItemResponse : BaseArtistApiResponse<GetArtistItemModel>() {
    var data: GetArtistItemModel? = null

    override fun getResponseData(): GetArtistItemModel? {
        return data
    }
}

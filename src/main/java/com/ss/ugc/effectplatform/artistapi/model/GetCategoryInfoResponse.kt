/*
 * Response for category info; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetCategoryInfoResponse : BaseArtistApiResponse<CategoryInfoModel>() {
    var data: CategoryInfoModel? = null

    override fun getResponseData(): CategoryInfoModel? {
        return data
    }
}

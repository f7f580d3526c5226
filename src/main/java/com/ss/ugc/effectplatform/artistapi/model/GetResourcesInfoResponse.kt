/*
 * Response for resource info; getResponseData returns the parsed data field, which may be null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class GetResourcesInfoResponse : BaseArtistApiResponse<RecourseListModel>() {
    var data: RecourseListModel? = null
    override fun getResponseData(): RecourseListModel? {
        return data
    }

}

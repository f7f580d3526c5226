/*
 * Response for the user favorite list; getResponseData returns the parsed data field, which may be
 * null.
 */
package com.ss.ugc.effectplatform.artistapi.model

class UserFavoriteListResponse : BaseArtistApiResponse<UserFavoriteListModel>() {
    var data: UserFavoriteListModel? = null
    override fun getResponseData(): UserFavoriteListModel? {
        return data
    }
}

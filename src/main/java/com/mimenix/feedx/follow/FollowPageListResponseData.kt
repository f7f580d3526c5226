/*
 * Gson model of one page of a relation list. It becomes a generic ItemPage of authors by
 * unwrapping each entry's user.
 */
package com.mimenix.feedx.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.main.api.ItemPage
import com.mimenix.feedx.main.bean.Author

@Keep
data class FollowPageListResponseData(
    @SerializedName("next_cursor")
    val cursor: String = "0",
    @SerializedName("has_more")
    val hasMore: Boolean = true,
    @SerializedName("relation_list")
    val list: List<FollowItemData> = emptyList()
) : ItemPage.Response<Author> {

    /**
     * Ignores offset and logId, and passes the server cursor and hasMore through unchanged.
     */
    override fun asSimpleResponse(offset: Long, itemType: FeedApiAction, logId: String): ItemPage<Author> {
        return ItemPage(cursor, hasMore, list.map { it.user }, itemType = itemType)
    }
}

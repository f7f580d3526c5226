/*
 * Parses one page of feed items with its next cursor and more-flag, then converts it into an
 * ItemPage tagged with the requested action.
 */
package com.mimenix.feedx.main.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.main.bean.FeedItem

@Keep
data class PageListResponseData(
    @SerializedName("new_cursor")
    val cursor: String = "",
    @SerializedName("has_more")
    val hasMore: Boolean = true,
    @SerializedName("templates")
    val list: List<FeedItem>? = emptyList()
) : ItemPage.Response<FeedItem> {
    override fun asSimpleResponse(offset: Long, itemType: FeedApiAction, logId: String): ItemPage<FeedItem> {
        // Stamps each item with the log id before passing the items on; a null list skips this
        // step.
        list?.forEach {
            it.logId = logId
        }
        return ItemPage(
            newCursor = this.cursor,
            hasMore = this.hasMore,
            list = this.list ?: emptyList(),
            itemType = itemType
        )
    }
}

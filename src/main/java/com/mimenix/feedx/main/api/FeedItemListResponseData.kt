/*
 * Parses a "templates" array of feed items but serves it through the single-item response base.
 */
package com.mimenix.feedx.main.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.base.bean.BaseItemResponseData
import com.mimenix.feedx.main.bean.FeedItem

@Keep
data class FeedItemListResponseData(
    @SerializedName("templates") val list: List<FeedItem> = emptyList()
) : BaseItemResponseData<FeedItem>() {
    /**
     * Takes the first element, so an empty list gives the empty feed item.
     */
    override val item: FeedItem
        get() = list.firstOrNull() ?: FeedItem.getEmptyFeedItem()
}

/*
 * Gson-mapped page of template search results read from template_list. asSimpleResponse turns it
 * into an ItemPage with the cursor, has-more flag, items, search id and the caller's action type.
 */
package com.mimenix.feedx.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.main.api.ItemPage
import com.mimenix.feedx.main.bean.FeedItem

@Keep
data class SearchTemplatePageListResponseData(
    @SerializedName("next_cursor")
    override val cursor: String = "",
    @SerializedName("has_more")
    override val hasMore: Boolean = true,
    @SerializedName("template_list")
    override val list: List<FeedItem> = emptyList(),
    @SerializedName("search_id")
    override val searchId: String = ""
) : BaseBean<FeedItem>() {

    override fun asSimpleResponse(
        offset: Long,
        itemType: FeedApiAction,
        logId: String
    ): ItemPage<FeedItem> {
        // Items are changed in place, so the returned page holds these same objects, each now
        // tagged with logId.
        list.forEach {
            it.logId = logId
        }
        return ItemPage(cursor, hasMore, list, searchId, itemType)
    }
}

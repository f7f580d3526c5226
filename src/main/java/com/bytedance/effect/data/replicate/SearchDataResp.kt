/*
 * One page of search results: the item list, a has_more flag and a cursor read from next_cursor
 * into newCursor.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class SearchDataResp(
    @SerializedName("next_cursor")
    val newCursor: Long = 0L,
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("item_list")
    val itemList: List<ItemResp> = listOf()
)

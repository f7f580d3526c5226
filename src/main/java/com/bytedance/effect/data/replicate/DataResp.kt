/*
 * Carries one page of ItemResp entries parsed from JSON, with the new cursor and a has-more flag.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class DataResp(
    @SerializedName("new_cursor")
    val newCursor: Long = 0,
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("item_list")
    val itemList: List<ItemResp> = emptyList(),
)

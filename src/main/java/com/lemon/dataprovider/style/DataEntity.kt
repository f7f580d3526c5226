/*
 * Carries one page of items parsed from JSON, with the has_more flag and the new_cursor value.
 * Unlike newCursor, hasMore is nullable.
 */
package com.lemon.dataprovider.style

import androidx.annotation.Keep
import com.bytedance.effect.data.vimo.ItemListEntity
import com.google.gson.annotations.SerializedName

@Keep
data class DataEntity(
    @SerializedName("item_list")
    var contentList: List<ItemListEntity> = ArrayList(),
    @SerializedName("has_more")
    var hasMore: Boolean? = true,
    @SerializedName("new_cursor")
    var newCursor: Int = 0,
)

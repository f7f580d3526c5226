/*
 * Page of recommended items read from snake_case JSON keys, with a has-more flag, a new cursor and
 * extra kept as a plain string.
 */
package com.bytedance.effect.data.recommend

import androidx.annotation.Keep
import com.bytedance.effect.data.vimo.ItemListEntity
import com.google.gson.annotations.SerializedName

/**
 * Keep stops a shrinker from renaming or dropping this reflectively filled class.
 */
@Keep
data class DataEntity(
    @SerializedName("item_list")
    var contentList: List<ItemListEntity> = arrayListOf(),
    @SerializedName("has_more")
    var hasMore: Boolean? = true,
    @SerializedName("new_cursor")
    var newCursor: Int = 0,
    @SerializedName("more_style_hit_recommend")
    var moreStyleHitRecommend: Boolean? = false,
    @SerializedName("extra")
    var extra: String? = null
)

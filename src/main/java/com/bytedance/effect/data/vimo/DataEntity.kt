/*
 * Outer payload that Gson maps from JSON: the feed's category groups, the default category picks,
 * a version string and an update flag.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * When JSON omits a key, the defaults stay: an empty list, an empty version and update set to
 * true.
 */
data class DataEntity(
    @SerializedName("feed_content_list")
    var contentList: MutableList<ContentListEntity> = mutableListOf(),
    @SerializedName("default_category")
    var defaultCategory: DefaultCategoryConfig? = null,
    @SerializedName("version")
    var version: String = "",
    @SerializedName("update")
    var update: Boolean = true
)

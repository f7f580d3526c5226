/*
 * Wraps the "collections" JSON array as the category list that BaseListResponseData requires,
 * defaulting to an empty list when the key is missing.
 */
package com.mimenix.feedx.main.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.base.bean.BaseListResponseData
import com.mimenix.feedx.main.bean.FeedCategoryItem

@Keep
data class FeedCategoryListResponseData(
    @SerializedName("collections")
    override val list: List<FeedCategoryItem> = emptyList()
) : BaseListResponseData<FeedCategoryItem>()

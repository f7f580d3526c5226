/*
 * Holds one feed category read by Gson from the JSON keys "id" and "display_name", supplying the
 * id and name that FeedTabItem declares.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.bean.FeedTabItem

@Keep
data class FeedCategoryItem constructor(
    @SerializedName("id")
    override val id: Long,
    @SerializedName("display_name")
    override val name: String
) : BaseBean(), FeedTabItem

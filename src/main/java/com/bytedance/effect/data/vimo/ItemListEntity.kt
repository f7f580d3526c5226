/*
 * Pairs an item's integer type with its optional style block parsed from JSON.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class ItemListEntity(
    @SerializedName("item_type")
    var itemType: Int = 0,
    @SerializedName("style")
    var style: StyleEntity? = null
)

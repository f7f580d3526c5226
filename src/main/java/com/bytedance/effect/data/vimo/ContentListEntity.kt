/*
 * Holds one feed group, pairing a category with the items listed under it, as Gson reads them from
 * JSON.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class ContentListEntity(
    @SerializedName("category")
    var category: CategoryEntity? = null,
    @SerializedName("item_list")
    var itemList: MutableList<ItemListEntity> = mutableListOf()
)

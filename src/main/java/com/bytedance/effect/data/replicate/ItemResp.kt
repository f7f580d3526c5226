/*
 * Pairs item_type with a StyleResp, defaulting to 0 and StyleResp().
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class ItemResp(
    @SerializedName("item_type")
    val itemType: Int = 0,
    @SerializedName("style")
    val style: StyleResp = StyleResp()
)

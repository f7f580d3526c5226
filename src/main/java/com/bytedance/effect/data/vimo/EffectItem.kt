package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * Names one effect by type and id; when JSON omits them, -1 and null stay.
 */
data class EffectItem(
    @SerializedName("item_type")
    var itemType: Int = -1,
    @SerializedName("id")
    var itemId: String? = null
)

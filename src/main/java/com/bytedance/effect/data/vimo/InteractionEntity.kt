/*
 * Holds the like and favor flags parsed from JSON, each false when its key is missing.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class InteractionEntity(
    @SerializedName("is_like")
    var isIsLike: Boolean = false,
    @SerializedName("is_favor")
    var isIsFavor: Boolean = false
)

/*
 * Maps the JSON flag is_like; when the key is absent it stays false.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class InteractionResp(
    @SerializedName("is_like")
    val isLike: Boolean = false
)

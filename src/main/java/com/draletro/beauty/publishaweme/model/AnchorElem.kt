/*
 * Gson model pairing a string id with an integer type; both fall back to empty or zero.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnchorElem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: Int = 0
)

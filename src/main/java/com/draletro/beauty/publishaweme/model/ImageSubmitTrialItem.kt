/*
 * Carries the same uri, width and height as ImageItem plus a string type and an integer idx, each
 * defaulting to empty or zero.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageSubmitTrialItem(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("type")
    val type:String = "",
    @SerializedName("idx")
    val idx:Int = 0
)

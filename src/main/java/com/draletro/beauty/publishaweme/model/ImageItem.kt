/*
 * Describes one image by uri, width and height, and uses empty or zero when a value is not given.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageItem(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
)

/*
 * Gson model of an image's uri, url and size; keys absent from the JSON keep empty or zero
 * defaults.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class ImageResp(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
)

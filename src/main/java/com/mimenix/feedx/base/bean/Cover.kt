/*
 * Serializable cover image record mapped from url, width and height; EmptyCover has an empty url
 * and zero size.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Cover(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
): Serializable {
    companion object {
        val EmptyCover = Cover()
    }
}

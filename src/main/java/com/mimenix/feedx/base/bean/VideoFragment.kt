/*
 * One template video fragment read from JSON: a material id, width, height and duration, each
 * empty or zero when its key is missing.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VideoFragment(
    @SerializedName("material_id")
    val materialId: String = "",
    @SerializedName("video_width")
    val videoWidth: Int = 0,
    @SerializedName("video_height")
    val videoHeight: Int = 0,
    @SerializedName("duration")
    val duration: Long = 0
) : Serializable

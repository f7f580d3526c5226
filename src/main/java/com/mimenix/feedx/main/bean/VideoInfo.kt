/*
 * Serializable Gson record of a video link and a watermark link. The watermark_video_url key fills
 * watermarkDownloadUrl. getEmptyVideoInfo hands out one shared default instance.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VideoInfo(
    @SerializedName("video_url")
    val videoUrl: String = "",
    @SerializedName("watermark_video_url")
    val watermarkDownloadUrl: String = ""
) : Serializable {
  companion object {
    private val EmptyVideoInfo = VideoInfo()

    fun getEmptyVideoInfo() = EmptyVideoInfo
  }
}

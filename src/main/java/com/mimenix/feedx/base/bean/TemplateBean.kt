/*
 * Holds one template record as read from JSON by Gson, each property bound to a snake_case key
 * through @SerializedName. Since every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, so keys missing from the JSON keep these defaults, such as status -1,
 * empty strings, zeros and the shared empty nested objects.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TemplateBean(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("status")
    val status: Int = -1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("author")
    val author: Author = Author.EmptyAuthor,
    @SerializedName("cover")
    val cover: Cover = Cover.EmptyCover,
    @SerializedName("template_url")
    val templateUrl: String = "",
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("fragment_count")
    val fragmentCount: Int = 0,
    @SerializedName("extra")
    val extra: String = "",
    @SerializedName("create_time")
    val createTime: Long = 0,
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("template_tags")
    val templateTags: String = "",
    @SerializedName("origin_video_info")
    val originVideoInfo: VideoInfo = VideoInfo.emptyVideoInfo,
    @SerializedName("video_info")
    val videoInfo: VideoInfo = VideoInfo.emptyVideoInfo,
    @SerializedName("counter_data")
    val counterData: CounterData = CounterData.EmptyCounterData,
    @SerializedName("limit")
    val limit: Limit = Limit.EmptyLimit
) : Serializable {
    companion object {
        private val EmptyAuthor = Author()
    }
}

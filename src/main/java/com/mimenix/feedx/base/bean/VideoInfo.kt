/*
 * Wraps one video URL read from JSON; url is a var, so it can change after parsing.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VideoInfo(
    @SerializedName("url")
    var url: String = ""
) :
    Serializable {

    companion object {
        /**
         * One shared instance, so changing its url affects every holder.
         */
        val emptyVideoInfo = VideoInfo()
    }
}

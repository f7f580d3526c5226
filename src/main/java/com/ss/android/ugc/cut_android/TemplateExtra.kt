/*
 * Gson model of template extras: an optional fragment list and an alignment mode, which is canvas
 * by default or video.
 */
package com.ss.android.ugc.cut_android

import com.google.gson.annotations.SerializedName

data class TemplateExtra(
    @SerializedName("fragments")
        val fragments: List<VideoFragment>?,
    @SerializedName("align_mode")
        val alignMode: String = ALIGN_CANVAS
)  {
    companion object {
        const val ALIGN_CANVAS = "align_canvas"
        const val ALIGN_VIDEO = "align_video"
    }
}

/*
 * Holds a template's fragment list and alignment mode as read from JSON; fragments stays null when
 * its key is absent.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TemplateExtra(
    @SerializedName("fragments")
    val fragments: List<VideoFragment>? = null,
    @SerializedName("align_mode")
    val alignMode: String = ALIGN_CANVAS
) : Serializable {
    /**
     * alignMode is a plain String that falls back to ALIGN_CANVAS, so any other JSON value is kept
     * unchanged.
     */
    companion object {
        const val ALIGN_CANVAS = "align_canvas"
        const val ALIGN_VIDEO = "align_video"
    }
}

package com.mimenix.gallery.media

import com.mimenix.gallery.SelectableItem
import java.io.Serializable

/**
 * A picture (type 0) or video (type 1) of the device's media store; duration in milliseconds. A
 * screen that prepares the picked file for its use points path at the prepared copy.
 */
data class MediaItem(
    override var path: String,
    val type: Int,
    val duration: Long,
    val width: Int,
    val height: Int
) : SelectableItem, Serializable

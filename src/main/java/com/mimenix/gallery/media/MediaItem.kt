package com.mimenix.gallery.media

import com.mimenix.gallery.SelectableItem

/**
 * A picture (type 0) or video (type 1) of the device's media store; duration in milliseconds.
 */
data class MediaItem(
    override val path: String,
    val type: Int,
    val duration: Long,
    val width: Int,
    val height: Int
) : SelectableItem

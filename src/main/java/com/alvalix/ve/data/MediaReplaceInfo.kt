package com.alvalix.ve.data

/**
 * A template slot's media to be replaced: the slot's material id, the path the slot is to use
 * (the prepared copy once the replacer is done), the picked file and its media type (0 picture,
 * 1 video).
 */
data class MediaReplaceInfo(
    val id: String,
    var path: String,
    val sourcePath: String,
    val type: Int
)

/*
 * Plain value record of a video's path, dimensions, frame rate and codec name.
 */
package com.bytedance.strategy.importvideo

data class VideoCompressInfo(
    val path: String,
    val width: Int,
    val height: Int,
    val fps: Int,
    val codeType: String
)

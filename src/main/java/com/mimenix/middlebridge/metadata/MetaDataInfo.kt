package com.mimenix.middlebridge.metadata

/**
 * @param maxDuration 封顶时长
 * @param hasAudio 是否有音轨
 * @param codec 编码格式
 * @param keyFrameCount 关键帧数目
 */
data class MetaDataInfo(
    private val path: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val rotation: Long = 0L,
    val duration: Long = 0L,
    val longitude: Int = 0,
    val latitude: Int = 0,
    val bitrate: Int = 0,
    val fps: Int = 0,
    val maxDuration: Long = 0L,
    val hasAudio: Boolean = false,
    private val codec: Int = 0,
    private val keyFrameCount: Int = Int.MAX_VALUE,
)

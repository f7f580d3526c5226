package com.bytedance.corecamera.debug

object PreviewFpsOptions {
    data class EffectInfoSimple(
        val detailType: Int, val displayName: String,
        val index: Int
    )

    val captureResolutions = listOf("720p", "1080p")
    val previewResolutions = listOf("720p", "1080p")
    val frameRates = listOf("15", "24", "30")
    val recordingResolutions = listOf("720p", "1080p")

    /**
     * Names of the render sizes, by the index CameraDebugConfig keeps under "render_size" (0 the
     * normal size, 1 the large one).
     */
    fun getRenderSizeOptions() = listOf("normal", "large")

    /**
     * index is the effect's bit position in enabled_effects. It must stay unique and below 32 to
     * fit the Int mask, and index 5 is currently unused.
     */
    val effectsByDetailType = mapOf(
        // 风格
        15 to EffectInfoSimple(15, "风格", 0),
        // 滤镜
        5 to EffectInfoSimple(5, "滤镜", 1),
        // 磨皮
        3 to EffectInfoSimple(3, "磨皮", 2),
        // 匀肤
        23 to EffectInfoSimple(23, "匀肤", 3),
        // 清晰
        24 to EffectInfoSimple(24, "清晰", 4),

        // 瘦脸
        4 to EffectInfoSimple(4, "瘦脸", 6),
        // 隆鼻
        60 to EffectInfoSimple(60, "隆鼻", 7),
        // 卧蚕
        62 to EffectInfoSimple(62, "卧蚕", 8),
        // 颅顶
        61 to EffectInfoSimple(61, "颅顶", 9),

        // 口红
        6 to EffectInfoSimple(6, "口红", 10),
        // 腮红
        7 to EffectInfoSimple(7, "腮红", 11),

        // 修容
        9 to EffectInfoSimple(9, "修容", 12),
        // 眉毛
        8 to EffectInfoSimple(8, "眉毛", 13),
        // 眼妆
        10 to EffectInfoSimple(10, "眼妆", 14),
        // 美瞳
        19 to EffectInfoSimple(19, "美瞳", 15),
    )
}

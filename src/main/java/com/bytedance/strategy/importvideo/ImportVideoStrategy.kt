/*
 * Decides whether an imported video must be compressed and computes its target size and frame
 * rate. Limits come from an HDImportLevelConfig parsed from JSON. The init block restores the last
 * stored JSON on first access, after the default field is created, and updateConfig replaces and
 * persists it.
 */
package com.bytedance.strategy.importvideo

import com.bytedance.strategy.config.HDImportLevelConfig
import com.bytedance.strategy.persistence.PreferenceStore
import com.bytedance.util.Logger
import com.google.gson.Gson
import kotlin.math.min

object ImportVideoStrategy {

    private var levelConfig = HDImportLevelConfig()

    fun needCompress(videoInfo: VideoCompressInfo): Boolean {
        val size = videoInfo.width * videoInfo.height
        val fps = videoInfo.fps
        val codeType = videoInfo.codeType
        Logger.i(
            "ImportVideoStrategy", "checkNeedCompress $videoInfo"
        )
        val isCodeH264 = codeType == "h264"
            || codeType == "bytevc1"
            || codeType == "mpeg4"
            || codeType == "mpeg2"
            || codeType == "vp8"
            || codeType == "vp9"
        // With empty lists the borders fall back to 4096*2160 = 8,847,360 pixels and 60 fps; e.g.
        // 3840x2160 at 60 fps passes both checks.
        val resolutionBorder =
            levelConfig.resolutionBorder.getOrElse(0) {
                4096 * 2160
            }
        var fpsBorder = levelConfig.fpsBorder.getOrElse(0) {
            60
        }
        if (size > resolutionBorder) {
            return true
        } else if (fps > fpsBorder) {
            return true
        } else if (videoInfo.path.endsWith("mpg", true)) {
            return true
        } else if (!isCodeH264 && size > 1440 * 2560) {
            // codecs outside the list above get a lower size limit
            return true
        } else if (levelConfig.resolutionBorder.isEmpty()) {
            Logger.i(
                "ImportVideoStrategy", "checkNeedCompress settings is empty"
            )
            return videoInfo.width > 1920
                    || videoInfo.height > 1920
                    || fps > 30
        }
        return levelConfig.needToCompress(size,
            videoInfo.fps)
    }

    fun getCompressedInfo(videoInfo: VideoCompressInfo): VideoCompressInfo {
        Logger.i(
            "ImportVideoStrategy", "getCompressSize input $videoInfo"
        )
        // Scales the longer side to 1920 without upscaling: 3840x2160 at 60 fps gives ratio 0.5,
        // so 1920x1080 at 30 fps; a 1280-wide clip keeps ratio 1.
        val originSize = maxOf(videoInfo.width, videoInfo.height)
        val ratio = min(1920f / originSize, 1f)
        val w = (videoInfo.width * ratio).toInt()
        val h = (videoInfo.height * ratio).toInt()
        val fps = min(30, videoInfo.fps)
        val newSize = VideoCompressInfo(
            videoInfo.path,
            w, h, fps, videoInfo.codeType
        )
        Logger.i(
            "ImportVideoStrategy", "getCompressSize output $newSize"
        )
        return newSize
    }

    fun updateConfig(settings: String) {
        // Parsing comes first, so if Gson throws on bad JSON neither the field nor the stored text
        // changes.
        val levelConfig = Gson().fromJson(
            settings,
            HDImportLevelConfig::class.java
        )
        this.levelConfig = levelConfig
        PreferenceStore
            .putString("ve_hd_video_import_config", settings)
    }

    init {
        PreferenceStore.getString(
            "ve_hd_video_import_config",
            ""
        ).takeIf(String::isNotEmpty)?.let { updateConfig(it) }
    }
}

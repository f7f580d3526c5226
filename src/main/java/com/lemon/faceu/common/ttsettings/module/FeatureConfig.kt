/*
 * Holds feature settings that Gson fills from the JSON keys named in @SerializedName. Every
 * parameter has a default, so Kotlin also generates a no-argument constructor. Gson can then build
 * the object, and any key missing from the JSON keeps its default, such as 40 for importFps.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureConfig(

   @SerializedName("export_resolution_ratio")
   val exportResolutionRatio: Boolean = false,

    // 导入视频帧率(默认40)
    @SerializedName("import_fps")
    val importFps: Int = DEFAULT_FPS,

    // 导入视频分辨率size(默认3686400)
    @SerializedName("import_resolution_threshold")
    val importResolutionRatio: Int = DEFAULT_RESOLUTION,

    // 主轨数量(默认3)
    @SerializedName("mixer_track_count")
    val muxCount: Int = 3,

    @SerializedName("score")
    val score: Float = 0f,

    @SerializedName("hwDecoder")
    val hwDecoder: Boolean = false,

   @SerializedName("is_experimental_group")
   val isExperimentalGroup: Boolean = false,

   @SerializedName("experimental_group")
   val experimentalGroup: String = ""

) {
   /**
    * These constants supply the defaults for importFps and importResolutionRatio.
    */
   companion object {
      const val DEFAULT_FPS = 40
      const val DEFAULT_RESOLUTION = 3686400
   }
}

/*
 * Immutable values nested under feature_switch in the video-engine settings. Every constructor
 * parameter has a default, so Kotlin also emits a no-argument constructor.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

data class FeatureConfig(
        @SerializedName("export_resolution_ratio")
        val exportResolutionRatio: Boolean = false,
        @SerializedName("import_fps")
        val importFps: Int = 40,
        @SerializedName("import_resolution_threshold")
        val importResolutionRatio: Int = 3686400,
        @SerializedName("mixer_track_count")
        val muxCount: Int = 3,
        @SerializedName("score")
        val score: Float = 0.0f,
        @SerializedName("hwDecoder")
        val hwDecoder: Boolean = false,
        @SerializedName("is_experimental_group")
        val isExperimentalGroup:Boolean = false,
        @SerializedName("experimental_group")
        val experimentalGroup:String =""
) {
    /**
     * Left empty so extension members can be attached to FeatureConfig.Companion.
     */
    companion object
}

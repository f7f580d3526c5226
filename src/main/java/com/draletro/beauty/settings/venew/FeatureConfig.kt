package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the payload keep the defaults below, because every parameter has one. Field
 * names differ from some JSON keys, so renames must keep the annotations.
 */
data class FeatureConfig(

    @SerializedName("export_resolution_ratio")
    private val exportResolutionRatio: Boolean = false,

    @SerializedName("import_fps")
    private val importFps: Int = 40,

    @SerializedName("import_resolution_threshold")
    private val importResolutionRatio: Int = 3686400,

    @SerializedName("mixer_track_count")
    private val muxCount: Int = 3,

    @SerializedName("score")
    private val score: Float = 0f,

    @SerializedName("hw")
    private val hw: Boolean = false,

    @SerializedName("is_experimental_group")
    private val isExperimentalGroup: Boolean = false,

    @SerializedName("experimental_group")
    private val experimentalGroup: String = ""
) {

    companion object
}

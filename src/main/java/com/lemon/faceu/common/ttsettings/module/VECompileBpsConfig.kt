/*
 * Holds video compile bitrate settings, which Gson maps from the snake_case JSON keys named in
 * SerializedName.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VECompileBpsConfig(
    @SerializedName("bps_for_1080p") val bpsFor1080p: Int = 16 * 1024 * 1024,
    @SerializedName("bps_for_720p") val bpsFor720p: Int = 10 * 1024 * 1024,
    @SerializedName("use_material_bps") val useMaterialBps: Boolean = false,
)

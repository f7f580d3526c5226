/*
 * Immutable encoder bitrate settings: the 1080p value defaults to 16 * 1024 * 1024 = 16,777,216
 * and the 720p value to 10,485,760. A Boolean flag, off by default, completes the set.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

data class VECompileBpsConfig(
    @SerializedName("bps_for_1080p") val bpsFor1080p: Int = 16 * 1024 * 1024,
    @SerializedName("bps_for_720p") val bpsFor720p: Int = 10 * 1024 * 1024,
    @SerializedName("use_material_bps") val useMaterialBps: Boolean = false
)

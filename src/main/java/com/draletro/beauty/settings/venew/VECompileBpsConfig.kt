package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * Defaults work out to 16,777,216 and 10,485,760, both within Int range.
 */
data class VECompileBpsConfig(
    @SerializedName("bps_for_1080p")
    private val bpsFor1080p: Int = 16 * 1024 * 1024,

    @SerializedName("bps_for_720p")
    private val bpsFor720p: Int = 10 * 1024 * 1024,

    @SerializedName("use_material_bps")
    private val useMaterialBps: Boolean = false
)

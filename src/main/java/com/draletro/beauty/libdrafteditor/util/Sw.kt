/*
 * Gson-mapped software encoder parameters: CRF quality, GOP length, a max bitrate, a preset index,
 * a profile and a QP offset.
 */
package com.draletro.beauty.libdrafteditor.util

import com.google.gson.annotations.SerializedName

data class Sw(
    @SerializedName("crf")
    val crf: Int = 17,
    @SerializedName("gop")
    val gop: Int = 35,
    @SerializedName("maxrate")
    val maxrate: Int = 30000000,
    @SerializedName("preset")
    val preset: Int = 0,
    @SerializedName("profile")
    val profile: String = "unknown",
    @SerializedName("qpoffset")
    val qpoffset: Double = 0.0
)

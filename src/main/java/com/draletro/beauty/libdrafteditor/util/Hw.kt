/*
 * Gson-mapped hardware encoder parameters: a base bitrate, GOP length and profile, plus ratios for
 * scaling the bitrate in other cases.
 */
package com.draletro.beauty.libdrafteditor.util

import com.google.gson.annotations.SerializedName

/**
 * Two ratios are Double and the rest are String, so the String ratios must be parsed before they
 * can serve as multipliers.
 */
data class Hw(
    @SerializedName("bitrate")
    val bitrate: Int = 15000000,
    @SerializedName("full_hd_bitrate_ratio")
    val fullHdBitrateRatio: Double = 1.6,
    @SerializedName("gop")
    val gop: Int = 120,
    @SerializedName("h_fps_bitrate_ratio")
    val hFpsBitrateRatio: String = "1.428",
    @SerializedName("hp_bitrate_ratio")
    val hpBitrateRatio: String = "0.8",
    @SerializedName("2k_bitrate_ratio")
    val the2kBitrateRatio: String = "4.666",
    @SerializedName("4k_bitrate_ratio")
    val the4kBitrateRatio: String = "4.866",
    @SerializedName("profile")
    val profile: String = "unknown",
    @SerializedName("sd_bitrate_ratio")
    val sdBitrateRatio: String = "0.4",
    @SerializedName("transition_bitrate_ratio")
    val transitionBitrateRatio: Double = 1.2
)

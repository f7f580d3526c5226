/*
 * Holds the ad settings stored under the ad_info key, and on first use parses the begin and end
 * strings into epoch-millisecond bounds, start and stop.
 */
package com.draletro.beauty.settings.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

import java.text.SimpleDateFormat
import java.util.Locale

@SettingsEntity(key = "ad_info")
@Keep
data class AdInfo(
    @SerializedName("begin_date")
    val begin: String = "",
    @SerializedName("end_date")
    val end: String = "",
    @SerializedName("banner_img_url")
    val bannerImageUrl: String = "",
    @SerializedName("jump_url")
    val jumpUrl: String = "",
    @SerializedName("limit_count")
    val limitCount: Int = -1,
    @SerializedName("platform")
    val platform: List<String> = emptyList()
){
    /**
     * Parses begin as yyyy/MM/dd HH:mm:ss in the default time zone; blank or malformed text throws
     * inside runCatching and gives Long.MIN_VALUE, so the window has no lower bound.
     */
    val start by lazy {
        runCatching {
            @Suppress("SimpleDateFormat")
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            sdf.parse(this.begin)?.time ?: Long.MIN_VALUE
        }.getOrDefault(Long.MIN_VALUE)
    }
    /**
     * Parses end the same way, but a failure gives Long.MAX_VALUE, so the window has no upper
     * bound.
     */
    val stop by lazy {
        runCatching {
            @Suppress("SimpleDateFormat")
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            sdf.parse(this.end)?.time ?: Long.MAX_VALUE
        }.getOrDefault(Long.MAX_VALUE)
    }

    companion object
}

/*
 * Pairs a region, gender and age range with the beauty and style settings for them, nested under
 * the JSON keys beauty and style.
 */
package com.lemon.dataprovider.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only originMode has a default, false, when it is left out of the constructor.
 */
@Keep
data class RemoteParams(
    @SerializedName("region")
    val region: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("age_range")
    val ageRange: String,

    @SerializedName("beauty")
    val beautyParams: RemoteBeautyParams,

    @SerializedName("style")
    val styleParams: RemoteStyleParams,

    @SerializedName("origin_mode")
    val originMode: Boolean = false
)

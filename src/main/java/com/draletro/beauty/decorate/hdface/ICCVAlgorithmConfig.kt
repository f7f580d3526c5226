/*
 * Holds two integer settings Gson maps from the result_format and jpg_quality JSON keys.
 */
package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ICCVAlgorithmConfig(
    @SerializedName("result_format")
    val resultFormat: Int,
    @SerializedName("jpg_quality")
    val jpgQuality: Int
)

/*
 * Pairs a key string with the list parsed from the afr_data array.
 */
package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ICCVResponseData(
    val key: String,
    @SerializedName("afr_data")
    val afrData: List<ICCVAfrData>
)

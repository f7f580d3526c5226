/*
 * Holds one place entry's id, name, address, district and float distance, read from JSON keys of
 * the same names.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PoiData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("district")
    val district: String = "",
    @SerializedName("distance")
    val distance: Float = 1F
)

/*
 * Wraps a list of PoiData entries and one separate user-location PoiData; neither field has a
 * default value.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetPoiData(
    @SerializedName("poi_list")
    val PoiList: ArrayList<PoiData>,
    @SerializedName("user_location")
    val userLocation: PoiData
)

/*
 * Gson-mapped extra settings for a beauty resource: an A/B group, three region flags, a beautify
 * string and default/max value pairs for blush, eye, face, lipstick, sharp and skin. @Keep stops
 * shrinking from removing or renaming the fields that Gson looks up by reflection.
 */
package com.draletro.beauty.libgame.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BeautyExtra {
    var resourceType = "0"

    /**
     * The initial values 0 and false stay only when the JSON omits the key.
     */
    @SerializedName("ab_group")
    val abGroup: Int? = 0

    @SerializedName("region_1")
    val regionD: Boolean? = false

    @SerializedName("region_2")
    val regionT: Boolean? = false

    @SerializedName("region_3")
    val regionM: Boolean? = false

    @SerializedName("beautify")
    var beautify: String? = null

    /**
     * Each feature has a default/max pair. Both are null when the JSON carries no value.
     */
    @SerializedName("blush_default")
    val blushDefault: Float? = null

    @SerializedName("blush_max")
    val blushMax: Float? = null

    @SerializedName("eye_default")
    val eyeDefault: Float? = null

    @SerializedName("eye_max")
    val eyeMax: Float? = null

    @SerializedName("face_default")
    val faceDefault: Float? = null

    @SerializedName("face_max")
    val faceMax: Float? = null

    @SerializedName("lipstick_default")
    val lipstickDefault: Float? = null

    @SerializedName("lipstick_max")
    val lipstickMax: Float? = null

    @SerializedName("sharp_default")
    val sharpDefault: Float? = null

    @SerializedName("sharp_max")
    val sharpMax: Float? = null

    @SerializedName("skin_default")
    val skinDefault: Float? = null

    @SerializedName("skin_max")
    val skinMax: Float? = null
}

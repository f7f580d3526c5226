/*
 * Maps one beauty configuration to and from JSON with Gson, binding snake_case keys such as
 * thin_face to properties, while @Keep keeps the class under code shrinking.
 */
package com.lemon.dataprovider.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import i.n.b.i0.d

/**
 * smooth, clear and brightenEye use type d and the rest use Int; nothing has a default, so
 * constructing directly needs all eight values.
 */
@Keep
data class RemoteBeautyParams(
    @SerializedName("smooth")
    val smooth: d,

    @SerializedName("clear")
    val clear: d,

    @SerializedName("thin_face")
    val thinFace: Int,

    @SerializedName("thin_nose")
    val thinNose: Int,

    @SerializedName("big_eye")
    val bigEye: Int,

    @SerializedName("brighten_eye")
    val brightenEye: d,

    @SerializedName("nasal_lines")
    val nasalLines: Int,

    @SerializedName("dark_circles")
    val darkCircles: Int
)

/*
 * Gson-mapped beauty extras; both fields stay null when their JSON keys are absent.
 */
package com.draletro.beauty.settings.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeautyExtra(
    @SerializedName("thin_face_id") val thinFaceId: String? = null,
    @SerializedName("default_use_origin_smooth") val useOriginSmooth: Boolean? = null
)

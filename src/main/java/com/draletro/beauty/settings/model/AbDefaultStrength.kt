/*
 * Gson-mapped holder pairing a force flag with optional beauty and filter default-strength
 * settings.
 */
package com.draletro.beauty.settings.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AbDefaultStrength(
    val force: Boolean = false,
    @SerializedName("beauty") val beautyDefaultStrength: BeautyDefaultStrength? = null,
    @SerializedName("filter") val filterDefaultStrength: FilterDefaultStrength? = null
) {
    /**
     * Ignores this instance's values: returns force false with both strengths null.
     */
    fun create(): AbDefaultStrength = AbDefaultStrength()
}

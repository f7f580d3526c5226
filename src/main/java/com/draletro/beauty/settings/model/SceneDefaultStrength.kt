/*
 * Gson-mapped per-scene default strengths; getByScene picks one by scene key, with "raw_camera"
 * feeding the raw field.
 */
package com.draletro.beauty.settings.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.lm.components.log.Logger

@Keep
data class SceneDefaultStrength(
    @SerializedName("default") val default: Int? = null,
    @SerializedName("origin") val origin: Int? = null,
    @SerializedName("raw_camera") val raw: Int? = null
) {
    // Unknown scenes yield 0; known values are clamped to 0..100.
    fun getByScene(scene: String): Int? {
        // A known scene with a null value returns null because the safe call skips clamping;
        // otherwise 150 becomes 100 and -5 becomes 0.
        return when(scene){
            "default" -> default
            "origin" -> origin
            "raw_camera" -> raw
            else -> {
                Logger.log("SceneDefaultStrength", "invalid scene, maybe throw exception")
                0
            }
        }?.coerceIn(0, 100)
    }
}

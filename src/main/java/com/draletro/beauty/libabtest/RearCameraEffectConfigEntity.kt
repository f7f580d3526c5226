/*
 * Holds a group label, two integer settings and nine float settings; the companion shares one
 * fixed fallback instance.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class RearCameraEffectConfigEntity(val group: String, val thin_face: Int, val datum_map: Int,

                                        val style_makeup: Float, val style_filter: Float,
                                        val filter: Float, val beauty_dermabrasion: Float,
                                        val beauty_dark_eye: Float, val beauty_legal_stripe: Float,
                                        val beauty_clear_default_value: Float, val beauty_dazzling_default_value: Float) {

    companion object {
        /**
         * Exposes rearDefault to Java as a static field, with no getter.
         */
        @JvmField
        val rearDefault = RearCameraEffectConfigEntity("none",
                0, 0,
                -1f, -1f, -1f, -1f, -1f, -1f, 0f, 0f)

        fun getRearDefault() = rearDefault

        /**
         * Forwards to getRearDefault, so both return the one shared rearDefault: group "none",
         * ints 0, six floats -1, last two 0.
         */
        fun getDefault() = getRearDefault()
    }

}

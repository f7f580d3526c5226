/*
 * Holds a group label and six integer values; createDefault supplies a fallback instance.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class AcneSpotEntity(val group: String, val default_smooth: Int, val default_acne: Int, val origin_smooth: Int, val origin_acne: Int, val raw_camera_smooth: Int, val raw_camera_acne: Int) {

    companion object {
        /**
         * Int -0 equals 0, so all six numbers default to zero.
         */
        fun createDefault() = AcneSpotEntity("v1", 0, 0, 0, -0, 0, 0)
    }

}

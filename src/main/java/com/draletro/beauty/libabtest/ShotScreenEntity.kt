/*
 * Wraps one boolean flag; createDefault returns an instance with it false.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class ShotScreenEntity(val shot_screen_guide: Boolean) {

    companion object {
        fun createDefault() = ShotScreenEntity(false)
    }

}

/*
 * Wraps one integer code; createDefault returns an instance holding 0.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class InspirationSideEntity(val side_closed_code: Int) {

    companion object {
        fun createDefault() = InspirationSideEntity(0)
    }

}

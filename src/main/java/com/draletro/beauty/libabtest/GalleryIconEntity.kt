/*
 * Wraps one boolean setting; createDefault returns an instance with it false.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class GalleryIconEntity(val show_user_pic: Boolean) {

    companion object {
        fun createDefault() = GalleryIconEntity(false)
    }

}

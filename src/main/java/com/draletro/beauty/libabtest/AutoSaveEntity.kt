/*
 * Wraps one integer setting; the parameter default and createDefault both give -1.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class AutoSaveEntity(val open_auto_save: Int = -1) {

    companion object {
        fun createDefault() = AutoSaveEntity(-1)
    }

}

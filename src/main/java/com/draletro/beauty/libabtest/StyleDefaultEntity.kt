/*
 * Holds default filter and makeup values for the inhouse and ugc cases; defaultEntity gives 70 for
 * inhouse and 100 for ugc, and each getter picks by isUgc.
 */
package com.draletro.beauty.libabtest

import androidx.annotation.Keep

@Keep
data class StyleDefaultEntity(
    val inhouse_filter: Int,
    val inhouse_makeup: Int,
    val ugc_filter: Int,
    val ugc_makeup: Int
) {
    companion object {
        fun defaultEntity() = StyleDefaultEntity(
            70,70,100,100)
    }

    fun getFilterDefaultValue(isUgc: Boolean) = if (isUgc) ugc_filter else inhouse_filter
    fun getMakeupDefaultValue(isUgc:Boolean) = if(isUgc) ugc_makeup else inhouse_makeup
}

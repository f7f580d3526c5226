/*
 * Carries one keyed adjustment change as a string; render defaults to true.
 */
package com.lorsavia.lite.creator.bean

data class TextAdjustEventObject(
    val key: String,
    val data: String,
    val render: Boolean = true
)

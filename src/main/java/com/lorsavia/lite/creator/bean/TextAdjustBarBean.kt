/*
 * Describes one text adjustment bar; only value is mutable, the rest fixed.
 */
package com.lorsavia.lite.creator.bean

data class TextAdjustBarBean(
    val displayNameStringId: Int,
    val key: String,
    val reportName: String = "",
    var value: Int = 0
)

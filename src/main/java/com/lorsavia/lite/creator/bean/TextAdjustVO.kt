/*
 * Groups a color key, its adjustment bars and two color visibility flags, both defaulting to
 * visible.
 */
package com.lorsavia.lite.creator.bean

data class TextAdjustVO(
    val colorKey: String,
    val adjustBeanList: List<TextAdjustBarBean>,
    val colorVisible: Boolean = true,
    val defaultSelectColor: String = "",
    val colorNoneVisible: Boolean = true
)

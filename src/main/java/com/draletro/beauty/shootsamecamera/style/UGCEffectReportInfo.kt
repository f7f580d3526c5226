/*
 * Immutable report payload with five fields; equals, hashCode and copy come from the data class.
 */
package com.draletro.beauty.shootsamecamera.style

data class UGCEffectReportInfo(
    val styleName: String,
    val scene: String,
    val isSelf: Boolean,
    val position: Int,
    val looksContentType: String
)

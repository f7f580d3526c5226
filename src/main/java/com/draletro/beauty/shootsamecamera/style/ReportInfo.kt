package com.draletro.beauty.shootsamecamera.style

/**
 * What StyleListManager keeps of each style shown in the strip for its try/cover reports;
 * position is 1-based.
 */
data class ReportInfo(
    val styleName: String?,
    val scene: String,
    val isSelf: Boolean,
    val position: Int,
    val looksContentType: String?
)

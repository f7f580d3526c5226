package com.draletro.beauty.audio.importmuisc

import com.draletro.beauty.audio.utils.ScreenUtils

/**
 * Pixel sizes for the loading dialog and its spinner, converted from dp on first access.
 */
object ViewDimens {
    val dialogWidth = ScreenUtils.instance.dpToPx(120.0f)
    val dialogHeight = ScreenUtils.instance.dpToPx(100.0f)
    val loadingSize = ScreenUtils.instance.dpToPx(35.0f)
}

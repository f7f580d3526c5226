package com.bytedance.corecamera.util

import android.content.Context
import com.bytedance.corecamera.util.ScreenInfo as DisplayUtils

object LayoutConfig {

    var baseSize = 0
        get() = field

        set(value) {

            field = value
            // Keeps halfSize in step with baseSize, truncated: baseSize 101 gives halfSize 50.
            halfSize = (baseSize * 0.5).toInt()

        }

    var halfSize = 0
        get() = field
        private set

    // 经过计算的界面尺寸
    var minSize = 0

    var mediumSize = 0

    var smallSize = 0

    fun init(context: Context) {
        // These sizes stay 0 until init runs.
        minSize = DisplayUtils.dpToPx(context, 64f)
        mediumSize = DisplayUtils.dpToPx(context, 56f)
        smallSize = DisplayUtils.dpToPx(context, 37f)
    }
}

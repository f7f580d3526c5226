package com.bytedance.corecamera.util

import android.content.Context
import com.bytedance.corecamera.CoreCamera
import com.lm.components.utils.NotchUtils
import com.lorsavia.liteinternational.R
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

    /**
     * Height of the camera page's top tool bar.
     */
    fun topToolBarHeight(): Int =
        CoreCamera.context.resources.getDimensionPixelSize(R.dimen.multi_camera_frag_top_tool_bar_height)

    /**
     * The top bar the preview's shade keeps clear: the top tool bar.
     */
    fun topBarHeight(): Int = topToolBarHeight()

    /**
     * Height of the camera page's bottom bar (shutter and modes).
     */
    fun bottomBarHeight(): Int =
        CoreCamera.context.resources.getDimensionPixelSize(R.dimen.multi_camera_frag_bottom_tool_bar_height)

    /**
     * Top margin of a 3:4 or 1:1 preview: it starts below the top bar.
     */
    fun ratioTopMargin(): Int = topBarHeight()

    /**
     * Extra top offset of the camera page: the notch height (0 without a notch).
     */
    fun getTopOffset(): Int = NotchUtils.getNotchHeight(CoreCamera.context)

    /**
     * How far a square preview sits below the top of its 3:4 frame: half the frame's extra height.
     */
    fun getBottomOffset(): Int = ((DisplayUtils.screenWidth * (4 / 3.0) - DisplayUtils.screenWidth) / 2).toInt()
}

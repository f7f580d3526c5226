/*
 * Shows the guide for reordering by long press using a 160×112 dp animation. With a rect, it is
 * centred horizontally and placed 20 dp below the rect's top. Without one, left is the screen
 * centre minus half of 221 dp and top is 447 dp.
 */
package com.mimenix.libguide.impl

import android.graphics.Rect
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libguide.BaseGuideFragment
import com.mimenix.libguide.GuideLog
import com.mimenix.libguide.R

class LongPressAdjustmentOrder() : BaseGuideFragment() {

    /**
     * Assigns the rect and callback before attachment; after recreation the base class restores
     * them.
     */
    constructor(
        bounds: Rect?,
        guideStateCallback: Function2<String, Int, Unit>
    ): this() {
        targetRect = bounds
        stateCallback = guideStateCallback
    }

    override fun getGuideSize() = Pair(DimensionUtils.dp2px(160f), DimensionUtils.dp2px(112f))

    override fun getGuidePosition(): Pair<Int, Int> {
        return if (targetRect != null) {
            val target = targetRect!!
            GuideLog.d("GuideFragmentImpl", target.toString())
            // Subtracting half the guide width centres it. With a 1080 px screen and dp2px(160f) =
            // 480, left = 540 − 240 = 300.
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - DimensionUtils.dp2px(160f) / 2
            Pair(left, target.top + DimensionUtils.dp2px(20f))
        } else {
            GuideLog.d("GuideFragmentImpl", "未设置")
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - DimensionUtils.dp2px(221f) / 2
            Pair(left, DimensionUtils.dp2px(447f))
        }
    }

    override fun getAnimationRes() = R.raw.long_press_adjustment_order

    override fun getTipsRes() = R.string.long_press_drag_change_order
}

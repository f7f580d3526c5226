/*
 * Shows the guide for two-finger timeline zoom: a 138×83 dp animation whose top is the target
 * rect's top, or 461.5 dp without a rect.
 */
package com.mimenix.libguide.impl

import android.graphics.Rect
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libguide.BaseGuideFragment
import com.mimenix.libguide.GuideLog
import com.mimenix.libguide.R

class ZoomTimelineGuide() : BaseGuideFragment() {

    constructor(
        bounds: Rect?,
        guideStateCallback: Function2<String, Int, Unit>
    ): this() {
        targetRect = bounds
        stateCallback = guideStateCallback
    }

    override fun getGuideSize() = Pair(DimensionUtils.dp2px(138f), DimensionUtils.dp2px(83f))

    override fun getGuidePosition(): Pair<Int, Int> {
        return if (targetRect != null) {
            val target = targetRect!!
            GuideLog.d("GuideFragmentImpl", target.toString())
            // Left is the screen centre minus half the target's width. A 1080 px screen and a rect
            // from 100 to 400 give 540 − 150 = 390.
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - (target.right - target.left) / 2
            Pair(left, target.top)
        } else {
            GuideLog.d("GuideFragmentImpl", "未设置")
            // Without a rect, half of 34.5 dp is used instead. If dp2px(34.5f) returns 103,
            // integer division gives 51, so left = 540 − 51 = 489.
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - DimensionUtils.dp2px(34.5f) / 2
            Pair(left, DimensionUtils.dp2px(461.5f))
        }
    }

    override fun getAnimationRes() = R.raw.zoom_timeline

    override fun getTipsRes() = R.string.double_finger_zoom_timeline
}

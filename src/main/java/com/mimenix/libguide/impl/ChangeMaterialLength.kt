/*
 * Shows the guide for dragging a material's start and end: a 251×120 dp animation with
 * left-aligned tip text. Its left edge sits 30 dp left of the screen centre. Its top is the target
 * rect's top, or 469 dp when no rect was given.
 */
package com.mimenix.libguide.impl

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libguide.BaseGuideFragment
import com.mimenix.libguide.GuideLog
import com.mimenix.libguide.R

class ChangeMaterialLength() : BaseGuideFragment() {

    /**
     * Assigns the fields before the fragment is added. The no-arg constructor is the one used on
     * recreation; the base class then restores these values from its saved map.
     */
    constructor(
        bounds: Rect?,
        guideStateCallback: Function2<String, Int, Unit>
    ) : this() {
        targetRect = bounds
        stateCallback = guideStateCallback
    }

    override fun getGuideSize() = Pair(DimensionUtils.dp2px(251f), DimensionUtils.dp2px(120f))

    override fun getGuidePosition(): Pair<Int, Int> {
        return if (targetRect != null) {
            val target = targetRect!!
            GuideLog.d("GuideFragmentImpl", target.toString())
            // Example: on a 1080 px wide screen, if dp2px(30f) returns 90, then left = 540 − 90 =
            // 450 px.
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - DimensionUtils.dp2px(30f)
            Pair(left, target.top)
        } else {
            GuideLog.d("GuideFragmentImpl", "未设置")
            val left = DimensionUtils.getScreenWidth(activity!!) / 2 - DimensionUtils.dp2px(30f)
            Pair(left, DimensionUtils.dp2px(469f))
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class wires up clickView. Gravity.LEFT, not START, keeps the text on
        // the left in RTL layouts too, which is why the lint check is suppressed.
        view.findViewById<TextView>(R.id.tvGuideTips)?.gravity = Gravity.LEFT
    }

    override fun getAnimationRes() = R.raw.change_material_length

    override fun getTipsRes() = R.string.drag_to_adjust_beginning_ending
}

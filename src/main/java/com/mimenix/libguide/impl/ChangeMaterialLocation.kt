/*
 * Shows the guide for long-press dragging a material: a 190×100 dp animation whose left edge sits
 * at the horizontal screen centre. Its top follows the target rect's top, or is 509 dp when no
 * rect was supplied.
 */
package com.mimenix.libguide.impl

import android.graphics.Rect
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libguide.BaseGuideFragment
import com.mimenix.libguide.GuideLog
import com.mimenix.libguide.R

class ChangeMaterialLocation() : BaseGuideFragment() {

    /**
     * Sets the fields before the fragment is attached; after recreation the base class restores
     * them from its saved map.
     */
    constructor(
        bounds: Rect?,
        guideStateCallback: Function2<String, Int, Unit>
    ) : this() {
        targetRect = bounds
        stateCallback = guideStateCallback
    }

    override fun getGuideSize() = Pair(DimensionUtils.dp2px(190f), DimensionUtils.dp2px(100f))

    override fun getGuidePosition(): Pair<Int, Int> {
        return if (targetRect != null) {
            val target = targetRect!!
            GuideLog.d("GuideFragmentImpl", target.toString())
            // Example: a 720 px wide screen puts left at 360 px, whatever the rect's horizontal
            // extent.
            Pair(DimensionUtils.getScreenWidth(activity!!) / 2, target.top)
        } else {
            GuideLog.d("GuideFragmentImpl", "未设置")
            Pair(DimensionUtils.getScreenWidth(activity!!) / 2, DimensionUtils.dp2px(509f))
        }
    }

    override fun getAnimationRes() = R.raw.change_material_location

    override fun getTipsRes() = R.string.long_press_drag_move
}

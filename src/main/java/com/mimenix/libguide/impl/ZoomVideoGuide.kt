/*
 * Supplies a guide fragment's size, screen position, animation and tip resources, plus a lazily
 * filled view-lookup cache. The position depends on whether a target rect was set, and the cache
 * is emptied when the fragment's view is destroyed.
 */
package com.mimenix.libguide.impl

import android.graphics.Rect
import android.view.View
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libguide.BaseGuideFragment
import com.mimenix.libguide.GuideLogger
import com.mimenix.libguide.R

class ZoomVideoGuide() : BaseGuideFragment() {

    constructor(rect : Rect?, guideStateCallback: (String, Int) -> Unit) : this() {
        setTargetRect(rect)
        setStateCallback(guideStateCallback)
    }

    override fun getGuideSize(): Pair<Int, Int> {
        return Pair(DimensionUtils.dp2px(106f), DimensionUtils.dp2px(109f))
    }

    override fun getGuidePosition(): Pair<Int, Int> {
        val rect = getTargetRect()
        return if (rect != null) {
            GuideLogger.d("GuideFragmentImpl", "" +rect.toString())
            val guideWidth = DimensionUtils.dp2px(106f)
            // Needs the fragment to be attached, since activity!! throws otherwise.
            val screenWidth = DimensionUtils.getScreenWidth(activity!!)
            // Centres the guide horizontally: with a 1080px screen and a 318px guide, x = 540 -
            // 159 = 381; y is half the rect's bottom.
            Pair(screenWidth / 2 - guideWidth / 2, rect.bottom / 2)
        } else {
            GuideLogger.d("GuideFragmentImpl", "" + "未设置")
            val guideWidth = DimensionUtils.dp2px(106f)
            val screenWidth = DimensionUtils.getScreenWidth(activity!!)
            // Subtracts the full guide width, so the guide's right edge sits at the screen centre.
            Pair(screenWidth / 2 - guideWidth, DimensionUtils.dp2px(103f))
        }
    }

    override fun getAnimationRes(): Int {
        return R.raw.zoom_video
    }

    override fun getTipsRes(): Int {
        return R.string.double_finger_zoom_picture
    }

    private var viewCache : HashMap<Int, View?>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }
    override fun findCachedView(viewId : Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![viewId]
        // A cached null counts as a miss, so ids not found are looked up again.
        if (v == null) {
            // With no view yet, nothing is cached.
            val root = view ?: return null
            v = root.findViewById(viewId)
            viewCache!![viewId] = v
            return v
        } else {
            return v
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a new view gets fresh lookups.
        clearViewCache()
    }
}

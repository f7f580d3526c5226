/*
 * Shows the "take_media" guide popup on the material list, pointing at the child at index, but
 * only when the presenter allows it. The popup is stored on the activity, where it can be read
 * back and later dismissed.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.infrastructure.util.DimensionUtils as SizeUtil
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.view.SelectMaterialView
import com.mimenix.libguide.impl.GuidePopup

internal class GuideShowRunnable(private val index: Int, private val activity: CutSamePreviewActivity) : Runnable {
    override fun run() {
        if (!CutSamePreviewActivity.getPresenter(activity).canShowGuide()) {
            return
        }
        // No child at index means no popup is created.
        val childView = activity.findViewById<SelectMaterialView>(R.id.smSelectMaterial).getChildAt(index)
                ?: return
        CutSamePreviewActivity.setGuide(activity, GuidePopup(activity.findViewById<SelectMaterialView>(R.id.smSelectMaterial), "take_media"))
        // Position the guide above the material list, pointing at the child at [index]
        val left = childView.left + SizeUtil.dp2px(6f)
        // At density 1, a list 200px tall gives -(200 + 60 - 16) = -244.
        val top = -(activity.findViewById<SelectMaterialView>(R.id.smSelectMaterial).height + SizeUtil.dp2px(60f) - SizeUtil.dp2px(16f))
        CutSamePreviewActivity.getGuide(activity)!!.showAt(left, top)
    }
}

/*
 * Dismisses the guide popup and clears the guide stored on the activity. It then passes the
 * presenter the inverse of enabled as the guide state.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.libguide.impl.GuidePopup

internal class DismissGuideSuspend(private val guide: GuidePopup, private val activity: CutSamePreviewActivity, private val enabled: Boolean) {
    fun invokeSuspend() {
        guide.dismiss()
        CutSamePreviewActivity.setGuide(activity, null)
        CutSamePreviewActivity.getPresenter(activity).updateGuideState(!enabled)
    }
}

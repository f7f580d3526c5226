/*
 * Shows a one-time line guide that points at the anchor view. When invoked, it returns at once if
 * GuideStorage already records the guide. Otherwise it posts a 200 ms delayed task on the anchor
 * that marks the guide as seen, measures the anchor into the shared visibleRect, shows the guide
 * and reports that it was displayed.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.graphics.Rect
import android.view.View
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.guidance.GuideStorage
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.report2.EventReporter
import com.lm.components.utils.DensityUtils

/**
 * 引导气泡逻辑 — 首次进入引导
 */
internal class StyleFragmentGuideAction(
    private val anchor: View?,
    private val visibleRect: Rect
) : () -> Unit {
    override fun invoke() {
        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        if (GuideStorage.hasUserGuideSelfDefined()) {
            return
        }
        // A null anchor skips the delayed task, but markGuidePending below still runs.
        anchor?.let { view ->
            view.postDelayed({
                // Checked again because the stored flag may have been set during the 200 ms delay.
                if (GuideStorage.hasUserGuideSelfDefined()) {
                    return@postDelayed
                }
                // The guide is marked before the visibility check, so an anchor whose local left
                // edge is negative ends up marked but never shown.
                GuideStorage.markUserGuideSelfDefined()
                view.getLocalVisibleRect(visibleRect)
                if (visibleRect.left < 0) {
                    return@postDelayed
                }
                // The same Rect is overwritten with global coordinates, which position the guide.
                view.getGlobalVisibleRect(visibleRect)

                GuidanceManager.showLineGuide(
                    true,
                    visibleRect,
                    DensityUtils.dpToPx(47.0f),
                    DensityUtils.dpToPx(1.0f),
                    DensityUtils.dpToPx(20.0f),
                    true,
                    FuCore.getCore().getContext().getString(R.string.creator_user_guide_click_to_create_style)
                )
                // 上报引导气泡展示
                EventReporter.reportKeyValue("show_newuser_guidance_tips", "resource_type", "self_made_tab")
            }, 200)
        }
        // Runs whenever the guide was not stored at invoke time, before the delayed task fires.
        CreatorUserGuideView.markGuidePending()
    }
}

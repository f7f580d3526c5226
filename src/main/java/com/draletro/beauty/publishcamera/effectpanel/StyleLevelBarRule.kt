/*
 * A PreviewShadeManager rule that, each time a preview ratio is applied, moves the adjust bar
 * container vertically so it sits above both the bottom shade and the shutter button.
 */
package com.draletro.beauty.publishcamera.effectpanel

import android.view.View
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.DimensionUtil.dpToPx
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.shootsamecamera.PreviewShadeManager
import com.lm.components.log.Logger
import com.lm.components.utils.NotchUtils
import com.ss.android.vesdk.VEPreviewRadio

class StyleLevelBarRule(rootView: View): PreviewShadeManager.ShadeRule {

    private val shutterButton: View
    private val barContainer: View

    init {
        shutterButton = rootView.findViewById(R.id.btn_shutter)
        barContainer = rootView.findViewById(R.id.adjust_bar_container)
    }
    /**
     * 设置SeekBar的位置
     */
    override fun apply(ratioAreaBottom: Int, ratio: VEPreviewRadio) {
        val screenHeight = DebugSwitch.getScreenHeight()
        // Space from the shutter's top edge to the screen bottom, plus 15dp. With a 2000px screen,
        // shutter top at 1700 and 45px of base margin, this is 345.
        val minBottomMargin = screenHeight - shutterButton.top + baseMarginPx
        // Whichever is larger wins, so the bar clears both the shade and the shutter.
        val bottomMargin = Math.max(CameraShadeView.sharedAccessor.getBottomShadeHeight(), minBottomMargin)
        val layoutY = DebugSwitch.getScreenHeight() - bottomMargin - extraMarginPx
        var yPosition = layoutY + NotchUtils.getNotchHeight(shutterButton.context)
        Logger.d("PublishStyleLevelBarRule", "before updateUi: yPosition: ${barContainer.y}, minBottomMargin: $minBottomMargin")
        // Subtracting the bar height puts its bottom edge at yPosition. Continuing the example
        // with 24px extra margin, no notch and a 100px bar: 2000-345-24=1631, so y=1531.
        barContainer.y = (yPosition - barContainer.height).toFloat()
    }

    companion object {
        /**
         * The dp values are converted to pixels once, when the companion object is initialized.
         */
        private val baseMarginPx = dpToPx(15).toInt()
        private val extraMarginPx = dpToPx(8).toInt()
    }

}

/*
 * Positions the tool container over the camera preview and restyles its like button and unlock row
 * to match. apply receives the bottom of the ratio area and the preview ratio, maps the ratio to
 * an integer type, and calculateMargin turns that type into a pair of bottom and top margins while
 * also setting fullStyle. apply then rebuilds the container's RelativeLayout params, anchoring to
 * the bottom when the bottom margin is non-zero and to the top otherwise, and finally calls
 * refreshStyle, which reads fullStyle to pick one of two drawable and color sets. fullStyle is the
 * only state shared by these steps, so refreshStyle reflects whatever the last calculateMargin
 * chose.
 */
package com.draletro.beauty.shootsamecamera

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.corecamera.camera.basic.PreviewRadioMapper
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.units.toPx
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.lm.components.log.Logger
import com.lm.components.utils.NotchUtils
import com.lm.components.utils.ScreenUtils
import com.ss.android.vesdk.VEPreviewRadio

class ShootSameUiAdapter(private val rootView: View, private val vipChecker: () -> Boolean) :
    PreviewShadeManager.ShadeRule {

    companion object {
        /**
         * Spacing of 10 converted to pixels, used inside getBaseMargin and to keep the like button
         * clear of bottomSpace in the top-aligned case of calculateMargin.
         */
        private val bottomGap = 10.toPx().toInt()
    }

    private val favButton =
        rootView.findViewById<CheckBox>(R.id.cb_like_style)
    private val toolContainer =
        rootView.findViewById<View>(R.id.rl_tool_container)
    private val shutterButton =
        rootView.findViewById<View>(R.id.btn_shutter)
    private val modifyText = rootView.findViewById<TextView>(R.id.tv_modify_style)
    private val unlockIcon = rootView.findViewById<ImageView>(R.id.iv_unlock_start)
    private val unlockLayout = rootView.findViewById<LinearLayout>(R.id.ll_unlock)

    /**
     * Set by every calculateMargin branch except the unmatched-type one and read by refreshStyle;
     * it starts false, so any refresh before the first apply uses the non-full set.
     */
    private var fullStyle = false

    override fun apply(ratioAreaBottom: Int, ratio: VEPreviewRadio) {
        val type = PreviewRadioMapper.toRatioValue(ratio)

        val cameraAreaBottom: Int = DebugSwitch.getScreenHeight()
        val cameraHeight = ratioAreaBottom

        val marginInfo = calculateMargin(
            type,
            cameraAreaBottom - cameraHeight + NotchUtils.getNotchHeight(favButton.context)
        )
        Logger.i(
            "ShootSameUiAdaptRule",
            "adapt: margin = $marginInfo, toolContainer: size = [${toolContainer.width}, ${toolContainer.height}]"
        )
        // A pair with neither margin positive falls back to the base bottom margin: this covers
        // the (0, 0) for an unmatched type and a negative top margin from the top-aligned type 1
        // case.
        val finalMargin =
            if (marginInfo.first <= 0 && marginInfo.second <= 0) {
                Logger.d("ShootSameUiAdaptRule", "calculateMargin wrong")
                getBaseMargin() to 0
            } else marginInfo

        // Fresh params replace the old ones, so rules from an earlier call never linger and
        // exactly one of ALIGN_PARENT_BOTTOM or ALIGN_PARENT_TOP is active after each call.
        toolContainer.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
            // A non-zero first value wins: (250, 0) anchors to the bottom with a 250 px margin,
            // while (0, 400) anchors to the top with a 400 px margin.
            if (finalMargin.first != 0) {
                addRule(
                    RelativeLayout.ALIGN_PARENT_BOTTOM
                )
                bottomMargin = finalMargin.first
            } else {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                topMargin = finalMargin.second
            }
        }
        toolContainer.requestLayout()
        // Runs after calculateMargin so the styling matches the fullStyle this call just chose.
        refreshStyle()
    }

    /**
     * 返回值 first 为底部 margin，second 为顶部 margin
     */
    private fun calculateMargin(type: Int, cameraAreaHeight: Int): Pair<Int, Int> {
        // Full-screen ratios and type 2 both keep the base bottom margin and differ only in
        // fullStyle; type 3 adds smallIconSize to the base margin; any other type gives (0, 0),
        // which apply treats as a failure.
        when {
            GridStructHardCode.isFullScreenRatio(type) -> {
                fullStyle = true
                return getBaseMargin() to 0
            }
            type == 2 -> {
                fullStyle = false
                return getBaseMargin() to 0
            }
            type == 1 -> {

                // Reserved height below the tool area: four thirds of the screen width plus
                // iconSizeLarge, with the icon size left out only when ScreenSize reports no width
                // and the screen is not narrow. Division runs first, so width 1080 gives 360 * 4 =
                // 1440.
                val bottomSpace = (if (ScreenSize.getScreenWidth(shutterButton.context) <= 0 && !ScreenUtils.isNarrowScreen()) {
                    0
                } else CameraLayoutConstants.iconSizeLarge) + DebugSwitch.getScreenWidth() / 3 * 4

                val cameraAreaBottom: Int = DebugSwitch.getScreenHeight()
                val cameraHeight = cameraAreaBottom

                // Room left above the reserved space and base margin; e.g. screen height 2340,
                // base margin 200 and bottomSpace 1440 leave 700.
                val cameraAreaTop = cameraAreaBottom - getBaseMargin() - bottomSpace
                Logger.d(
                    "ShootSameUiAdaptRule",
                    "cameraAreaBottom = $cameraAreaBottom, cameraViewHeight = $cameraHeight, space = $cameraAreaTop"
                )

                // A container shorter than that room, or any large screen, keeps the base bottom
                // margin in the non-full style.
                if (toolContainer.height < cameraAreaTop || CommonInfo.isLargeScreen()) {
                    fullStyle = false
                    return getBaseMargin() to 0
                }

                // Reached only when the container is at least cameraAreaTop tall. Within 20 of it,
                // the bottom margin shrinks by 20. Otherwise the container is top-aligned, with a
                // top margin of bottomSpace minus the like button height and bottomGap.
                if (toolContainer.height < cameraAreaTop + 20) {
                    fullStyle = false
                    return getBaseMargin() - 20 to 0
                } else {
                    fullStyle =
                        true
                    return 0 to bottomSpace - favButton.height - bottomGap
                }
            }
            type == 3 -> {
                fullStyle =
                    true
                return getBaseMargin() + CameraLayoutConstants.smallIconSize to 0
            }
            else -> return 0 to 0
        }
    }

    /**
     * Base bottom margin is the slider width plus bottomGap, shared by most branches and by the
     * fallback in apply.
     */
    private fun getBaseMargin() = CameraLayoutConstants.sliderWidth + bottomGap

    fun refreshStyle() {
        val (bgRes, colorStateRes, startDraw) =
            if (fullStyle) {
                Triple(
                    R.drawable.selector_shoot_same_like_background_full,
                    R.drawable.selector_shoot_same_like_text_color_full,
                    R.drawable.ic_star_unlike_full
                )
            } else {
                Triple(
                    R.drawable.selector_shoot_same_like_background,
                    R.drawable.selector_shoot_same_like_text_color,
                    R.drawable.selector_shoot_same_like_drawable_start
                )
            }
        favButton.setBackgroundResource(bgRes)
        favButton.setTextColor(
            ContextCompat.getColorStateList(
                favButton.context,
                colorStateRes
            )
        )
        favButton.setCompoundDrawablesWithIntrinsicBounds(
            startDraw,
            0,
            0,
            0
        )

        // Non-full colors and drawables act as defaults that the fullStyle block overrides as a
        // group.
        var modifyTextColor = R.color.color_ff5e8d
        var unlockEndDraw = R.drawable.ic_arrow_right_pick
        // vipChecker is asked on every refresh, so the unlock icon follows the VIP state at call
        // time.
        var unlockStartIcon = if (vipChecker()) R.drawable.ic_vip_purhase else R.drawable.ic_vip_slim_pink
        var unlockBg = R.drawable.bg_unlock
        if (fullStyle) {
            modifyTextColor = R.color.white
            unlockEndDraw = R.drawable.ic_arrow_right_white
            unlockStartIcon = if (vipChecker()) R.drawable.ic_vip_purhase_full else R.drawable.ic_vip_slim_white
            unlockBg = R.drawable.bg_unlock_full
        }
        unlockIcon.setImageDrawable(
            ContextCompat.getDrawable(
                modifyText.context,
                unlockStartIcon
            )
        )
        unlockLayout.setBackgroundResource(unlockBg)
        modifyText.setTextColor(
            ContextCompat.getColorStateList(
                modifyText.context,
                modifyTextColor
            )
        )
        // Only the end drawable is set, which also clears any start, top or bottom drawable on the
        // text.
        modifyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, unlockEndDraw, 0)
    }
}

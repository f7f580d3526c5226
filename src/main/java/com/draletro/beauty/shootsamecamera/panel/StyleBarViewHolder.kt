/*
 * Shows or hides the two style radio options, their icons, margins and the level bar's dot color,
 * based on which style tags an effect supports. bindEffect picks the tags from the effect's own
 * list, or from StyleLevelHelper's conversion of its unzipped style tag info when that list is
 * empty, and passes them to updateBarUiStatus. updateBarUiStatus first restores every control
 * through showAllControls unless the panel is showing. It then hides one option when only one tag
 * is present and records that in bothTabsSupported, which StyleLevelBarController reads when it
 * picks the dot color.
 */
package com.draletro.beauty.shootsamecamera.panel

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.lemon.faceu.common.units.DimensionUtil
import com.lm.components.log.Logger

class StyleBarViewHolder(parentView: View) {
    val mBarContainer = parentView.findViewById<View>(R.id.adjust_bar_container)
    val mRadioGroup = parentView.findViewById<RadioGroup>(R.id.style_radio_group)
    val mAdjustBar = parentView.findViewById<FaceModeLevelAdjustBar>(R.id.lv_face_model_adjustor_bar)
    val mItemFilter = mRadioGroup.findViewById<RadioButton>(R.id.radio_filter)
    val mItemMakeup = mRadioGroup.findViewById<RadioButton>(R.id.radio_beauty)

    /**
     * False only after updateBarUiStatus found fewer than both style tags;
     * StyleLevelBarController.onStyleChecked then keeps the dot white.
     */
    var bothTabsSupported = true
        private set

    fun bindEffect(effectInfo: EffectInfo2?) {
        // A missing effect or one that isn't a creator effect gets both options, their icons and a
        // colored dot.
        if (effectInfo == null || !CreatorEffectManager.isCreatorEffect(effectInfo)) {
            bothTabsSupported = true
            showAllControls()
            return
        }

        val effectTags = if (effectInfo.tags.isEmpty()) {
            StyleLevelHelper.toStyleTags(effectInfo.unzipInfo?.styleTagInfo)
        } else {
            effectInfo.tags
        }
        updateBarUiStatus(effectTags, false)
    }

    /**
     * Undoes what the single-tag branch of updateBarUiStatus changes: it shows both options and
     * their icons, sets the group's start margin to 12dp and its end margin to 0, and colors the
     * dot for the checked option.
     */
    private fun showAllControls() {
        mBarContainer.visibility = View.VISIBLE
        mAdjustBar.visibility = View.VISIBLE
        mItemFilter.visibility = View.VISIBLE
        mItemMakeup.visibility = View.VISIBLE
        mItemFilter.setButtonDrawable(R.drawable.selector_button_style_filter)
        mItemMakeup.setButtonDrawable(R.drawable.selector_button_style_makeup)
        setMargins(mRadioGroup, groupMarginStart, 0)
        if (mItemMakeup.isChecked) {
            mAdjustBar.setCircleDotColor(ContextCompat.getColor(mAdjustBar.context, R.color.app_color))
        } else {
            mAdjustBar.setCircleDotColor(ContextCompat.getColor(mAdjustBar.context, R.color.filter_color))
        }
    }

    /**
     * With isPanelShow true the controls are not reset first, so options hidden by an earlier
     * single-tag call stay hidden.
     */
    fun updateBarUiStatus(supportTagList: List<String>, isPanelShow: Boolean = false) {
        Logger.d("StyleLevelBarController", "updateBarUiStatus: supportTags: $supportTagList, isPanelShow: $isPanelShow")
        // An empty list hides the whole container, and bothTabsSupported keeps its previous value.
        if (supportTagList.isEmpty()) {
            mBarContainer.visibility = View.GONE
            return
        }

        if (!isPanelShow) {
            showAllControls()
        }

        val hasFilter = supportTagList.contains("Sytle_Filter")
        val hasMakeup = supportTagList.contains("Sytle_Makeup")
        // With both tags present nothing else changes, so the controls keep the state
        // showAllControls or an earlier call left.
        if (hasFilter && hasMakeup) {
            bothTabsSupported = true
            return
        }

        // 只支持一种风格时隐藏另一个选项，并使用白色圆点
        bothTabsSupported = false
        // bothTabsSupported is cleared before check(), because check() fires the controller's
        // onCheckedChanged, whose onStyleChecked reads the flag to choose the white dot; if
        // neither tag is present both branches are skipped, but the margins and white dot below
        // still apply.
        if (hasMakeup) {
            mItemFilter.visibility = View.GONE
            mRadioGroup.check(R.id.radio_beauty)
            mItemMakeup.setButtonDrawable(null)
        }
        if (hasFilter) {
            mItemMakeup.visibility = View.GONE
            mRadioGroup.check(R.id.radio_filter)
            mItemFilter.setButtonDrawable(null)
        }
        // If 32dp is P pixels, the start margin becomes P and the end margin becomes P minus the
        // makeup button's end padding; the end margin stays unchanged only if that padding is
        // larger than P.
        setMargins(mRadioGroup, groupMarginEnd, groupMarginEnd - mItemMakeup.paddingEnd)
        mAdjustBar.setCircleDotColor(ContextCompat.getColor(mAdjustBar.context, R.color.white))
    }

    companion object {
        /**
         * These pixel sizes are computed once, the first time the companion object is used.
         */
        private val groupMarginStart = DimensionUtil.dpToPx(12).toInt()
        private val groupMarginEnd = DimensionUtil.dpToPx(32).toInt()
    }
}

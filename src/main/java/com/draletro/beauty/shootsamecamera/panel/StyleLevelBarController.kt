/*
 * Drives the style level bar for the current effect and keeps three pieces of state: the effect
 * id, the chosen style tab, and whether the bar was visible before recording. Effects come from
 * ApplyCreatorEffectEvent on the event bus, from callers of selectEffect and setBarVisible, and at
 * construction from the stored fallback style id. selectEffect updates the view holder on the UI
 * thread and then checks a visible option, and onStyleChecked loads that tag's level into the bar.
 * Bar drags go through applyLevel into FilterStrengthDictionary, keyed by effect id and tag, and
 * are reported to the StyleBarListener; release removes the two bus listeners added in init.
 */
package com.draletro.beauty.shootsamecamera.panel

import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.bytedance.effect.EffectDataManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.ApplyCreatorEffectEvent
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.event.RecordEvent
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger

class StyleLevelBarController(parentView: View, private val mBarHandler: StyleBarListener) {

    private val mViewHolder = StyleBarViewHolder(parentView)
    private val mBarContainer get() = mViewHolder.mBarContainer
    private val mRadioGroup get() = mViewHolder.mRadioGroup
    val mAdjustBar get() = mViewHolder.mAdjustBar

    private var filterSelected = false
    /**
     * Stays -1 until selectEffect finds an effect; applyLevel and currentLevel use whatever value
     * is here.
     */
    private var resourceId = -1L
    /**
     * Saved when recording starts, so STOP shows the bar again only if it was showing before.
     */
    private var wasBarVisible = false

    /**
     * These strings must match the tags StyleBarViewHolder looks for in an effect's tag list.
     */
    private val currentTag: String
        get() = if (filterSelected) "Sytle_Filter" else "Sytle_Makeup"

    private val currentLevel: Int
        get() = StyleLevelHelper.getTagLevel(currentTag, resourceId)

    private val applyEffectListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            // Other event types return true here, while recordEventListener returns false for
            // them.
            val applyEvent = event as? ApplyCreatorEffectEvent ?: return true
            val effectId = applyEvent.resourceId
            selectEffect(effectId)
            return true
        }
    }

    private val recordEventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            val recordEvent = event as? RecordEvent ?: return false
            val state = recordEvent.recordState ?: return false
            onRecordStateChanged(state)
            return true
        }
    }

    init {
        EventBus.getInstance().addListener("ApplyCreatorEffectEvent", applyEffectListener)
        EventBus.getInstance().addListener("RecordEvent", recordEventListener)
        mRadioGroup.setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                    // RadioGroup reports -1 when its check is cleared; in that case the tab state
                    // is left as it is.
                    if (checkedId == -1) return
                    onStyleChecked(checkedId)
                }
            }
        )
        mAdjustBar.setOnLevelChangeListener(object : FaceModeLevelAdjustBar.OnLevelChangeListener {
            // While dragging, the level is stored with fromUser false; on release it is stored
            // with true and the value text is hidden until onTouchEnd shows it again.
            override fun onValueChanged(value: Int) = applyLevel(value, false)

            override fun onValueConfirmed(value: Int) {
                applyLevel(value, true)
                mAdjustBar.setTextVisible(View.GONE)
            }

            override fun onTouchEnd() {
                mAdjustBar.setTextVisible(View.VISIBLE)
            }
        })
        // Runs last so the radio and bar listeners are in place before the first effect is
        // selected.
        selectEffect(SelectedFilterStorage.getInstance().fallbackStyleId)
    }

    fun onRecordStateChanged(state: RecordEvent.RecordState) {
        when (state) {
            RecordEvent.RecordState.START -> {
                // The current visibility is saved before hiding so that STOP can restore it.
                wasBarVisible = mBarContainer.visibility == View.VISIBLE
                mBarContainer.visibility = View.GONE
            }
            RecordEvent.RecordState.STOP -> {
                // 录制结束后延迟 300ms 再展示
                if (wasBarVisible) {
                    UiThreadUtils.post(300) { mBarContainer.visibility = View.VISIBLE }
                }
            }
            else -> Unit
        }
    }

    /**
     * The level goes to whichever tag currentTag gives at call time, which is the tab last handled
     * by onStyleChecked.
     */
    fun applyLevel(level: Int, fromUser: Boolean) {
        FilterStrengthDictionary.getInstance()
            .setStrength(resourceId.toString(), currentTag, level, fromUser)
        mBarHandler.onEffectLevelChanged(resourceId)
    }

    fun selectEffect(effectId: Long) {
        // An unknown id returns before resourceId changes, so the previous effect stays current.
        val effect = EffectDataManager.getEffectById(effectId.toString()) ?: return
        Logger.d("StyleLevelBarController", "selectEffect: resourceId: $effectId}")
        this.resourceId = effectId
        // resourceId is set at once while the view updates are posted, so any applyLevel call in
        // between already targets the new id.
        UiThreadUtils.post {
            mViewHolder.updateBarUiStatus(effect.tags, mBarHandler.isPanelShowing())
            mAdjustBar.updateDefault(true, StyleLevelHelper.queryLevel(effectId))
            // filterSelected still holds the previous tab here, because the check below runs after
            // this report.
            PanelReporter.reportLooksButtonClick(filterSelected, effectId, effect.remarkName)

            // Makeup is preferred when both options are visible; if neither is visible, nothing is
            // checked and filterSelected keeps its old value.
            val directlyButton = if (mViewHolder.mItemMakeup.visibility == View.VISIBLE) {
                mViewHolder.mItemMakeup
            } else {
                mViewHolder.mItemFilter.takeIf { it.visibility == View.VISIBLE }
            }
            if (directlyButton != null) {
                mViewHolder.mRadioGroup.check(directlyButton.id)
                // RadioGroup.check() does not fire the listener for an id that is already checked,
                // so onStyleChecked is called directly to refresh the level.
                onStyleChecked(directlyButton.id)
            }
        }
    }

    fun setBarVisible(visible: Boolean) {
        Logger.d("StyleLevelBarController", "setBarVisible: visible: $visible}")
        if (visible) {
            // Showing the bar re-runs selectEffect for the stored id to rebuild the bar state;
            // hiding only hides the container.
            selectEffect(resourceId)
        } else {
            mBarContainer.visibility = View.GONE
        }
    }

    fun release() {
        EventBus.getInstance().removeListener("ApplyCreatorEffectEvent", applyEffectListener)
        EventBus.getInstance().removeListener("RecordEvent", recordEventListener)
    }

    fun onStyleChecked(checkedId: Int) {
        filterSelected = checkedId == R.id.radio_filter
        val dotColor = if (filterSelected) R.color.filter_color else R.color.app_color
        // For example, a filter-only effect sets filterSelected to true and dotColor to
        // filter_color, but because bothTabsSupported is false the dot is white.
        val targetColor = if (!mViewHolder.bothTabsSupported) R.color.white else dotColor
        // currentLevel reads the level for the new tag and current resourceId from
        // StyleLevelHelper.
        mAdjustBar.setFaceModelLevel(currentLevel)
        mAdjustBar.setCircleDotColor(ContextCompat.getColor(mAdjustBar.context, targetColor))
    }
}

/*
 * Keeps the adjust panel's current effect and reads and writes effect intensities through the
 * EffectValueManager singleton, keyed by each effect's detail type and resource id. Every write
 * goes to the FilterActionListener, and panel-wide changes go out as named flags through
 * notifyData. setFilterActionListener must run before selectEffect, setIntensity or
 * restoreEffects, because the listener is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.draletro.beauty.mc.preview.panel.module.adjust

import com.bytedance.effect.data.EffectInfo
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel

import lib.common.effect.value.EffectValueManager
import lib.app.main.preview.panel.module.adjust.state.AdjustPanelState
import lib.app.main.preview.panel.module.adjust.listener.FilterActionListener

class AdjustPanelViewModel : BasePanelViewModel<AdjustPanelState>() {

    private lateinit var filterActionLsn: FilterActionListener
    /**
     * Only updateCurrentEffect writes this. While it is null, refreshFaceBar sends false and
     * restoreEffects sends no adjust_reset notice.
     */
    var currentEffect: EffectInfo? = null
        private set

    override fun createState(): AdjustPanelState {
        return AdjustPanelState()
    }

    override fun getEventIds(): IntArray {
        return intArrayOf(
            12
        )
    }

    override fun refreshFaceBar() {
        super.refreshFaceBar()
        // Sends show_adjust_face_bar as true while an effect is current and as false when
        // currentEffect is null.
        currentEffect?.run {
            notifyData(
                "show_adjust_face_bar",
                true
            )
        } ?: notifyData(
            "show_adjust_face_bar",
            false
        )
    }

    fun selectEffect(info: EffectInfo) {
        applyEffectInfo(info)
        filterActionLsn.onEffectSelected(info)
    }

    /**
     * 返回值限定在 [0,100]
     */
    fun getIntensity(info: EffectInfo): Int {
        val intensity = EffectValueManager.getInstance().getIntensity(info.getDetailType(), info.getResourceId())
        // For example, a stored 130 becomes 100 and a stored -5 becomes 0.
        return intensity.coerceIn(0, 100)
    }

    fun getEffectValue(info: EffectInfo): Int {
        // Unlike getIntensity, this value is not clamped.
        return EffectValueManager.getInstance().getValue(info.getDetailType(), info.getResourceId(), false)
    }

    fun setFilterActionListener(filterActionLsn: FilterActionListener) {
        this.filterActionLsn = filterActionLsn
    }

    /**
     * Writes each effect's clamped intensity back with refreshFacePoints set to true, so the
     * listener gets one onValueChanged per entry. An empty list sends only the adjust_reset
     * notice.
     */
    fun restoreEffects(infoList: List<EffectInfo>) {
        for (e in infoList) {
            setIntensity(e, getIntensity(e), true)
        }

        currentEffect?.let {
            notifyData(
                "adjust_reset",
                getIntensity(it)
            )
        }
    }

    fun setIntensity(info: EffectInfo, intensity: Int, refreshFacePoints: Boolean) {
        // The value is stored before the listener hears of it, so the listener reads the new
        // value.
        EffectValueManager.getInstance().setValue(info.getDetailType(), info.getResourceId(), intensity, refreshFacePoints)
        filterActionLsn.onValueChanged(info.getResourceId(), info.getExtraParams())
    }

    fun updateCurrentEffect(newInfo: EffectInfo) {
        currentEffect = newInfo
    }

    fun onIntensityChanged(intensity: Int) {

    }
}

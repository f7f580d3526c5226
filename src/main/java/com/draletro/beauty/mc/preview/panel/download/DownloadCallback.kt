package com.draletro.beauty.mc.preview.panel.download

import com.draletro.beauty.mc.preview.panel.module.effect.EffectController

/**
 * Callback for the effect download panel; the panel calls it for visibility, enablement, selection
 * and tips.
 */
interface DownloadCallback {
    fun updateVisibility(isVisible: Boolean, atMinHeight: Boolean)

    fun updateEnabled(isEnabled: Boolean, forced: Boolean)

    fun selectEffectItem(item: EffectController.EffectItem2, selected: Boolean)

    fun showTip(text: String?, duration: Long, triangleCenter: Boolean)

    fun onPanelShow()

    fun onPanelHide()

    fun onPanelRefresh()

    fun onPanelReset()
}

/*
 * Lists the calls EffectPanelPresenter forwards to its unlock panel, and extends
 * UnlockEffectCallback so that the same object can also take unlock-effect callbacks.
 */
package com.draletro.beauty.publishcamera.effectpanel

import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectCallback

interface UnlockPanelView : UnlockEffectCallback {
    fun onPanelVisibilityChanged(index: Int, isShow: Boolean)
    fun bindFilterButtons(
        filterBtnDataChange: EffectPanelCallback, effectAndFilterUIChange: DownloadCallback
    )

    fun onPreviewStart()
    /**
     * EffectPanelPresenter returns this value as its capture mode.
     */
    fun getSelectedIndex():Int
    /**
     * The result becomes EffectPanelPresenter's prepareShutter answer.
     */
    fun hidePanelIfShowing():Boolean
    fun hideUnlockTip()
    fun onPanelHide()
    fun onPanelShow()
    fun isUnlockEnabled():Boolean
}

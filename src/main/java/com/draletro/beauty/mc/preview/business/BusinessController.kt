/*
 * Contract for the business tips over the effect panel: binding to a root view, receiving panel,
 * effect and layout changes, handling a tip action, and teardown.
 */
package com.draletro.beauty.mc.preview.business

import android.view.View

import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController

interface BusinessController {
    fun bindView(rootView: View)
    fun setPanelType(panelType: EffectController.EffectItem2?)
    fun onEffectSelected(effectInfo: EffectInfo2?)
    fun onPanelShow()
    fun onEffectCleared()
    fun onLayoutChanged(width: Int, height: Int)
    fun hideTips()
    fun onTipsAction(tipsKey: String?, deeplink: String?)
    fun onDestroy()
}

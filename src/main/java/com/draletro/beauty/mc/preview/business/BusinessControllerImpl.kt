/*
 * Implements the business-tips contract by delegating to a BusinessTipsPresenter built over a view
 * found in the root layout. bindView must run first; before that, every call is a no-op through
 * the null presenter. The presenter queries tipsCallback for whether the filter panel is open and
 * how tall it is.
 */
package com.draletro.beauty.mc.preview.business

import android.net.Uri
import android.view.View

import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.liteinternational.R
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.mc.preview.business.module.BusinessTipsPresenter
import com.draletro.beauty.mc.preview.business.module.BusinessTipsView
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController

import javax.inject.Inject

class BusinessControllerImpl @Inject constructor() : BusinessController {

    private var tipsView: BusinessTipsView? = null
    private var tipsPresenter: BusinessTipsPresenter? = null

    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * Each query reads FilterPanelController at call time, so answers reflect the panel's state
     * when asked.
     */
    private val tipsCallback = object : BusinessTipsPresenter.BusinessTipsCallback {
        override fun isFilterPanelShown() = filterPanelController.isPanelOpen()

        override fun getFilterPanelHeight() = filterPanelController.getPanelHeight()

    }

    override fun bindView(rootView: View) {
        tipsView = rootView.findViewById(R.id.view_panel_business_tips)
        tipsPresenter = BusinessTipsPresenter(tipsView, tipsCallback)
    }

    override fun setPanelType(panelType: EffectController.EffectItem2?) {
        tipsPresenter?.setStyleType(panelType)
    }

    override fun onEffectSelected(effectInfo: EffectInfo2?) {
        tipsPresenter?.showForEffect(effectInfo)
    }

    override fun onPanelShow() {
        tipsPresenter?.refreshVisibility()
    }

    override fun onEffectCleared() {
        tipsPresenter?.resetStyle()
    }

    override fun onLayoutChanged(width: Int, height: Int) {
        tipsPresenter?.setOffsets(width, height)
    }

    override fun hideTips() {
        tipsPresenter?.hide()
    }

    override fun onTipsAction(tipsKey: String?, deeplink: String?) {
        when {
            // The tip key gets first chance: if openScheme returns true, the action is handled. If
            // the key is null, there is no presenter, or openScheme returns false, a non-null
            // deeplink is parsed and routed. For example, key "x" with openScheme false and a
            // deeplink set routes the deeplink.
            tipsKey?.let { tipsPresenter?.openScheme(tipsKey) } == true -> return

            deeplink != null -> {
                val resolve = DeepLinkRouter.router.createRequestFromUri(Uri.parse(deeplink))
                // If createRequestFromUri yields null, nothing is routed.
                resolve?.route()
            }
        }
    }

    override fun onDestroy() {
        tipsPresenter?.onDestroy()
    }
}

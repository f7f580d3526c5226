/*
 * Gives every EffectController member an empty body or a fixed result, so that subclasses such as
 * EffectPanelPresenter override only what they need.
 */
package com.draletro.beauty.publishcamera.effectpanel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback

/**
 * 【面板适配器】：用于面板的方法适配
 *
 */
open class EmptyEffectPanelAdapter : EffectController {
    override fun init(
        fragment: Fragment,
        rootView: View,
        fragmentManager: FragmentManager,
        beautyTipsCallback: SidebarCallback
    ) {
        MethodCollector.i(89742)
        MethodCollector.o(89742)
    }

    override fun bindFilterButtons(
        panelCallback: EffectPanelCallback,
        downloadCallback: DownloadCallback
    ) {
        MethodCollector.i(89743)
        MethodCollector.o(89743)
    }

    /**
     * The default reports capturing as true, and prepareShutter and prepareHide likewise return
     * true.
     */
    override fun isCapturing(): Boolean {
        return true
    }

    override fun setRecordingEnabled(enabled: Boolean) {
    }

    /**
     * The default capture mode is 0, which is also the fallback EffectPanelPresenter uses.
     */
    override fun getCaptureMode(): Int {
        return 0
    }

    override fun prepareShutter(): Boolean {
        return true
    }

    override fun prepareHide() = true

    override fun onPanelShow() {
    }

    override fun onPanelHide() {
    }

    override fun onDestroy() {
    }

    /**
     * With nothing overridden, the showing panel type is reported as Empty.
     */
    override fun getShowingPanelType(): EffectController.EffectItem2 {
        return EffectController.EffectItem2.Empty
    }

    override fun setFlashEnabled(enabled: Boolean) = Unit

    override fun onDetach() {
    }

    /**
     * Declared open here rather than overriding, so this member and showUnlockIfNeeded are
     * reachable only through this class type, not through EffectController.
     */
    open fun isUnlockEnabled(): Boolean  = true

    open fun showUnlockIfNeeded(): Boolean  = true

    override fun onPanelVisibilityChanged(index: Int, isShow: Boolean) {

    }

    /**
     * The no-op default is used until a subclass forwards the preview start somewhere.
     */
    open fun onPreviewStart(){

    }
}

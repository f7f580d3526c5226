package com.draletro.beauty.shootsamecamera.controller

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.PanelController
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule2
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.shootsamecamera.panel.ShootSamePanelHost
import javax.inject.Inject

/**
 * The MethodCollector.i(90506) and o(90506) calls sit in init blocks placed before and after the
 * property initializers. Together they wrap the construction of panelModuleManager and
 * panelCallback.
 */
class ShootSamePanelController @Inject constructor() : PanelController() {

    init {
        MethodCollector.i(90506)
    }

    /**
     * A fixed ShootSamePanelHost. bindViews and setPanelMode cast getPanelModuleManager() back to
     * this type, so an override must still return a ShootSamePanelHost.
     */
    private val panelModuleManager: BasePanelModule2 = ShootSamePanelHost()

    @Inject
    lateinit var musicController: MusicPanel

    private val panelCallback: DownloadCallback = object : DownloadCallback {
        // Visibility updates from the download callback are ignored here.
        override fun updateVisibility(visible: Boolean, animate: Boolean) {

        }

        override fun updateEnabled(enabled: Boolean, animate: Boolean) {
            MethodCollector.i(90512)
            panelStateListener.updateEnabled(enabled, animate)
            MethodCollector.o(90512)
        }

        override fun selectEffectItem(type: EffectController.EffectItem2, isManual: Boolean) {
            MethodCollector.i(90509)
            childEventHandler.onPanelShown()
            deepLinkController.onPanelShown()

            // Every selection reports the panel as shown. Selecting the pure filter type then
            // reports it hidden again to childEventHandler only.
            if (type === EffectController.EffectItem2.PureFilterType) {
                childEventHandler.onPanelHidden()
            }
            MethodCollector.o(90509)
        }

        override fun onEffectDownloaded(effectId: String?, time: Long, success: Boolean) {
            MethodCollector.i(90513)
            cameraApiController.onDetailChanged(effectId, time, success)
            MethodCollector.o(90513)
        }

        override fun onPanelShow() {
            MethodCollector.i(90507)
            shutterController.onPanelShow()
            shutterController.setShutterTouchable(true)

            // While recording video, opening the panel hides the filter panel. If all views are
            // hidden in video mode, the panel opens without restoring the camera type, filter or
            // settings views.
            if (cameraTypeController.isVideoMode() && shutterController.isRecording()) {
                getPanelModuleManager().hideFilterPanel()
            } else if (!(cameraTypeController.isVideoMode() && commonMcController.isAllViewsHidden)) {
                cameraTypeController.showView()
                showFilterViews()
                settingController.setSettingVisible(true)
            }
            panelNotifier.onPanelShow()
            settingController.setSettingMode(true)
            MethodCollector.o(90507)
        }

        override fun onPanelHide() {
            MethodCollector.i(90508)
            shutterController.onPanelHide()
            shutterController.setShutterTouchable(false)
            cameraTypeController.hide()
            hideFilterViews()
            settingController.setSettingVisible(false)
            panelNotifier.onEffectSelected(getPanelModuleManager().getSelectedEffectType())
            // The return value is discarded.
            settingController.isSettingPanelShown()
            settingController.setSettingMode(false)
            operationController.onMainShotHidden()
            MethodCollector.o(90508)
        }

        override fun onPanelRefresh() {
            MethodCollector.i(90510)
            refreshPanel()
            MethodCollector.o(90510)
        }

        override fun onPanelReset() {
            MethodCollector.i(90511)
            settingController.setTopBarVisible(false)
            MethodCollector.o(90511)
        }
    }

    init {
        MethodCollector.o(90506)
    }

    override fun bindViews(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        MethodCollector.i(90503)
        (getPanelModuleManager() as ShootSamePanelHost)
                .setDependencies(cameraApiController, settingController)
        super.bindViews(fragment, mRootView, fragmentManager)
        MethodCollector.o(90503)
    }

    override fun getPanelModuleManager(): BasePanelModule2 {
        return panelModuleManager
    }

    override fun getPanelCallback(): DownloadCallback {
        return panelCallback
    }

    /**
     * Intentionally does nothing for this panel.
     */
    override fun onPanelHidden() {

    }

    override fun setPanelVisible(visible: Boolean) {
        MethodCollector.i(90505)
        getPanelModuleManager().setPanelVisible(visible)
        MethodCollector.o(90505)
    }

    override fun setPanelMode(mode: Int) {
        MethodCollector.i(90504)
        (getPanelModuleManager() as ShootSamePanelHost).onStyleSelected(mode)
        MethodCollector.o(90504)
    }
}

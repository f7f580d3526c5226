/*
 * Wires the shoot-same filter panel to the rest of the preview. The fixed ShootSamePanelHost
 * manages the panel, and the callback reacts to its events. On panel show and hide the callback
 * moves the shutter, toggles the setting menu, the gallery icon and the camera type views, and
 * passes effect selection to the user guides. init must run before the panel is used, because it
 * gives the host its camera and setting controllers before the base init. setPanelVisible and
 * setPanelMode pass straight through to the host.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.PanelController
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.base.BaseFilterPanelManager
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.shootsamecamera.panel.ShootSamePanelHost
import javax.inject.Inject

class ShootSamePanelController @Inject constructor() : PanelController() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order. So this call and the
     * closing one below surround the creation of the host and the callback.
     */
    init {
        MethodCollector.i(90506)
    }

    /**
     * A fixed ShootSamePanelHost. init and setPanelMode cast panelModuleManager back to
     * this type, so an override must still return a ShootSamePanelHost.
     */
    override val panelModuleManager: BaseFilterPanelManager = ShootSamePanelHost()

    @Inject
    lateinit var musicController: MusicPanel

    override val panelCallback: DownloadCallback = object : DownloadCallback {
        override fun updateVisibility(visible: Boolean, atMinHeight: Boolean) {

        }

        // forced is ignored. Only enabled is passed to the side bar.
        override fun updateEnabled(enabled: Boolean, forced: Boolean) {
            MethodCollector.i(90512)
            sideBarController.setSidebarEnabled(enabled)
            MethodCollector.o(90512)
        }

        // Every selection shows the first guide and notifies the deep-link controller. The scene
        // guide appears only for PureFilterType, compared by identity.
        override fun selectEffectItem(type: EffectController.EffectItem2, selected: Boolean) {
            MethodCollector.i(90509)
            userGuideController.showFirstGuide()
            deepLinkController.onPanelShown()

            if (type === EffectController.EffectItem2.PureFilterType) {
                userGuideController.showSceneGuide()
            }
            MethodCollector.o(90509)
        }

        override fun showTip(effectId: String?, time: Long, success: Boolean) {
            MethodCollector.i(90513)
            // A null effect id is passed on as an empty string.
            cameraApiController.showTip(effectId.orEmpty(), time, success)
            MethodCollector.o(90513)
        }

        override fun onPanelShow() {
            MethodCollector.i(90507)
            shutterController.animateShowFromBottom()
            shutterController.setShutterTouchable(true)

            // In long-video mode while recording, the host handles a back key and the camera type
            // views stay as they are. In long-video mode with all common views hidden, nothing is
            // shown. In every other case the camera type view and the gallery icon are shown. The
            // business panel and the setting menu update in all three cases.
            if (cameraTypeController.isLongVideoType() && shutterController.isRecording()) {
                panelModuleManager.handleBackKey()
            } else if (!(cameraTypeController.isLongVideoType() && commonMcController.isAllViewsHidden)) {
                cameraTypeController.showView()
                // The qualifier makes the call reach the outer controller's method.
                this@ShootSamePanelController.onPanelShown()
                settingController.setGalleryIconVisible(true)
            }
            businessFilterController.onPanelShow()
            settingController.setMenuVisible(true)
            MethodCollector.o(90507)
        }

        // Mirrors onPanelShow: the shutter slides down and stops taking touches, and the gallery
        // icon and the setting menu are hidden. The business controller is told which panel type
        // is now showing.
        override fun onPanelHide() {
            MethodCollector.i(90508)
            shutterController.animateHideToBottom()
            shutterController.setShutterTouchable(false)
            cameraTypeController.showFirstLaunchDraftGuide()
            // The qualifier is needed because the callback has its own onPanelShow; without it,
            // this call would recurse into this method.
            this@ShootSamePanelController.onPanelShow()
            settingController.setGalleryIconVisible(false)
            businessFilterController.setPanelType(panelModuleManager.showingPanelType)
            settingController.isGridEnabled()
            settingController.setMenuVisible(false)
            operationController.onMainShotHidden()
            MethodCollector.o(90508)
        }

        override fun onPanelRefresh() {
            MethodCollector.i(90510)
            prepareShutter()
            MethodCollector.o(90510)
        }

        override fun onPanelReset() {
            MethodCollector.i(90511)
            settingController.setPanelEnabled(false)
            MethodCollector.o(90511)
        }
    }

    init {
        MethodCollector.o(90506)
    }

    /**
     * Dependencies go to the host before super.init, so the host already holds them when the base
     * initialization runs.
     */
    override fun init(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        MethodCollector.i(90503)
        (panelModuleManager as ShootSamePanelHost)
                .setDependencies(cameraApiController, settingController)
        super.init(fragment, mRootView, fragmentManager)
        MethodCollector.o(90503)
    }

    override fun onPanelHidden() {

    }

    fun setPanelVisible(visible: Boolean) {
        MethodCollector.i(90505)
        panelModuleManager.setButtonsVisible(visible)
        MethodCollector.o(90505)
    }

    /**
     * The mode number goes to the host unchanged.
     */
    fun setPanelMode(mode: Int) {
        MethodCollector.i(90504)
        (panelModuleManager as ShootSamePanelHost).onStyleSelected(mode)
        MethodCollector.o(90504)
    }
}

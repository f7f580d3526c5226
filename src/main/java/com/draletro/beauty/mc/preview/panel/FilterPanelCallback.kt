/*
 * Filter panel controller: init runs the base init, then takes MainCameraViewModel from the
 * fragment and, on every scene change, passes the next scene to the effect controller and prepares
 * the shutter again. Its panelCallback replaces the base no-op callback, so panel show, hide,
 * select and reset events drive the shutter, camera-type view, settings menu, sidebar and
 * filterSceneApi. viewModel is assigned only during init.
 */
package com.draletro.beauty.mc.preview.panel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import javax.inject.Inject

class FilterPanelCallback @Inject constructor() : PanelController() {

    @Inject
    lateinit var musicPanel: MusicPanel

    @Inject
    lateinit var filterSceneApi: FilterSceneApi

    /**
     * Assigned in observeViewModel during init; as a lateinit, reading it earlier (for example
     * through isAssistScene) throws.
     */
    lateinit var viewModel: MainCameraViewModel

    override fun onPanelAttach() {
        // Do nothing.
    }

    private fun observeViewModel(fragment: Fragment) {
        viewModel = fragment.viewModels<MainCameraViewModel>().value

        viewModel.observeSceneChange(fragment, Observer {
            // The effect controller gets the new scene before prepareShutter runs, so the shutter
            // is prepared for the next scene rather than the old one.
            this@FilterPanelCallback.panelModuleManager.onSceneChanged(it.next)
            this@FilterPanelCallback.prepareShutter()
        })
    }

    override fun init(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        // The base init must run first: it initialises panelModuleManager, which the scene
        // observer calls into.
        super.init(fragment, mRootView, fragmentManager)
        observeViewModel(fragment)
    }

    override fun isAssistScene(): Boolean {
        // Overrides the base false, so the module listener's isAssistScene reports the view
        // model's state.
        return viewModel.isAssistScene
    }

    override val panelCallback: DownloadCallback = object : DownloadCallback {

        /**
         * 选中 effectItem。
         */
        override fun selectEffectItem(type: EffectController.EffectItem2, selected: Boolean) {
            userGuideController.showFirstGuide()
            deepLinkController.onPanelShown()
            filterSceneApi.onPaused()
            cameraTypeController.markOneSecondGuidePlayed()
            // Only the pure filter type adds the scene guide on top of the first guide.
            if (type == EffectController.EffectItem2.PureFilterType) {
                userGuideController.showSceneGuide()
            }
        }

        override fun showTip(text: String?, duration: Long, triangleCenter: Boolean) {
            cameraApiController.showTip(text.orEmpty(), duration, triangleCenter)
        }

        override fun onPanelShow() {
            shutterController.animateShowFromBottom()
            // Checked in order: a long-video capture that is busy closes the panel through the
            // back-key handler; a long video with all views hidden keeps the scene view hidden;
            // otherwise the camera type, buttons, gallery icon and scene view are shown. The
            // business controller and menu are updated in all three cases.
            if (cameraTypeController.isLongVideoType() && shutterController.isBusy()) {
                panelModuleManager.handleBackKey()
            } else if (cameraTypeController.isLongVideoType() && commonMcController.isAllViewsHidden) {
                filterSceneApi.hideView()
            } else {
                cameraTypeController.showView()
                this@FilterPanelCallback.onPanelShown()
                settingController.setGalleryIconVisible(true)
                filterSceneApi.showView()
            }
            businessFilterController.onPanelShow()
            settingController.setMenuVisible(true)
        }

        /**
         * 滤镜面板隐藏。
         */
        override fun onPanelHide() {
            shutterController.animateHideToBottom()
            cameraTypeController.hideView()
            this@FilterPanelCallback.onPanelShow()
            settingController.setGalleryIconVisible(false)
            filterSceneApi.hideView()
            /**
             * 滤镜面板隐藏，从滤镜面板刷新 EffectItem 状态。
             */
            businessFilterController.setPanelType(panelModuleManager.showingPanelType)
            settingController.isGridEnabled()
            settingController.setMenuVisible(false)
            operationController.onMainShotHidden()
        }

        override fun onPanelRefresh() {
            prepareShutter()
        }

        override fun onPanelReset() {
            // A reset here disables the settings panel, where the base callback does nothing.
            settingController.setPanelEnabled(false)
        }

        override fun updateEnabled(enabled: Boolean, forced: Boolean) {
            // Only enabled is forwarded; forced is not used.
            sideBarController.setSidebarEnabled(enabled)
        }

        override fun updateVisibility(visible: Boolean, atMinHeight: Boolean) {
            sideBarController.setSidebarVisible(visible)
        }
    }
}

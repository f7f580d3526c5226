/*
 * Fills the base hooks from main-screen controllers. The music panel sets the music keys and flag,
 * the camera type decides long video, and the filter panel prepares the shutter. The filter scene
 * API shows the H5 button, and the side bar is shown only when AppSettings allows it.
 * getRecordType is not overridden, so every successful video opens FragmentDecorateVideo.
 */
package com.draletro.beauty.mc.preview.bridge

import android.os.Bundle
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import javax.inject.Inject

/**
 * 主界面Controller桥
 * 用于各个Controller间的数据交互
 */
class MainBridgeController @Inject constructor() : BaseBridgeController() {

    /**
     * 相机类型
     */
    @Inject
    lateinit var cameraTypeController: CameraTypeController

    /**
     * 侧边栏
     */
    @Inject
    lateinit var sideBarController: SideBarController

    /**
     * 音乐面板
     */
    @Inject
    lateinit var musicController: MusicPanel

    /**
     * 滤镜面板
     */
    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * H5按钮
     */
    @Inject
    lateinit var filterSceneApi: FilterSceneApi

    override fun prepareBundle(bundle: Bundle) {
        super.prepareBundle(bundle)
        // Writes "on" or "off" from getSelectedMusic, while isMusicEnabled asks the same panel
        // through hasSelectedMusic.
        if (musicController.getSelectedMusic() != null) {
            bundle.putString("music_from_normal", "on")
        } else {
            bundle.putString("music_from_normal", "off")
        }
        // Set for both picture and video bundles; LooksBridgeController sets it only for video.
        bundle.putString("enter_from_page", "main")
    }

    /**
     * Called only inside the base class's posted block after a successful video, right after
     * resetShutter.
     */
    override fun refreshFilterPanel() {
        filterPanelController.prepareShutter()
    }

    override fun isLongVideo(): Boolean {
        return cameraTypeController.isLongVideoType()
    }

    /**
     * The camera mode is refreshed before the view is shown. The base class calls this only on the
     * picture auto-save path.
     */
    override fun showH5Button() {
        filterSceneApi.refreshCameraMode()
        filterSceneApi.showView()
    }

    override fun isMusicEnabled(): Boolean {
        return musicController.hasSelectedMusic()
    }

    /**
     * When AppSettings says no, nothing happens and the side bar stays as it was.
     */
    override fun showSideBar() {
        if (AppSettings.needShowSideBar()) {
            sideBarController.showSideBar()
        }
    }
}

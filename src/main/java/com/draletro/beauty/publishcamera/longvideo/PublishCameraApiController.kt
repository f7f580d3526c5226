/*
 * Runs the publish camera: turns shutter presses into long-video start or stop, only lets
 * recording start when panel, camera and audio-permission checks pass, and sends settings toggles
 * to the side bar when AppSettings shows it. The injected lateinit controllers are state shared
 * across the overrides. isVideoBypassed and startRecordForFlag both lead into startRecord, which
 * either records at once or waits for a flash animation's end callback.
 */
package com.draletro.beauty.publishcamera.longvideo

import com.bytedance.corecamera.camera.CameraSupplier.PreviewDataCallback
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.control.BaseCameraApiController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.feature.EffectActionCallback.EffectActionEndCallback
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.lm.components.log.Logger
import javax.inject.Inject

class PublishCameraApiController @Inject constructor(
    pureCameraProvider: CameraHandle,
    private val resourceId: Long
) : BaseCameraApiController(pureCameraProvider) {

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var sidebarController: SideBarController

    /**
     * Read only in onInitCamera, so it only matters if it is set before the camera starts.
     */
    private var filterPanelDisabled = false

    /**
     * The !! throws NullPointerException when isSideBarOn() returns null, so this must only
     * run when that call can give a result.
     */
    private fun isSideBarEnabled() = isTorchAvailable() && isSideBarOn()!!

    /**
     * Long-video mode claims the press and returns true. A running recording stops only if
     * tryStopRecording agrees, and a new one starts only if the shutter is not busy. Other modes
     * return false and leave the press to the caller.
     */
    override fun isVideoBypassed(): Boolean {
        return if (cameraTypeController.isLongVideoType()) {
            if (isRecording) {
                if (shutterController.tryStopRecording()) {
                    stopRecord()
                }
            } else {
                if (!shutterController.isBusy()) {
                    if (startRecordForFlag()) {
                        // On the animated path startRecord returns false, and the animation's end
                        // callback calls onRecordStart instead.
                        shutterController.onRecordStart()
                    }
                }
            }
            true
        } else {
            false
        }
    }

    override fun isLongVideo() = cameraTypeController.isLongVideoType()

    /**
     * prepareHide is called on every check, and focus is allowed only when it returns false.
     */
    override fun allowSingleTapFocus(): Boolean {
        return !filterPanelController.prepareHide()
    }

    override fun startRecordForFlag(isShowAnimation: Boolean, isRemoteRecord: Boolean): Boolean {
        return startRecord(getSettingController().getCameraIndex(), isShowAnimation, isRemoteRecord)
    }

    /**
     * Returns true only for an immediate start. Every refusal after the isRecording check resets
     * the shutter, and a start that waits for the animation also returns false.
     */
    override fun startRecord(toCameraIndex: Int, isShowAnimation: Boolean, isRemoteRecord: Boolean): Boolean {
        if (isRecording) {
            return false
        }
        if (!isSwitchCooldownPassed() || !commonMcController.isPanelShowing() || filterPanelController.isPanelOpen()) {
            shutterController.resetShutter()
            Logger.i("PublishCameraApiController", "startRecord but camera is not ready")
            return false
        }
        if (filterPanelController.isPanelAnimating() || !cameraProvider.isCameraReady()) {
            shutterController.resetShutter()
            Logger.i("PublishCameraApiController", "startRecord but camera is not ready")
            return false
        }
        // Without audio permission, resets the shutter, requests the audio permission and
        // updates the creator recording state.
        if (!permissionController.hasAudioPermission()) {
            shutterController.resetShutter()
            permissionController.requestAudioPermission()
            CreatorInfoManager.updateRecording(true, false)
            return false
        }
        if (!isSwitchCooldownPassed() || !commonMcController.isPanelShowing() || !cameraProvider.isCameraReady()) {
            shutterController.resetShutter()
            return false
        }
        // When prepareShutter returns true the panel is asked to hide and the shutter is
        // suspended. Otherwise the tracked effect tag is cleared.
        if (filterPanelController.prepareShutter()) {
            filterPanelController.prepareHide()
            shutterController.suspend()
        } else {
            EffectApplyTracker.currentEffectTag = ""
        }
        getSettingController().isGridEnabled()
        // These steps run on both the immediate and the animated path.
        commonMcController.hideAllViews()
        commonMcController.leavePreview()
        getSettingController().setGridVisible(false)

        shutterController.finishCapture()

        // With a camera type active, recording starts only after the animation ends
        val timeToRun = if (cameraTypeController.isLongVideoType() && toCameraIndex != 0) {
            true
        } else false

        // For example, long video with toCameraIndex 1 plays the animation and returns false.
        // toCameraIndex 0, or any other camera type, records now and returns true.
        if (!timeToRun) {
            startRealRecord()
            return true
        }
        commonMcController.onSideBarChanged()
        flashAnimationController.playAnimation(toCameraIndex, object : EffectActionEndCallback {
            override fun end() {
                commonMcController.onSideBarRefresh()
                startRealRecord()
                shutterController.onRecordStart()
            }
        })
        return false
    }

    /**
     * Runs only when the filter panel is neither open nor animating. The panel is then prepared
     * and marked expanded, and the base countdown's result is returned.
     */
    override fun takePictureWithCountdown(): Boolean {
        if (!filterPanelController.isPanelOpen()
            && !filterPanelController.isPanelAnimating()) {
            filterPanelController.prepareShutter()
            filterPanelController.setPanelExpanded(true)
            return super.takePictureWithCountdown()
        }
        return false
    }

    override fun onFilterPanelHidden() {
        filterPanelController.onPanelHidden()
    }

    override fun onInitCamera() {
        if (!filterPanelDisabled) {
            filterPanelController.attachListeners()
        }
    }

    override fun onEffectUnloaded(effectInfo: EffectInfo2?) {
        musicController.onEffectDataChanged(effectInfo)
    }

    override fun setPreviewDataCallback(callback: PreviewDataCallback) {
    }

    override fun getCameraState(): Int {
        return cameraProvider.getPreviewState()
    }

    /**
     * Pairs with onGestureStop, which slides right. Both do nothing when stickers are off, while
     * recording or while the grid is on.
     */
    override fun onGestureStart() {
        if (!isStickerEnabled()) {
            return
        }
        if (!isRecording && !getSettingController().isGridEnabled()) {
            filterPanelController.onLeftSlide()
        }
    }

    override fun onGestureStop() {
        if (!isStickerEnabled()) {
            return
        }
        if (!isRecording && !getSettingController().isGridEnabled()) {
            filterPanelController.onRightSlide()
        }
    }

    /**
     * The Long id is looked up as its decimal string. If there is no match, null is logged and no
     * effect is applied.
     */
    override fun onPreviewStarted() {
        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
        Logger.d("PublishCameraApiController", "effectInfo = ${effectInfo?.unzipPath}")
        effectInfo?.let { applyEffect(it) }
    }

    /**
     * With hidePreview (a page covers the preview) the camera is told the fragment hides it
     * (setFragmentInvisible). Otherwise it turns visible again, with shouldDeleteLastFragmentOnShow.
     */
    override fun bindFragment(fragment: FuFragment?, hidePreview: Boolean) {
        if (hidePreview) {
            cameraProvider.setFragmentInvisible(fragment!!)
        } else {
            cameraProvider.setFragmentVisible(shouldDeleteLastFragmentOnShow())
        }
    }

    override fun onTextStickerLoaded() {
        cameraProvider.setLengthCallback {
            filterPanelController.setMaxTextLength(it)
        }
    }

    override fun shouldDeleteLastFragmentOnShow(): Boolean {
        return cameraTypeController.isLongVideoType()
    }

    override fun onRecordModeChanged(isRecord: Boolean) {
    }

    /**
     * Music pauses here and resumes in postCameraStateOn, each after the base handling.
     */
    override fun postCameraStateOff() {
        super.postCameraStateOff()
        musicController.onPause()
        if (AppSettings.needShowSideBar()) {
            sidebarController.dismiss()
        }
    }
    override fun postCameraStateOn() {
        super.postCameraStateOn()
        musicController.onResume()
    }

    /**
     * Closing the beauty panel calls the music controller's onBeautyPanelClose rather than
     * onResume.
     */
    override fun onBeautyPanelOpen() {
        super.onBeautyPanelOpen()
        musicController.onPause()
    }

    override fun onBeautyPanelClose() {
        super.onBeautyPanelClose()
        musicController.onBeautyPanelClose()
    }

    /**
     * This and the three setters below go to sidebarController when AppSettings shows the side
     * bar, and to the base class otherwise. isSideBarEnabled is only evaluated on the side-bar
     * branch.
     */
    override fun onSettingsSync() {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setSidebarEnabled(isSideBarEnabled())
        } else {
            super.onSettingsSync()
        }
    }

    override fun setBeautyEnabled(enabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setBeautyEnabled(enabled)
        } else {
            super.setBeautyEnabled(enabled)
        }
    }

    override fun setStickerEnabled(stickerEnabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setStickerEnabled(stickerEnabled)
        } else {
            super.setStickerEnabled(stickerEnabled)
        }
    }

    override fun setAutoSaveEnabled(autoSaveEnabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setAutoSaveEnabled(autoSaveEnabled)
        } else {
            super.setAutoSaveEnabled(autoSaveEnabled)
        }
    }

    fun disableFilterPanel() {
        filterPanelDisabled = true
    }
}

/*
 * Coordinates recording, photo capture and effect configuration for a camera screen by driving the
 * injected panel controllers and the camera handle. Effect settings flow through
 * applyEffectConfig, which first turns feature groups off and then turns others back on, and then
 * updates the watermark and beauty-panel state. startRecord checks its guards, tears down the
 * preview UI and posts a START RecordEvent, then starts recording either at once or after a flash
 * animation. Several setters go to the sidebar controller when AppSettings.needShowSideBar() is
 * true, and to the base class otherwise. An effect stored by setPendingEffectInfo is only applied
 * once onPreviewStarted runs.
 */
package com.draletro.beauty.shootsamecamera.controller

import com.bytedance.corecamera.camera.CameraSupplier.PreviewDataCallback
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.BaseCameraApiController
import com.draletro.beauty.mc.preview.feature.EffectActionCallback
import com.draletro.beauty.mc.preview.feature.FeatureDisableHelper
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyModuleState
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.event.base.EventBus
import com.lemon.faceu.common.event.RecordEvent
import javax.inject.Inject

class ShootSameCameraPresenter @Inject constructor(
    cameraProvider: CameraHandle
    ) : BaseCameraApiController(cameraProvider) {

    @Inject lateinit var cameraTypeController: CameraTypeController
    @Inject lateinit var musicController: MusicPanel
    @Inject lateinit var filterPanelController: FilterPanelController
    @Inject lateinit var businessController: BusinessController
    @Inject lateinit var userGuideController: UserGuideController
    @Inject lateinit var sidebarController: SideBarController

    /**
     * Set by setPendingEffectInfo and applied in onPreviewStarted; it is never cleared, so every
     * later preview start applies the same effect again.
     */
    private var pendingEffectInfo: EffectInfo2? = null

    /**
     * Read only by onSettingsSync; it is true only when the torch is available and the side bar
     * flag is on.
     */
    private val isSidebarShown: Boolean
        get() = isTorchAvailable() && isSideBarOn()!!

    /**
     * Uses the current setting type as recordType, so the result is true only when startRecord
     * began recording at once rather than deferring it behind the animation.
     */
    override fun startRecordForFlag(
        isLongPress: Boolean,
        isHelpPanelOpen: Boolean
    ): Boolean {
        return startRecord(
            getSettingController().getSettingType(),
            isLongPress,
            isHelpPanelOpen
        )
    }

    override fun getCameraState(): Int = cameraProvider.getPreviewState()

    override fun setPreviewDataCallback(event: PreviewDataCallback) {
    }

    /**
     * Does nothing unless effects are enabled; hiding needs a non-null fragment, and showing asks
     * the camera to delete the last fragment only for the long-video type.
     */
    override fun bindFragment(
        fuFragment: FuFragment?,
        hidePreview: Boolean
    ) {
        if (isEffectEnabled()) {
            if (hidePreview) {
                cameraProvider.setFragmentInvisible(fuFragment!!)
            } else {
                cameraProvider.setFragmentVisible(shouldDeleteLastFragmentOnShow())
            }
        }

    }

    override fun onEffectLoaded(loadedEffect: EffectInfo2?) {
        // A null effect or null unzip info counts as not a music sticker, so music mode is turned
        // off.
        val enableMusic = loadedEffect?.unzipInfo?.isMusicSticker == true
        musicController.onModeChanged(enableMusic)
    }

    override fun onEffectUnloaded(removedEffect: EffectInfo2?) {
        musicController.onEffectDataChanged(removedEffect)
    }

    override fun applyEffectConfig(effect: EffectInfo2?) {

        // first: features to turn off, second: features to turn back on
        val features = FeatureDisableHelper.updateFeatures(effect?.unzipInfo?.disableConfig)

        // The disable pass runs before the enable pass, so a code listed in both ends enabled; for
        // example, first = [1] and second = [1] leaves stickers on and blur restored.
        features?.let {
            for (item in it.first) {
                when (item) {
                    0 -> {
                        setBeautyEnabled(false)
                        if (AppSettings.needShowSideBar()) {
                            sidebarController.setBeautyItemVisible(false)
                        }
                    }
                    1 -> {
                        if (AppSettings.needShowSideBar()) {
                            sidebarController.setFilterItemVisible(false)
                        }
                        setStickerEnabled(false)
                        // The blur percent is scaled from 0–100 to 0–1, so 40 becomes 0.4f; the
                        // preview blur is forced off whatever the stored flag says.
                        cameraProvider.setBgBlur(
                            false,
                            BodyVirtualizeRelaxUtil.getBlurPercent() / 100f
                        )
                        BodyVirtualizeRelaxUtil.isVirtualizeSuppressed = true
                    }
                    2 -> {
                        setUseLowerEffect(false)
                    }
                }
            }
        }

        features?.let {
            for (item in it.second) {
                when (item) {
                    0 -> {
                        setBeautyEnabled(true)
                        if (AppSettings.needShowSideBar()) {
                            sidebarController.setBeautyItemVisible(true)
                        }
                    }
                    1 -> {
                        if (AppSettings.needShowSideBar()) {
                            sidebarController.setFilterItemVisible(true)
                        }
                        BodyVirtualizeRelaxUtil.isVirtualizeSuppressed = false
                        setStickerEnabled(true)
                        // Blur preview is restored with the current blur-on flag, not the
                        // false used when disabling.
                        cameraProvider.setBgBlur(
                            isBgBlurOn(),
                            BodyVirtualizeRelaxUtil.getBlurPercent() / 100f
                        )
                    }
                    2 -> {
                        setUseLowerEffect(true)
                    }
                }
            }
        }

        // With no effect or no unzip info, the watermark stays enabled.
        val watermarkDisabled = effect?.unzipInfo?.isWatermarkDisabled() ?: false
        WaterMarkHelper.setDisabled(watermarkDisabled)

        val isBeautyEffect = effect?.unzipInfo?.isBeautyEffect() ?: false
        // Acts only when the beauty module is ready and the effect's beauty flag differs from the
        // stored state, and it stores the new state at the end, so repeating the call with the
        // same effect does nothing.
        if (BeautyModuleState.isReady()
            && isBeautyEffect != BeautyModuleState.isBeautyOn()) {
            onBeautyPanelChanged(isBeautyEffect)
            if (isBeautyEffect) {
                cameraProvider.setRatio(21)
            } else {
                // When leaving beauty mode, the current effect, if any, is sent to the camera
                // again.
                getCurrentEffect()?.let {
                    cameraProvider.setEffectData(it)
                }
            }
            BeautyModuleState.setBeautyOn(isBeautyEffect)
        }

    }

    /**
     * Returns false when already recording, when audio permission is missing or when the screen is
     * not ready; returns true only on the immediate start path.
     */
    override fun startRecord(
        recordType: Int,
        isLongPress: Boolean,
        isHelpPanelOpen: Boolean
    ): Boolean {
        CreatorInfoManager.updateRecording(false, true)
        if (isRecording) {
            return false
        }

        // The shutter is reset and permission is requested, but recording is not retried here; the
        // caller must press again after permission is granted.
        if (!permissionController.hasAudioPermission()) {
            shutterController.resetShutter()
            permissionController.requestAudioPermission()
            CreatorInfoManager.updateRecording(true, false)
            return false
        }


        // Any one of these blocks the start: switch cooldown not passed, panel not showing, filter
        // panel open or animating, or camera not ready.
        if (!isSwitchCooldownPassed()
            || !commonMcController.isPanelShowing()
            || filterPanelController.isPanelOpen()
            || filterPanelController.isPanelAnimating()
            || !cameraProvider.isCameraReady()) {
            shutterController.resetShutter()
            return false
        }
        userGuideController.showFirstGuide()

        deepLinkController.onPanelHidden()
        deepLinkController.onPanelShown()
        // With a filter enabled, the panel is readied to hide and the shutter is suspended; the
        // panel stays touchable only with the shade enabled or in long-video mode.
        if (filterPanelController.isFilterEnabled()) {
            filterPanelController.prepareHide()
            shutterController.suspend()
            filterPanelController.setPanelTouchable(cameraBgController.isShadeEnabled() || cameraTypeController.isLongVideoType())
        } else {
            EffectApplyTracker.currentEffectTag = ""
        }

        settingController.hideSettings()
        commonMcController.hideAllViews()

        filterPanelController.onPanelReset()
        filterPanelController.setPendingShow(false)

        commonMcController.leavePreview()
        settingController.setPanelShown(false)

        shutterController.hideShutter()

        // The START event is posted before recording really begins, on both the immediate and the
        // deferred path.
        EventBus.getDefault().post(RecordEvent(RecordEvent.RecordState.START))

        // For example, a long-video type with recordType 0 still starts at once and returns true;
        // only a long video with a nonzero recordType takes the animation path.
        if (!cameraTypeController.isLongVideoType() || recordType == 0) {
            startRealRecord()
            ShareIdManager.addCurrentToList(false)
            return true
        }

        commonMcController.onSideBarChanged()
        // The callback starts recording and calls onRecordStart itself, so startRecord returns
        // false here and isVideoBypassed does not call onRecordStart a second time.
        flashAnimationController.playAnimation(
            recordType,
            object : EffectActionCallback.EffectActionEndCallback {
                override fun end() {
                    commonMcController.onSideBarRefresh()
                    startRealRecord()
                    ShareIdManager.addCurrentToList(false)
                    shutterController.onRecordStart()
                }
            }
        )
        return false
    }

    override fun isLongVideo(): Boolean = cameraTypeController.isLongVideoType()

    override fun resetFilterPanel() {
        filterPanelController.onPanelReset()
    }

    /**
     * The guards are checked in order, so a capture in progress while the filter panel is open
     * returns 3, not 4; 0 means none of the checks matched.
     */
    override fun getCaptureState(): Int {
        if (!isSwitchCooldownPassed()
            || isCapturing
            || !commonMcController.isPanelShowing()
            || !cameraProvider.isCameraReady()) {
            return 3
        }

        if (filterPanelController.isPanelOpen()
            || filterPanelController.isPanelAnimating()) {
            return 4
        }

        return 0
    }

    override fun prepareCapture() {
        userGuideController.showSceneGuide()
        userGuideController.showFirstGuide()

        deepLinkController.onPanelHidden()
        deepLinkController.onPanelShown()

        commonMcController.leavePreview()
        settingController.hideSettings()

        filterPanelController.setPendingShow(false)
        // A null UI state or null auto save value counts as off.
        val isAutoSave = (CameraSessionManager.getCameraUiState()?.autoSaveEnabled?.value ?: false)
        val hasFilter = filterPanelController.isFilterEnabled()

        // The shutter is locked and the filter shown only when a filter is selected and auto save
        // is off.
        if (hasFilter && !isAutoSave) {
            filterPanelController.prepareHide()

            shutterController.suspend()
            filterPanelController.setPanelTouchable(true)
        }
    }

    override fun isVideoBypassed(): Boolean {
        // For the long-video type, the shutter press toggles recording here and returns true;
        // other types return false with no side effects.
        if (cameraTypeController.isLongVideoType()) {
            if (isRecording) {
                // Stops only when the shutter controller accepts the stop, and starts only when it
                // is not busy.
                if (shutterController.tryStopRecording()) {
                    stopRecord()
                }
            } else {
                if (!shutterController.isBusy()) {
                    if (startRecordForFlag()) {
                        shutterController.onRecordStart()
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onTextStickerLoaded() {
        // Every length the camera reports is passed on to the filter panel as its maximum text
        // length.
        cameraProvider.setLengthCallback {
            filterPanelController.setMaxTextLength(it)
        }
    }

    override fun postCameraStateOff() {

        // The base handling runs first, then music is paused, the filter panel is marked not ready
        // and the sidebar is dismissed when it is in use.
        super.postCameraStateOff()

        musicController.onPause()
        filterPanelController.setCameraReady(false)

        if (AppSettings.needShowSideBar()) {
            sidebarController.dismiss()
        }

    }

    override fun postCameraStateOn() {

        super.postCameraStateOn()

        musicController.onResume()
        filterPanelController.setCameraReady(true)

    }


    override fun onPauseMusic() {

        musicController.onBeautyPanelOpen()

    }

    override fun onResumeMusic() {

        musicController.onBeautyPanelClose()

    }

    override fun onPreviewStarted() {

        // The pending effect is applied before blur is switched off with zero strength, so each
        // preview start ends with blur off.
        pendingEffectInfo?.let {
            applyEffect(it)
        }

        setBgBlurOn(false, 0f)

    }

    override fun onInitCamera() {

        filterPanelController.attachListeners()

    }

    override fun onSpecialEffectApplied() {

        filterPanelController.onPanelShown()

    }

    /**
     * Tap focus is allowed only when prepareHide returns false, and each call also runs
     * prepareHide on the filter panel.
     */
    override fun allowSingleTapFocus(): Boolean = !filterPanelController.prepareHide()
    override fun onGestureStop() {
        // The gesture is ignored when stickers are disabled, while recording, or when
        // hideSettings() returns true; otherwise the end of a gesture counts as a right slide.
        if (!isStickerEnabled()) {
            return
        }
        if (isRecording || settingController.hideSettings()) {
            return
        }
        filterPanelController.onRightSlide()
    }

    override fun onGestureStart() {
        // Same guards as onGestureStop, but the start of a gesture counts as a left slide.
        if (!isStickerEnabled()) {
            return
        }
        if (isRecording || settingController.hideSettings()) {
            return
        }
        filterPanelController.onLeftSlide()
    }

    override fun shouldDeleteLastFragmentOnShow(): Boolean = cameraTypeController.isLongVideoType()

    fun releaseMusic() {
        musicController.onPanelHide()
    }

    fun setPendingEffectInfo(info: EffectInfo2) {
        pendingEffectInfo = info
    }

    fun releaseSidebar() {
        sidebarController.releaseState()
    }

    /**
     * Only one target is updated: the sidebar controller when the side bar is in use, otherwise
     * the base class.
     */
    override fun setBeautyEnabled(enabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setBeautyEnabled(enabled)
        } else {
            super.setBeautyEnabled(enabled)
        }
    }

    override fun setStickerEnabled(enabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setStickerEnabled(enabled)
        } else {
            super.setStickerEnabled(enabled)
        }
    }

    override fun setAutoSaveEnabled(enabled: Boolean) {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setAutoSaveEnabled(enabled)
        } else {
            super.setAutoSaveEnabled(enabled)
        }
    }

    /**
     * In sidebar mode, the sidebar is enabled from isSidebarShown instead of running the base
     * sync.
     */
    override fun onSettingsSync() {
        if (AppSettings.needShowSideBar()) {
            sidebarController.setSidebarEnabled(isSidebarShown)
        } else {
            super.onSettingsSync()
        }
    }

    override fun onBeautyPanelChanged(isEffectPanel: Boolean) {

        filterPanelController.setPanelExpanded(isEffectPanel)

    }

    override fun onRecordModeChanged(isRecordMode: Boolean) {

        // Saves the mode as 1 for record mode and 0 otherwise in system config storage.
        SysConfigStorage.getInstance().setInt(20001, if (isRecordMode) 1 else 0)

    }

    companion object

}

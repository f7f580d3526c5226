/*
 * Connects the camera calls of a shared base controller to the preview screen's panel, music,
 * sidebar, scene and guide controllers, and decides for each call which of them to update. Effect
 * changes come in through applyEffect, applyEffectConfig and onEffectLoaded, and go out as ratio,
 * grid, sidebar, beauty, sticker, blur and music-mode updates. Recording requests pass through
 * startRecord. It checks permissions, panel state and camera readiness, then starts at once,
 * starts after a flash animation, or reports a failure code through notifyStartRecordFail.
 * Whenever AppSettings.needShowSideBar() is true, several toggles go to the sidebar controller
 * instead of the base class. Most method bodies open and close with a MethodCollector.i/o pair
 * that shares one number, and each early return repeats the closing call.
 */
package com.draletro.beauty.mc.preview.control

import androidx.fragment.app.Fragment
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.CodeState
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.feature.EffectActionCallback
import com.draletro.beauty.mc.preview.feature.FeatureDisableHelper
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyModuleState
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.lm.components.log.Logger
import com.ss.android.vesdk.VEPreviewRadio
import javax.inject.Inject

/**
 * Built by injection, with the CameraHandle handed to the base class. The eight controllers below
 * are field-injected after construction, so they can only be used once injection has run.
 */
class CameraApiController @Inject constructor(pureCameraProvider: CameraHandle) : BaseCameraApiController(pureCameraProvider) {
    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var filterSceneApi: FilterSceneApi

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var sidebarController: SideBarController

    @Inject
    lateinit var assistSceneController: AssistSceneController

    /**
     * Holds only a MethodCollector pair, so construction does no other work.
     */
    init {
        MethodCollector.i(88177);
        MethodCollector.o(88177);
    }

    /**
     * Returns false without reading the sidebar setting when no torch is available. Otherwise it
     * returns the sidebar-on setting, which onSettingsSync passes to the sidebar.
     */
    private fun isSideBarEnabled(): Boolean {
        MethodCollector.i(88145);
        val b = if (isTorchAvailable()) isSideBarOn()!! else false;
        MethodCollector.o(88145);
        return b;
    }

    /**
     * Maps a ratio mode to the settings ratio index: 0→1, 1→3, 2→4, 3→2, and any other mode →3.
     * Every branch overwrites the starting value of 2, so the result is always one of 1 to 4. For
     * example, setRatio(2) sends index 4 to the settings controller.
     */
    private fun convertRatioIndex(mode: Int): Int {
        var index = 2;
        when(mode) {
            0 -> index = 1
            1 -> index = 3
            2 -> index = 4
            3 -> index = 2
            else -> index = 3
        };
        return index;
    }

    /**
     * Uses the setting controller's current type as the record type, then passes the flags on to
     * startRecord unchanged.
     */
    override fun startRecordForFlag(tryOpenCamera: Boolean, deepLink: Boolean): Boolean {
        MethodCollector.i(88159);
        var startRecord: Boolean = startRecord(getSettingController().getSettingType(), tryOpenCamera, deepLink);
        MethodCollector.o(88159);
        return startRecord;
    }

    override fun getCameraState(): Int {
        MethodCollector.i(88165);
        var state: Int = getCameraProvider().getPreviewState();
        MethodCollector.o(88165);
        return state;
    }

    override fun setPreviewDataCallback(previewDataCallback: CameraSupplier.PreviewDataCallback) {
        MethodCollector.i(88147);
        getCameraProvider().setPreviewCallback(previewDataCallback);
        MethodCollector.o(88147);
    }

    /**
     * Lets the base class apply the effect first. A detailType of 15 also enables
     * FilterSelectAssist before the ratio is decided.
     */
    override fun applyEffect(info: EffectInfo2) {
        MethodCollector.i(88173);
        super.applyEffect(info);
        if (info.detailType == 15) {
            FilterSelectAssist.getInstance().setEnabled(true);
        }
        Logger.d("CameraApiController", "CameraApiController info.ratioLimited = " + info.lockFlag + ",info.name = " + info.displayName);
        // The doubled negation reduces to lockFlag != 0 && detailType == 15. lockFlag is the ratio
        // mode plus one: lockFlag 2 gives setRatio(1), which gives index 3 and RADIO_3_4. The grid
        // and the sidebar ratio control are hidden, and useCameraRatio is set so the next branch
        // can later restore the user's ratio.
        if (!(!(info.lockFlag != 0 && info.detailType == 15))) {
            setRatio(info.lockFlag - 1);
            getSettingController().setGridVisible(false);
            if (AppSettings.needShowSideBar()) {
                sidebarController.setRatioVisible(false);
            }
            setUseCameraRatio(true);
        } else if (!(!(isUseCameraRatio() && info.lockFlag == 0 && info.detailType == 15))) {
            var savedRatio = SysConfigStorage.getInstance().getInt(CodeState.state, 3);
            if (GridStructHardCode.fromIndex(savedRatio) == null) {
                savedRatio = 3;
            }
            setRatio(GridStructHardCode.fromIndex(savedRatio).ratioIndex);
            getSettingController().setGridVisible(true);
            if (AppSettings.needShowSideBar()) {
                sidebarController.setRatioVisible(true);
            }
            setUseCameraRatio(false);
        }
        MethodCollector.o(88173);
    }

    /**
     * Binds the fragment with hidePreview set to true, so the camera provider gets
     * setFragmentInvisible while effects are enabled. It then stops any recording that is still
     * running.
     */
    override fun onFragmentResume(fuFragment: FuFragment?) {
        MethodCollector.i(88157);
        bindFragment(fuFragment, true);
        // In the assist scene the shutter finishes the long video itself. Otherwise recording is
        // stopped directly, and the shutter is told to stop and to reset for capture.
        if (isRecording) {
            if (assistSceneController.isAssistActive()) {
                getShutterController().triggerLongVideoNoPauseFinish(true);
            } else {
                stopRecord();
                getShutterController().tryStopRecording();
                getShutterController().onCaptureStart();
            }
        }
        // These states are cleared even when nothing was recording, and the last frame time goes
        // back to 0.
        setRecording(false);
        setCapturing(false);
        setLastFrameTime(0);
        getFlashAnimationController().onPreviewPause();
        // Listeners are unregistered only in beauty creator mode. In the other modes they stay
        // attached across resume.
        if (StyleFragment.isBeautyCreatorMode()) {
            unregisterListeners();
        }
        MethodCollector.o(88157);
    }

    override fun bindFragment(fuFragment: FuFragment?, hidePreview: Boolean) {
        MethodCollector.i(88154);
        // Nothing is attached or configured while effects are disabled. hidePreview chooses between
        // setFragmentInvisible with the fragment and setFragmentVisible with shouldDeleteLastFragmentOnShow.
        if (isEffectEnabled()) {
            if (hidePreview) {
                getCameraProvider().setFragmentInvisible(fuFragment as Fragment);
            } else {
                getCameraProvider().setFragmentVisible(shouldDeleteLastFragmentOnShow());
            }
        }
        MethodCollector.o(88154);
    }

    /**
     * A null effect or missing unzipInfo counts as "not a music sticker". The music panel then
     * leaves music mode, and the sidebar gets mode 0. A music sticker gets mode 1.
     */
    override fun onEffectLoaded(effectInfo2: EffectInfo2?) {
        MethodCollector.i(88151);
        val isMusicSticker: Boolean
        isMusicSticker = effectInfo2?.unzipInfo?.isMusicSticker ?: false;
        musicController.onModeChanged(isMusicSticker);
        if (AppSettings.needShowSideBar()) {
            val isMusicEffect: Boolean
            isMusicEffect = effectInfo2?.unzipInfo?.isMusicSticker ?: false;
            sidebarController.setMusicMode(if (isMusicEffect) 1 else 0);
        }
        MethodCollector.o(88151);
    }

    /**
     * Passes the unloaded effect, which may be null, to the music panel as a data change.
     */
    override fun onEffectUnloaded(effectInfo2: EffectInfo2?) {
        MethodCollector.i(88152);
        musicController.onEffectDataChanged(effectInfo2);
        MethodCollector.o(88152);
    }

    /**
     * Reads the effect's disable config through FeatureDisableHelper and turns features off and
     * on. It then sets the watermark and switches beauty mode. A null effect passes a null config,
     * and its watermark and beauty flags both read as false.
     */
    override fun applyEffectConfig(effectInfo2: EffectInfo2?) {
        MethodCollector.i(88176);
        val effectExtraInfo = if (effectInfo2 != null) effectInfo2.unzipInfo else null;
        val features = FeatureDisableHelper.updateFeatures(if (effectExtraInfo != null) effectExtraInfo.disableConfig else null);
        // first: features to turn off, second: features to turn back on
        if (features != null) {
            val first = features.first;
            if (first != null) {
                for (feature in first) {
                    // Code 0 turns beauty off. Code 1 hides the filter item, disables stickers,
                    // turns background blur off and suppresses virtualizing. Code 2 calls
                    // setUseLowerEffect(false). Any other code is ignored.
                    when(feature) {
                        0 -> {
                            setBeautyEnabled(false);
                            if (AppSettings.needShowSideBar()) {
                                sidebarController.setBeautyItemVisible(false);
                            }
                        }
                        1 -> {
                            if (AppSettings.needShowSideBar()) {
                                sidebarController.setFilterItemVisible(false);
                            }
                            setStickerEnabled(false);
                            // The blur percent (0–100) is scaled to a 0–1 fraction, e.g. 40
                            // becomes 0.4f. When re-enabled below, the blur goes back to
                            // isBgBlurOn() instead of false.
                            getCameraProvider().setBgBlur(false, BodyVirtualizeRelaxUtil.getBlurPercent() / 100.0f);
                            BodyVirtualizeRelaxUtil.setVirtualizeSuppressed(true);
                        }
                        2 -> setUseLowerEffect(false)
                    }
                }
            }
        }
        // This runs after the disable list, so a code that appears in both lists ends up enabled.
        if (features != null) {
            val second = features.second;
            if (second != null) {
                for (feature in second) {
                    when (feature) {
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
                            BodyVirtualizeRelaxUtil.setVirtualizeSuppressed(false)
                            setStickerEnabled(true)
                            getCameraProvider().setBgBlur(isBgBlurOn(), BodyVirtualizeRelaxUtil.getBlurPercent() / 100.0f)
                        }
                        2 -> setUseLowerEffect(true)
                    }
                }
            }
        }
        // The watermark is disabled only while the current effect asks for it. A null effect or
        // missing flag enables it again.
        WaterMarkHelper.setDisabled(effectInfo2?.unzipInfo?.isWatermarkDisabled() ?: false);
        val isBeautyEffectNow = effectInfo2?.unzipInfo?.isBeautyEffect() ?: false;
        // Acts only once the beauty module is ready and the effect's beauty flag differs from the
        // stored state. Storing the new state at the end makes a repeat call with the same effect
        // do nothing.
        if (BeautyModuleState.isReady() && isBeautyEffectNow != BeautyModuleState.isBeautyOn()) {
            onBeautyPanelChanged(isBeautyEffectNow);
            if (isBeautyEffectNow) {
                getCameraProvider().setRatio(21);
            } else {
                // When leaving beauty mode, the current effect is sent to the camera again, if
                // there is one.
                val currentEffect = getCurrentEffect();
                if (currentEffect != null) {
                    getCameraProvider().setEffectData(currentEffect);
                }
            }
            BeautyModuleState.setBeautyOn(isBeautyEffectNow);
        }
        MethodCollector.o(88176);
    }

    /**
     * The business and filter-scene layouts are updated before the base class lays out the
     * preview. The assist scene hears about the ratio only after the base class has finished.
     */
    override fun layoutPreviewAt(ratioIndex: Int, x: Int, y: Int, landscape: Boolean, isNotchScreen: Boolean) {
        MethodCollector.i(88140);
        businessFilterController.onLayoutChanged(ratioIndex, y);
        filterSceneApi.updateLayout(ratioIndex);
        super.layoutPreviewAt(ratioIndex, x, y, landscape, isNotchScreen);
        assistSceneController.onRatioChange(ratioIndex);
        MethodCollector.o(88140);
    }

    /**
     * Marks the creator state before any check runs. The failure codes are: 3 when already
     * recording, 1 for missing permission, 4 when the filter panel is open, and 5 for every other
     * blocked state.
     */
    override fun startRecord(type: Int, tryOpenCamera: Boolean, deepLink: Boolean): Boolean {
        MethodCollector.i(88160);
        CreatorInfoManager.updateRecording(false, true);
        // A start while already recording reports failure code 3 and returns false.
        if (isRecording) {
            notifyStartRecordFail(type, tryOpenCamera, 3);
            MethodCollector.o(88160);
            return false;
        }
        // The storage check applies only to deep-link starts. The audio check below applies to
        // every start.
        if (!getPermissionController().hasStoragePermission() && deepLink) {
            getShutterController().resetShutter();
            getCommonMcController().getActivity()?.let { getPermissionController().startPreview(it) };
            Logger.i("CameraApiController", "startRecord but has no storage permission");
            notifyStartRecordFail(type, tryOpenCamera, 1);
            MethodCollector.o(88160);
            return false;
        } else if (!(getPermissionController().hasAudioPermission())) {
            getShutterController().resetShutter();
            getPermissionController().requestAudioPermission();
            Logger.i("CameraApiController", "startRecord but has no audio permission");
            // Only the audio failure reverts the creator state, the same way onCaptureCancelled
            // does.
            CreatorInfoManager.updateRecording(true, false);
            notifyStartRecordFail(type, tryOpenCamera, 1);
            MethodCollector.o(88160);
            return false;
        } else {
            // Set to 1 only when the cooldown has passed, the panel is showing and the filter
            // panel is open. This blocks the start path below and turns the failure code into 4.
            var filterPanelClose = 0;
            if (isSwitchCooldownPassed() && getCommonMcController().isPanelShowing() && filterPanelController.isPanelOpen()) {
                filterPanelClose = 1;
            }
            if (isSwitchCooldownPassed() && getCommonMcController().isPanelShowing() && filterPanelClose == 0) {
                // If the panel is still animating or the camera is not ready, the call falls
                // through to the failure path with code 5.
                if (!filterPanelController.isPanelAnimating() && getCameraProvider().isCameraReady()) {
                    userGuideController.showFirstGuide();
                    getDeepLinkController().onPanelHidden();
                    getDeepLinkController().onPanelShown();
                    filterSceneApi.onResumed();
                    cameraTypeController.markOneSecondGuidePlayed();
                    // With the filter enabled, the panel prepares to hide, the shutter is
                    // suspended, and touch stays on only for shade or long-video use. Otherwise
                    // the effect tag is cleared.
                    if (filterPanelController.isFilterEnabled()) {
                        filterPanelController.prepareHide();
                        getShutterController().suspend();
                        filterPanelController.setPanelTouchable(getCameraBgController().isShadeEnabled() || cameraTypeController.isLongVideoType());
                    } else {
                        EffectApplyTracker.currentEffectTag = "";
                    }
                    getSettingController().hideSettings();
                    getCommonMcController().hideAllViews();
                    filterPanelController.onPanelReset();
                    filterPanelController.setPendingShow(false);
                    getCommonMcController().leavePreview();
                    getSettingController().setPanelShown(false);
                    getShutterController().hideShutter();
                    // A long video with a nonzero type returns false even though it goes ahead.
                    // Recording starts in the end callback after the flash animation, and
                    // scheduleRecord gets the real type.
                    if (cameraTypeController.isLongVideoType() && type != 0) {
                        getCommonMcController().onSideBarChanged();
                        getFlashAnimationController().playAnimation(type, object : EffectActionCallback.EffectActionEndCallback {
                            override fun end() {
                                MethodCollector.i(88179);
                                getCommonMcController().onSideBarRefresh();
                                startRealRecord();
                                ShareIdManager.addCurrentToList(false);
                                getShutterController().onRecordStart();
                                MethodCollector.o(88179);
                            }
                        });
                        scheduleRecord(type, tryOpenCamera);
                        MethodCollector.o(88160);
                        return false;
                    }
                    // The immediate path starts recording before scheduling it with type 0. It is
                    // the only path that returns true.
                    startRealRecord();
                    scheduleRecord(0, tryOpenCamera);
                    ShareIdManager.addCurrentToList(false);
                    MethodCollector.o(88160);
                    return true;
                }
            }
            // Reached when the cooldown, panel-showing, animating or camera-ready checks fail. The
            // shutter is reset so it can be pressed again.
            getShutterController().resetShutter();
            Logger.i("CameraApiController", "startRecord but camera is not ready");
            notifyStartRecordFail(type, tryOpenCamera, if (filterPanelClose != 0) 4 else 5);
            MethodCollector.o(88160);
            return false;
        }
    }

    override fun isLongVideo(): Boolean {
        MethodCollector.i(88158);
        var isLongVideo: Boolean = cameraTypeController.isLongVideoType();
        MethodCollector.o(88158);
        return isLongVideo;
    }

    /**
     * Lets the filter panel consume any pending show, and reverts the creator recording state set
     * at the start of startRecord.
     */
    override fun onCaptureCancelled() {
        MethodCollector.i(88161);
        filterPanelController.consumePendingShow();
        CreatorInfoManager.updateRecording(true, false);
        MethodCollector.o(88161);
    }

    /**
     * Reports readiness with the same checks startRecord uses. 3 means blocked by cooldown,
     * capture in progress, hidden panel or camera not ready. 4 means the filter panel is open or
     * animating. 0 means ready.
     */
    override fun getCaptureState(): Int {
        var v: Int;
        MethodCollector.i(88162);
        if (!isSwitchCooldownPassed() || isCapturing() || !getCommonMcController().isPanelShowing() || !getCameraProvider().isCameraReady()) {
            v = 3;
        } else if (filterPanelController.isPanelOpen()) {
            v = 4;
        } else if (filterPanelController.isPanelAnimating()) {
            v = 4;
        } else {
            v = 0;
        }
        MethodCollector.o(88162);
        return v;
    }

    /**
     * Runs the same guide, deep-link and scene steps as the immediate record path, then leaves
     * preview and hides the settings.
     */
    override fun prepareCapture() {
        MethodCollector.i(88163);
        userGuideController.showFirstGuide();
        getDeepLinkController().onPanelHidden();
        getDeepLinkController().onPanelShown();
        filterSceneApi.onResumed();
        cameraTypeController.markOneSecondGuidePlayed();
        getCommonMcController().leavePreview();
        getSettingController().hideSettings();
        val cameraUiState = CameraSessionManager.getCameraUiState();
        // A missing UI state or auto-save value counts as auto-save off. With auto-save off, the
        // pending panel show is cancelled.
        val isAutoSaveMode = cameraUiState?.autoSaveEnabled?.value ?: false;
        Logger.e("CameraApiController", "isAutoSaveMode state = $isAutoSaveMode");
        if (!isAutoSaveMode) {
            filterPanelController.setPendingShow(false);
        }
        // Held whenever the filter is disabled. The panel is hidden and the shutter suspended only
        // when the filter is enabled and auto-save is off.
        shutterHeld = !filterPanelController.isFilterEnabled()
        if (!shutterHeld && !isAutoSaveMode) {
            filterPanelController.prepareHide();
            getShutterController().suspend();
            filterPanelController.setPanelTouchable(true);
        }
        MethodCollector.o(88163);
    }

    /**
     * Written only by prepareCapture and read only through isShutterHeld. Until the first capture
     * it reads false.
     */
    private var shutterHeld = false

    override fun isShutterHeld(): Boolean = shutterHeld

    /**
     * Returns false only when the camera type is not long video. For long video it returns true
     * and toggles recording: it stops a recording that is running, or starts one.
     */
    override fun isVideoBypassed(): Boolean {
        MethodCollector.i(88164);
        if (!cameraTypeController.isLongVideoType()) {
            MethodCollector.o(88164);
            return false;
        } else if (isRecording) {
            // In assist mode the shutter finishes the long video. Otherwise stopRecord runs only
            // if the shutter agreed to stop.
            if (getShutterController().isAssistMode()) {
                getShutterController().triggerLongVideoNoPauseFinish(true);
            } else if (getShutterController().tryStopRecording()) {
                stopRecord();
            }
            MethodCollector.o(88164);
            return true;
        } else {
            // Assist mode starts the long video through the shutter with the current setting type.
            // Otherwise the start is skipped while the shutter is busy, and onRecordStart runs
            // only after a successful start.
            if (getShutterController().isAssistMode()) {
                getShutterController().startLongVideo(getSettingController().getSettingType(), true);
            } else if (!getShutterController().isBusy()) {
                if (startRecordForFlag()) {
                    getShutterController().onRecordStart();
                }
            }
            MethodCollector.o(88164);
            return true;
        }
    }

    /**
     * Registers a camera callback that passes each reported length to the filter panel as its
     * maximum text length.
     */
    override fun onTextStickerLoaded() {
        MethodCollector.i(88166);
        getCameraProvider().setLengthCallback { i ->
            MethodCollector.i(88181);
            filterPanelController.setMaxTextLength(i);
            MethodCollector.o(88181);
        };
        MethodCollector.o(88166);
    }

    /**
     * Runs the base shutdown first, then pauses music, marks the filter panel as not ready, and
     * dismisses the sidebar when it is in use.
     */
    override fun postCameraStateOff() {
        MethodCollector.i(88169);
        super.postCameraStateOff();
        musicController.onPause();
        filterPanelController.setCameraReady(false);
        if (AppSettings.needShowSideBar()) {
            sidebarController.dismiss();
        }
        MethodCollector.o(88169);
    }

    /**
     * Mirrors postCameraStateOff for music and filter readiness. The sidebar dismissed there is
     * not shown again here.
     */
    override fun postCameraStateOn() {
        MethodCollector.i(88170);
        super.postCameraStateOn();
        musicController.onResume();
        filterPanelController.setCameraReady(true);
        MethodCollector.o(88170);
    }

    /**
     * Pauses the music panel.
     */
    override fun onStart() {
        MethodCollector.i(88171);
        musicController.onPause();
        MethodCollector.o(88171);
    }

    /**
     * Notifies the music panel through onBeautyPanelClose.
     */
    override fun onStop() {
        MethodCollector.i(88172);
        musicController.onBeautyPanelClose();
        MethodCollector.o(88172);
    }

    /**
     * With the sidebar in use, only its enabled state is synced, from isSideBarEnabled, and the
     * base sync is skipped.
     */
    override fun onSettingsSync() {
        MethodCollector.i(88144);
        if (AppSettings.needShowSideBar()) {
            sidebarController.setSidebarEnabled(isSideBarEnabled());
        } else {
            super.onSettingsSync();
        }
        MethodCollector.o(88144);
    }

    /**
     * prepareHide is always called, and tap focus is allowed only when it returns false.
     */
    override fun allowSingleTapFocus(): Boolean {
        MethodCollector.i(88141);
        val allowSingleTapFocus = !filterPanelController.prepareHide();
        MethodCollector.o(88141);
        return allowSingleTapFocus;
    }

    /**
     * Checks in order: assist scene, slide disabled, recording, then hideSettings. Because of
     * short-circuiting, settings are hidden only when not recording. A true result uses up the
     * gesture, so the panel does not slide.
     */
    override fun onGestureStop() {
        MethodCollector.i(88142);
        if (assistSceneController.isAssistActive()) {
            Logger.d("CameraApiController", "onRightSlideHandler inAssistScene return");
            MethodCollector.o(88142);
        } else if (!isSlideEnabled()) {
            MethodCollector.o(88142);
        } else if (isRecording || getSettingController().hideSettings()) {
            MethodCollector.o(88142);
        } else {
            filterPanelController.onRightSlide();
            MethodCollector.o(88142);
        }
    }

    /**
     * Same guards as onGestureStop, but the panel slides left.
     */
    override fun onGestureStart() {
        MethodCollector.i(88143);
        if (assistSceneController.isAssistActive()) {
            Logger.d("CameraApiController", "onLeftSlideHandler inAssistScene return");
            MethodCollector.o(88143);
        } else if (!isSlideEnabled()) {
            MethodCollector.o(88143);
        } else if (isRecording || getSettingController().hideSettings()) {
            MethodCollector.o(88143);
        } else {
            filterPanelController.onLeftSlide();
            MethodCollector.o(88143);
        }
    }

    /**
     * Attaches the filter panel's listeners when the camera initializes.
     */
    override fun onInitCamera() {
        MethodCollector.i(88167);
        filterPanelController.attachListeners();
        MethodCollector.o(88167);
    }

    /**
     * Resumes the filter panel guides on first initialization.
     */
    override fun onFirstInit() {
        MethodCollector.i(88168);
        filterPanelController.onResumeGuides();
        MethodCollector.o(88168);
    }

    /**
     * Tells the filter panel that it is shown.
     */
    override fun onSpecialEffectApplied() {
        MethodCollector.i(88150);
        filterPanelController.onPanelShown();
        MethodCollector.o(88150);
    }

    /**
     * Long video returns true, which bindFragment passes to setFragmentVisible when the preview is
     * shown.
     */
    override fun shouldDeleteLastFragmentOnShow(): Boolean {
        MethodCollector.i(88155);
        var shouldDeleteLastFragmentOnShow: Boolean = cameraTypeController.isLongVideoType();
        MethodCollector.o(88155);
        return shouldDeleteLastFragmentOnShow;
    }

    /**
     * After the base class applies the type, the ratio control is shown again in the sidebar or
     * the grid in settings. This undoes what a ratio-locked effect in applyEffect hid.
     */
    override fun applyEffectType(effectType: Int) {
        MethodCollector.i(88174);
        super.applyEffectType(effectType);
        if (AppSettings.needShowSideBar()) {
            sidebarController.setRatioVisible(true);
        } else {
            getSettingController().setGridVisible(true);
        }
        MethodCollector.o(88174);
    }

    /**
     * When the grid is disabled, mode 0 becomes 3. For example, mode 0 then gives ratio index 2
     * and RADIO_9_16.
     */
    public final fun setRatio(mode: Int) {
        var mode = mode;
        MethodCollector.i(88175);
        if (!GridStructHardCode.gridEnabled && mode == 0) {
            mode = 3;
        }
        val convertRatioIndex = convertRatioIndex(mode);
        // The ratio index is computed on the calling thread. The settings, sidebar and
        // preview-ratio updates run later on the UI thread.
        UiThreadUtils.post {
            MethodCollector.i(88183);
            getSettingController().setRatioIndex(convertRatioIndex);
            getSettingController().onGridChanged(mode, convertRatioIndex);
            if (AppSettings.needShowSideBar()) {
                sidebarController.setSidebarRadio(mode);
            }
            // The preview ratio is set only when the camera UI state and its previewRadio exist.
            // Otherwise the update is dropped.
            val radioForMode = getRadioForMode(mode);
            val cameraUiState = CameraSessionManager.getCameraUiState();
            val previewRadio = cameraUiState?.previewRadio;
            if (previewRadio != null) {
                previewRadio.setValue(radioForMode);
            }
            MethodCollector.o(88183);
        };
        MethodCollector.o(88175);
    }

    /**
     * Stores 1 for long video and 0 otherwise under config key 20001.
     */
    override fun onRecordModeChanged(longVideo: Boolean) {
        MethodCollector.i(88156);
        val configStorage = SysConfigStorage.getInstance();
        var recordMode: Int;
        if (longVideo) {
            recordMode = 1;
        } else {
            recordMode = 0;
        }
        configStorage.setInt(20001, recordMode);
        MethodCollector.o(88156);
    }

    /**
     * With the sidebar in use, the toggle goes only to the sidebar. applyEffectConfig's calls also
     * go through this routing.
     */
    override fun setBeautyEnabled(beautyEnabled: Boolean) {
        MethodCollector.i(88148);
        if (AppSettings.needShowSideBar()) {
            sidebarController.setBeautyEnabled(beautyEnabled);
        } else {
            super.setBeautyEnabled(beautyEnabled);
        }
        MethodCollector.o(88148);
    }

    override fun setStickerEnabled(stickerEnabled: Boolean) {
        MethodCollector.i(88149);
        if (AppSettings.needShowSideBar()) {
            sidebarController.setStickerEnabled(stickerEnabled);
        } else {
            super.setStickerEnabled(stickerEnabled);
        }
        MethodCollector.o(88149);
    }

    /**
     * Expands or collapses the filter panel. applyEffectConfig calls this when beauty mode
     * changes.
     */
    override fun onBeautyPanelChanged(beautyPanelOpened: Boolean) {
        MethodCollector.i(88153);
        filterPanelController.setPanelExpanded(beautyPanelOpened);
        MethodCollector.o(88153);
    }

    override fun setAutoSaveEnabled(autoSaveEnabled: Boolean) {
        MethodCollector.i(88146);
        if (AppSettings.needShowSideBar()) {
            sidebarController.setAutoSaveEnabled(autoSaveEnabled);
        } else {
            super.setAutoSaveEnabled(autoSaveEnabled);
        }
        MethodCollector.o(88146);
    }

    /**
     * 0 gives full screen, 1 gives 3:4, 2 gives 1:1, 3 gives 9:16, and any other mode gives 3:4.
     * This matches convertRatioIndex, which also treats unknown modes like mode 1.
     */
    fun getRadioForMode(mode: Int): VEPreviewRadio {
        return when(mode) {
            0 -> VEPreviewRadio.RADIO_FULL;
            1 -> VEPreviewRadio.RADIO_3_4;
            2 -> VEPreviewRadio.RADIO_1_1;
            3 -> VEPreviewRadio.RADIO_9_16;
            else -> VEPreviewRadio.RADIO_3_4;
        };
    }

    companion object {
        /**
         * Holds only a MethodCollector pair, so class loading does no other work.
         */
        init {
            MethodCollector.i(88178);
            MethodCollector.o(88178);
        }
    }
}

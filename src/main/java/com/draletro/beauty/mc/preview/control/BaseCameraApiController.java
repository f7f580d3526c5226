package com.draletro.beauty.mc.preview.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.corecamera.camera.CameraSupplier;
import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.corecamera.model.RecordInfo;
import com.bytedance.corecamera.model.RecordStartResult;
import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.corecamera.scene.RecordConfigListener;
import com.bytedance.corecamera.scene.RecorderCallback;
import com.bytedance.corecamera.result.PictureResult;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.corecamera.util.CameraMonitor;
import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.albumimport.GestureListenerAdapter;
import com.draletro.beauty.boost.BoostManager;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.lm.components.log.Logger;
import com.ss.android.vesdk.VEException;
import com.ss.android.vesdk.VERecorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera API of a preview page (main, creator, publish, shoot-same). It drives the camera
 * through the page's {@link CameraHandle}, keeps the recording and capture state, and leaves the
 * page-specific steps to the hooks its subclasses override. The sub-controllers are set by
 * PreviewInjector after construction.
 */
public abstract class BaseCameraApiController implements ICameraApiController {

    private static final String TAG = "BaseCameraApiController";

    /** A camera switch or record start within this many milliseconds of the last one is refused. */
    private static final long SWITCH_COOLDOWN_MS = 500L;

    private static final int PERMISSION_REQUEST_CODE = 1;

    private final CameraHandle cameraProvider;

    public CameraBgController cameraBgController;
    public ComposeCallback bridgeController;
    public PreviewStageController commonMcController;
    public ChildEventHandler deepLinkController;
    public ExposureController exposureController;
    public PermissionController permissionController;
    public ReportListener reportController;
    public SettingView settingController;
    public ShutterController shutterController;

    private final FlashAnimationController flashAnimationController = new FlashAnimationController();
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countdownCapture = this::takePictureWithCountdown;
    private final List<RecordListener> recordListeners = new CopyOnWriteArrayList<>();
    private final List<CameraApiListener> apiListeners = new CopyOnWriteArrayList<>();

    private FuFragment fragment;
    private CaptureResult lastCaptureResult;
    private EffectInfo2 currentEffect;
    private boolean recording;
    private boolean capturing;
    private boolean effectEnabled = true;
    private boolean previewEnabled = true;
    private boolean cameraEnabled = true;
    private boolean useCameraRatio;
    private boolean bgBlurOn;
    private boolean useLowerEffect = true;
    private boolean beautyEnabled = true;
    private boolean stickerEnabled = true;
    private boolean autoSaveEnabled;
    private boolean slideEnabled = true;
    private boolean torchEnabled;
    private boolean frontCamera = true;
    private long lastFrameTime;
    private long lastSwitchTime;
    private int recordType;
    private int orientation;
    private float smoothLevel;
    private boolean greenScreen;
    private float colorRatio;
    private boolean hdrEnabled;
    private CameraBgComponent.ShadeRefreshListener previewListener;

    public BaseCameraApiController(CameraHandle cameraProvider) {
        this.cameraProvider = cameraProvider;
    }

    public CameraHandle getCameraProvider() { return cameraProvider; }
    public CameraBgController getCameraBgController() { return cameraBgController; }
    public PreviewStageController getCommonMcController() { return commonMcController; }
    public ChildEventHandler getDeepLinkController() { return deepLinkController; }
    public PermissionController getPermissionController() { return permissionController; }
    public SettingView getSettingController() { return settingController; }
    public ShutterController getShutterController() { return shutterController; }
    public FlashAnimationController getFlashAnimationController() { return flashAnimationController; }

    // ---- hooks: every page overrides the ones it needs ----

    /** Called once the camera is set up; each page initialises its filter data here. */
    public abstract void onInitCamera();

    /** The record mode switched between long video and the short modes. */
    public abstract void onRecordModeChanged(boolean longVideo);

    /** Starts a record of the page's current type (the setting's ratio, camera index or record type). */
    public boolean startRecordForFlag(boolean tryOpenCamera, boolean deepLink) {
        return startRecord(0, tryOpenCamera, deepLink);
    }

    public boolean startRecordForFlag() { return startRecordForFlag(false, false); }

    /** Starts a record of the given type; the base starts it at once. */
    public boolean startRecord(int type, boolean tryOpenCamera, boolean deepLink) {
        if (recording || !isSwitchCooldownPassed()) {
            notifyStartRecordFail(type, tryOpenCamera, 3);
            return false;
        }
        startRealRecord();
        scheduleRecord(type, tryOpenCamera);
        return true;
    }

    /** A shutter press the long-video mode takes over; false lets the caller handle it. */
    public boolean isVideoBypassed() { return false; }
    public boolean isLongVideo() { return false; }
    /** Handed to CameraHandle.setFragmentVisible when the page shows the camera again: true drops the last recorded fragment. */
    public boolean shouldDeleteLastFragmentOnShow() { return true; }
    public boolean allowSingleTapFocus() { return true; }
    /** 0 when a capture can start; 3 when the camera can't, 4 when a panel is in the way. */
    public int getCaptureState() { return capturing || !recordAllowed() ? 3 : 0; }
    public int getCameraState() { return recording ? 1 : 0; }
    public void prepareCapture() {}
    /** Whether the page held the shutter back while preparing it (a locked effect's unlock prompt took the tap). */
    protected boolean isShutterHeld() { return false; }
    public void onCaptureCancelled() {}
    public void onFragmentResume(FuFragment fuFragment) { bindFragment(fuFragment, true); }
    /** hidePreview (a page covers the preview) tells the camera the fragment hides it (setFragmentInvisible); the base does nothing otherwise. */
    public void bindFragment(FuFragment fuFragment, boolean hidePreview) {
        if (effectEnabled && hidePreview && fuFragment != null) {
            cameraProvider.setFragmentInvisible(fuFragment);
        }
    }
    public void onEffectLoaded(EffectInfo2 effectInfo) {}
    public void onEffectUnloaded(EffectInfo2 effectInfo) {}
    public void applyEffectConfig(EffectInfo2 effectInfo) {}
    public void onTextStickerLoaded() {}
    public void onSpecialEffectApplied() {}
    public void onFirstInit() {}
    public void onStart() {}
    public void onStop() {}
    public void onPreviewStarted() {}
    public void onFilterPanelHidden() {}
    public void resetFilterPanel() {}
    public void onPauseMusic() {}
    public void onResumeMusic() {}
    public void onBeautyPanelOpen() {}
    public void onBeautyPanelClose() {}
    public void onBeautyPanelChanged(boolean beautyPanelOpened) {}
    public void onGestureStart() {}
    public void onGestureStop() {}
    public void onSettingsSync() {}
    public void postCameraStateOff() { cameraEnabled = false; }
    public void postCameraStateOn() { cameraEnabled = true; }

    /** Applies the effect and lets the page adjust its features to it. */
    public void applyEffect(EffectInfo2 info) {
        currentEffect = info;
        cameraProvider.setEffectData(info);
        applyEffectConfig(info);
        onEffectLoaded(info);
    }

    /** An effect type without effect data (e.g. 21, the beauty effect) replaces the current effect. */
    public void applyEffectType(int effectType) {
        if (currentEffect != null) {
            onEffectUnloaded(currentEffect);
        }
        currentEffect = null;
    }

    /** Lays the preview out at the ratio; the pages move their own views around it. */
    public void layoutPreviewAt(int ratioIndex, int x, int y, boolean landscape, boolean isNotchScreen) {
        cameraProvider.setRatio(ratioIndex);
    }

    public void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
        cameraProvider.setBeautyEnabled(beautyEnabled);
    }

    public void setStickerEnabled(boolean stickerEnabled) { this.stickerEnabled = stickerEnabled; }
    public void setAutoSaveEnabled(boolean autoSaveEnabled) { this.autoSaveEnabled = autoSaveEnabled; }

    // ---- state the pages read ----

    public boolean isCapturing() { return capturing; }
    public void setCapturing(boolean capturing) { this.capturing = capturing; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public void setLastFrameTime(long lastFrameTime) { this.lastFrameTime = lastFrameTime; }
    public boolean isEffectEnabled() { return effectEnabled; }
    public boolean isUseCameraRatio() { return useCameraRatio; }
    public void setUseCameraRatio(boolean useCameraRatio) { this.useCameraRatio = useCameraRatio; }
    public boolean isBgBlurOn() { return bgBlurOn; }
    public void setBgBlurOn(boolean bgBlurOn, float ratio) {
        this.bgBlurOn = bgBlurOn;
        setVirtualizeParams(bgBlurOn, ratio);
    }
    public void setUseLowerEffect(boolean useLowerEffect) { this.useLowerEffect = useLowerEffect; }
    public boolean isStickerEnabled() { return stickerEnabled; }
    public boolean isSlideEnabled() { return slideEnabled && previewEnabled; }
    public boolean isTorchAvailable() { return !frontCamera; }
    /** Whether the side bar's torch item shows on. */
    public Boolean isSideBarOn() { return getFlashState(); }
    public EffectInfo2 getCurrentEffect() { return currentEffect; }

    /** True once the last camera switch or record start is far enough behind. */
    public boolean isSwitchCooldownPassed() {
        return SystemClock.uptimeMillis() - lastSwitchTime >= SWITCH_COOLDOWN_MS;
    }

    private boolean recordAllowed() { return cameraEnabled && previewEnabled && isSwitchCooldownPassed(); }

    public void unregisterListeners() {
        recordListeners.clear();
        apiListeners.clear();
    }

    /** Tells the record listeners that a start of the given type failed with the code. */
    public void notifyStartRecordFail(int type, boolean tryOpenCamera, int code) {
        Logger.i(TAG, "start record failed, type = " + type + ", code = " + code);
        for (RecordListener listener : recordListeners) {
            listener.onRecordError(code, tryOpenCamera, type);
        }
        for (CameraApiListener listener : apiListeners) {
            listener.onStartRecordInterrupt(type, tryOpenCamera, code);
        }
    }

    /**
     * Starts the recorder now; its state comes back through the record listeners. The camera takes
     * a recording as a long video's segment when it is given the phone's rotation and direction,
     * and as a short video when both are -1.
     */
    public void startRealRecord() {
        recording = true;
        lastSwitchTime = SystemClock.uptimeMillis();
        boolean longVideo = isLongVideo();
        cameraProvider.startRecord(recordConfigListener, longVideo ? CameraMonitor.INSTANCE.getOffset() : -1,
                longVideo ? CameraMonitor.INSTANCE.getDirection() : -1, false, 1.0f, false, 20f, 750f);
    }

    /** Remembers the type of the record that has started and tells the listeners. */
    public void scheduleRecord(int type, boolean tryOpenCamera) {
        recordType = type;
        for (RecordListener listener : recordListeners) {
            listener.onRecordStart(type, tryOpenCamera);
        }
        for (CameraApiListener listener : apiListeners) {
            listener.onStartRecord(type, tryOpenCamera);
        }
    }

    /** The stop's own listener when the caller has none: the record's listener, given at its start, hears the end. */
    private static final RecordConfigListener NO_EXTRA_LISTENER = new RecordConfigListener() {
        @Override public void onRecordConfigChanged(CaptureResult captureResult) {}
        @Override public void onRecordStateChanged(RecordStartResult recordStartResult) {}
    };

    private final RecordConfigListener recordConfigListener = new RecordConfigListener() {
        @Override
        public void onRecordConfigChanged(CaptureResult captureResult) {
            lastCaptureResult = captureResult;
            for (RecordListener listener : recordListeners) {
                listener.onRecordStop(recordType, captureResult.getSuccess());
            }
            if (shutterController != null) {
                shutterController.onCameraResult(captureResult);
            }
        }

        @Override
        public void onRecordStateChanged(RecordStartResult recordStartResult) {
            if (!recordStartResult.getSuccess()) {
                recording = false;
                notifyStartRecordFail(recordType, false, 2);
            }
        }
    };

    // ---- ICameraApiController ----

    @Override public int getCameraFacing() { return frontCamera ? 1 : 0; }
    @Override public String[] getPermissions() {
        return new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
    }
    @Override public boolean isBusy() { return recording || capturing; }
    @Override public boolean isSupported() { return cameraProvider != null; }
    @Override public boolean isRecording() { return recording; }
    @Override public boolean isFrontCamera() { return frontCamera; }
    @Override public Boolean getFlashState() { return torchEnabled; }

    /** Asks for the camera and microphone through the bound fragment; the answer comes back to it. */
    @Override public void requestPermissions() {
        if (fragment != null && fragment.isAdded()) {
            fragment.requestPermissions(getPermissions(), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * A page binds itself to the camera; null (a camera type switch) only refreshes the camera's
     * state for the page already bound, which stays bound.
     */
    @Override public void bindFragment(FuFragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
        }
        bindFragment(fragment, fragment != null);
    }

    @Override public void showTip(String text, long duration, boolean triangleCenter) {
        Logger.d(TAG, "showTip " + text);
    }

    @Override public void onDestory() {
        countdownHandler.removeCallbacks(countdownCapture);
        unregisterListeners();
        fragment = null;
    }

    @Override public void onPause() {
        onStop();
        postCameraStateOff();
    }

    /** The page is back in its preview: the camera fragment turns visible again (bindFragment's visible half). */
    @Override public void onResume() {
        onStart();
        postCameraStateOn();
        bindFragment(fragment, false);
    }

    /** The switch-camera call (the switch button's and the double tap's): the camera turns to its other side. */
    @Override public void switchCamera() {
        switchCameraFacing();
        onInitCamera();
    }
    /** The camera handle has no smoothing or HDR switch: both are kept here until it has. */
    @Override public void setSmoothLevel(float level) { smoothLevel = level; }
    @Override public void guideVisible(boolean visible) { slideEnabled = !visible; }
    /**
     * A panel's strength bar moved (the effect id and its strength in percent, PanelCallback's
     * (long, int) item change): the effect engine takes the strength.
     */
    @Override public void setEffectLevel(long effectId, int level) { cameraProvider.setEffectLevel(effectId, level); }
    /**
     * A panel item's stored level changed (its detail type and effect id, PanelCallback's (int,
     * long) item change): the effect engine takes that type's stored levels.
     */
    @Override public void applyStoredLevels(int detailType, long effectId) { cameraProvider.applyStoredLevels(detailType, effectId); }

    @Override public void stopRecord(RecordConfigListener listens, boolean seamlessRecord) {
        if (!recording) {
            return;
        }
        cameraProvider.stopRecord(seamlessRecord, listens != null ? listens : NO_EXTRA_LISTENER);
        recording = false;
        for (RecordListener listener : recordListeners) {
            listener.onStopRecord(seamlessRecord);
        }
        for (CameraApiListener listener : apiListeners) {
            listener.onStopRecord(true);
        }
    }

    public void stopRecord() { stopRecord(null, true); }

    @Override public void setHdrEnabled(boolean hdr2Enabled) { hdrEnabled = hdr2Enabled; }

    /** Takes a picture when the page is ready for it; false when it refused. */
    @Override public boolean takePictureWithCountdown() {
        int captureState = getCaptureState();
        if (captureState != 0) {
            for (CameraApiListener listener : apiListeners) {
                listener.onStartCaptureInterrupt(0, true, captureState);
            }
            return false;
        }
        capturing = true;
        for (CameraApiListener listener : apiListeners) {
            listener.onStartShutter(0, true);
        }
        prepareCapture();
        if (isShutterHeld()) {
            cancelCountdown();
            return false;
        }
        BoostManager.INSTANCE.boostForTakePicture();
        cameraProvider.takePicture(new RecorderCallback() {
            @Override public void onRecorderReady() {}
            @Override public void onRecorderStop() { capturing = false; }
            @Override public void onRecorderRelease() {}

            /**
             * The picture is bound before the camera has handed over its pixels (the pre-jump):
             * they are awaited off the main thread and the result goes to the page on it.
             */
            @Override public void bindRecorder(RecordInfo recordInfo) {
                capturing = false;
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    Bitmap bitmap = recordInfo.getPayload() != null ? recordInfo.getPayload().getBitmapAndData().first : null;
                    main.post(() -> {
                        PictureResult result = bitmap != null ? new PictureResult(bitmap) : null;
                        if (result != null) {
                            // How it was taken, and the preview's margins and height as the video path takes them.
                            result.setPhoneDirection(recordInfo.getPhoneDirection());
                            result.setOrigDegress(recordInfo.getOrigDegress());
                            result.setCameraRatio(recordInfo.getCameraRatio());
                            result.setPreviewScale(recordInfo.getWidthScale());
                            result.setWidth(cameraBgController.getCameraBgTopH(false));
                            result.setHeight(cameraBgController.getCameraBgBottomH(false));
                            result.setPreviewH(cameraBgController.getCameraViewHeight(false));
                        }
                        if (bridgeController != null) {
                            bridgeController.onPictureComposeFinish(bitmap != null, result);
                        }
                    });
                }, "picture-result").start();
            }
        });
        return true;
    }

    @Override public void cancelCountdown() {
        countdownHandler.removeCallbacks(countdownCapture);
        capturing = false;
        onCaptureCancelled();
    }

    @Override public void setOrientation(int deviceOrientation) { orientation = deviceOrientation; }
    /**
     * The page enters its preview: the camera fragment turns visible, which runs the camera work
     * queued until then (its first frame marks the preview ready); no recorded segment is dropped.
     */
    @Override public void startPreview() {
        cameraProvider.startPreview();
        cameraProvider.setFragmentVisible(false);
    }
    @Override public void stopPreview() { cameraProvider.stopPreview(); }
    @Override public void addRecordListener(RecordListener listener) { recordListeners.add(listener); }
    @Override public void removeRecordListener(RecordListener listener) { recordListeners.remove(listener); }
    @Override public void addListener(CameraApiListener listener) { apiListeners.add(listener); }
    @Override public void removeListener(CameraApiListener listener) { apiListeners.remove(listener); }

    /** Kept for the background cut-out; the camera handle has no colour-ratio entry yet. */
    @Override public void setColorRatio(boolean trueGreenFalseBlue, float colorRatio) {
        this.greenScreen = trueGreenFalseBlue;
        this.colorRatio = colorRatio;
    }
    @Override public void setEffect(EffectInfo2 info) { applyEffect(info); }
    @Override public void enableBeauty() { setBeautyEnabled(true); }
    @Override public void disableBeauty() { setBeautyEnabled(false); }
    @Override public void resetFilter() { cameraProvider.setEffectText(null); }
    @Override public void setFilterPath(String filterPath) { cameraProvider.setEffectText(filterPath); }
    @Override public void setMirror(boolean mirror) { cameraProvider.setMirrorEnabled(mirror); }
    @Override public void setGridEnabled(boolean enabled) { slideEnabled = !enabled; }
    @Override public void setSoundEnabled(boolean enabled) { cameraProvider.setSoundEnabled(enabled); }

    @Override public void setTorchEnabled(boolean enabled) {
        torchEnabled = enabled;
        cameraProvider.switchLight(enabled, true);
    }

    @Override public void setBgBlur(boolean isOn, float blurLevel) { cameraProvider.setBgBlur(isOn, blurLevel); }
    @Override public void setExposure(float exposure, int level) { cameraProvider.setExposure(exposure, level); }

    @Override public void switchCameraFacing() {
        if (!isSwitchCooldownPassed() || recording) {
            return;
        }
        lastSwitchTime = SystemClock.uptimeMillis();
        frontCamera = !frontCamera;
        cameraProvider.switchCamera();
    }

    @Override public void toggleFlash() {
        cameraProvider.setFlashMode(torchEnabled ? FlashMode.OFF : FlashMode.ON);
        torchEnabled = !torchEnabled;
    }

    @Override public boolean startRecord(boolean audioEnabled, boolean seamlessRecord) {
        return startRecordWithMode(recordType, audioEnabled, seamlessRecord);
    }

    @Override public boolean startRecordWithMode(int mode, boolean audioEnabled, boolean seamlessRecord) {
        return startRecord(mode, audioEnabled, seamlessRecord);
    }

    /**
     * The page's views are bound: the camera's gesture layer hands a tap on the preview to the
     * camera (focus and metering there, the focus ring) and shows the exposure bar beside it; with
     * touch to take on (20092) and nothing recording, it takes a picture as the shutter does; a side
     * swipe goes to the page's left/right slide.
     */
    @Override public void bindView(Activity activity, View coreBedView) {
        cameraProvider.setGestureLsn(new GestureListenerAdapter() {
            @Override public boolean onSingleTapUp(MotionEvent event) {
                if (!allowSingleTapFocus()) {
                    return false;
                }
                cameraProvider.dispatchMotionEvent(event);
                if (exposureController != null) {
                    exposureController.showExposureBar();
                }
                if (!recording && SysConfigStorage.getInstance().getInt(20092, 0) == 1) {
                    setFocusMode(settingController != null ? settingController.getCameraIndex() : 0, true);
                }
                return true;
            }
            @Override public void onSwipeLeft() { onGestureStart(); }
            @Override public void onSwipeRight() { onGestureStop(); }
        });
    }
    @Override public void resetPreview() { cameraProvider.clearCallbacks(); }

    /**
     * The shutter's tap and the page's shutter keys call this with the countdown setting in seconds
     * (SettingView.getCameraIndex: 0, 3 or 7) and whether a tap started it: the picture is taken
     * once the countdown has run out; false when the page refuses a picture now.
     */
    @Override public boolean setFocusMode(int faceFirst, boolean manual) {
        if (faceFirst <= 0) {
            return takePictureWithCountdown();
        }
        if (getCaptureState() != 0) {
            return takePictureWithCountdown();
        }
        countdownHandler.removeCallbacks(countdownCapture);
        countdownHandler.postDelayed(countdownCapture, faceFirst * 1000L);
        return true;
    }

    @Override public void openCamera() { cameraProvider.deleteLastFragment(); }
    @Override public void closeCamera() { cameraProvider.stopPreview(); }
    @Override public void setPreviewListener(CameraBgComponent.ShadeRefreshListener listener) { previewListener = listener; }

    /** The stand-in preview has its frame at the new ratio once laid out: the shade's waiting bar animation starts. */
    @Override public void updateLayout(int cutoutHeight, int topMargin, int miniPaintHeight, boolean flipVertical,
                                       boolean withTakePhotoGuide) {
        layoutPreviewAt(cameraProvider.getPreviewRatio(), 0, topMargin, flipVertical, cutoutHeight > 0);
        if (previewListener != null) {
            previewListener.onShadeRefresh();
        }
    }

    @Override public void setPreviewDataCallback(CameraSupplier.PreviewDataCallback callback) {
        cameraProvider.setPreviewCallback(callback);
    }

    @Override public void restorePreview() { cameraProvider.deleteLastFragment(); }
    @Override public void onPageReturned() { capturing = false; }
    @Override public void resetActionType() { applyEffectType(0); }
    @Override public void setEffectEnabled(boolean enabled) { effectEnabled = enabled; }
    @Override public void setVirtualizeParams(boolean enabled, float ratio) {}
    @Override public void refresh() { onSettingsSync(); }
    @Override public void setPreviewEnabled(boolean enabled) { previewEnabled = enabled; }
    @Override public void setCameraEnabled(boolean enabled) { cameraEnabled = enabled; }
    @Override public boolean isCameraReady() { return cameraProvider.isCameraReady(); }
    @Override public void setCameraMode(int mode) { onRecordModeChanged(mode == 1); }
    @Override public void onLongVideoStart() { onRecordModeChanged(true); }

    @Override public void onLongVideoReset() {
        VERecorder recorder = cameraProvider.getRecorder();
        if (recorder != null) {
            try {
                recorder.clearAllFrags();
            } catch (VEException e) {
                Logger.e(TAG, "clear segments failed: " + e.getMessage());
            }
        }
        onRecordModeChanged(false);
    }

    @Override public void deleteLastSegment() {
        VERecorder recorder = cameraProvider.getRecorder();
        if (recorder != null) {
            try {
                recorder.deleteLastFrag();
            } catch (VEException e) {
                Logger.e(TAG, "delete last segment failed: " + e.getMessage());
            }
        }
    }

    @Override public String[] concatSegments() {
        VERecorder recorder = cameraProvider.getRecorder();
        if (recorder == null) {
            return null;
        }
        try {
            return recorder.concat();
        } catch (VEException e) {
            Logger.e(TAG, "concat segments failed: " + e.getMessage());
            return null;
        }
    }

    @Override public boolean isRecordingMp4Enabled() { return lastCaptureResult != null && lastCaptureResult.getEnableRecordingMp4(); }
}

/*
 * Stand-in for the video engine's native recorder base: every operation the recorder front end
 * (VERecorder) hands on, with plain defaults (0 for done, nothing produced); TERecorder overrides
 * what the camera preview needs.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.view.Surface;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.medialib.presenter.VEVideoController;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.ICameraPreview;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.effect.IEffect;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;

import com.ss.android.vesdk.VERecorder.*;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class TERecorderBase {
    protected Context mContext;
    protected VERecorderResManager mResManager;
    protected VERenderView mRenderView;
    protected VECameraSettings mCameraSettings;
    protected int mPreviewRadioMode = VEPreviewRadio.RADIO_FULL.ordinal();
    protected VESize mRenderViewSize;
    protected boolean mRenderViewSizeChanged;

    public TERecorderBase(Context context, VERecorderResManager resManager, VERenderView renderView) {
        mContext = context;
        mResManager = resManager;
        mRenderView = renderView;
        if (renderView != null) {
            mRenderViewSize = new VESize(renderView.getWidth(), renderView.getHeight());
        }
    }

    public EnigmaResult getEnigmaResult() { return null; }
    public ICameraCapture detachCameraCapture() { return null; }
    public ICameraCapture getCurrentCameraCapture() { return null; }
    public IEffect getEffect() { return null; }
    public MediaRecordPresenter getInternalRecorder() { return null; }
    public String getComposerNodePaths() { return null; }
    public String getDuetAudioPath() { return null; }
    public String getResourceMultiViewTag(String p0) { return null; }
    public String[] getRecordedVideoPaths() { return null; }
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() { return null; }
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() { return null; }
    public VEFrame getFrameByConfig(VERecorder.FrameConfig frameConfig) { return null; }
    public VERecordMode getCurRecordMode() { return null; }
    public VEVideoController getVideoController() { return null; }
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) { return false; }
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) { return false; }
    public boolean isSupportedExposureCompensation() { return false; }
    public boolean posInReactionRegion(int viewPosx, int viewPosy) { return false; }
    public boolean previewDuetVideo() { return false; }
    public boolean processTouchEvent(VETouchPointer touchPointer, int touchOrientation) { return false; }
    public boolean setReactionMaskImagePath(String path, boolean ifScaleToFitCamera) { return false; }
    public boolean setSharedTextureStatus(boolean status) { return false; }
    public boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean suspend) { return false; }
    public float getCameraFps() { return 0; }
    public float getComposerNodeValue(String nodes, String tag) { return 0; }
    public float getFilterIntensity(String filterPath) { return 0; }
    public float getMaxZoom() { return 0; }
    public float getPreviewDropFps() { return 0; }
    public float getPreviewRenderFps() { return 0; }
    public float getReactionWindowRotation() { return 0; }
    public float getRecordRenderDropFps() { return 0; }
    public float getRecordRenderFps() { return 0; }
    public float getRecordWriteFps() { return 0; }
    public float queryShaderStep() { return 0; }
    public float rotateReactionWindow(float angle) { return 0; }
    public float[] getAECSuggestVolume() { return null; }
    public int addTrack(int p0, VETrackParams p1) { return 0; }
    public int animateImageToPreview(final String imageId, final String json) { return 0; }
    public int appendComposerNodes(String[] nodes, int nums) { return 0; }
    public int changeRenderSize(VESize p0) { return 0; }
    public int changeSurface(Surface surface) { return 0; }
    public int clearDisplay(int p0) { return 0; }
    public int concat(String procListPath, String dstPath, int clearWaterMark, String clearWaterMarkImg, String soundTransfer) { return 0; }
    public int concat(String procListPath, String dstPath, int clearWaterMark, String clearWaterMarkImg, String soundTransfer, int videoFrameRate) { return 0; }
    public int deleteFrag(int p0) { return 0; }
    public int getLastRecordFrameNum() { return 0; }
    public int getMicState() { return 0; }
    public int getPreviewFrame(VEGetFrameSettings p0) { return 0; }
    public int getPreviewLagCount() { return 0; }
    public int getPreviewLagMaxDuration() { return 0; }
    public int getPreviewLagTotalDuration() { return 0; }
    public int getRecordCount() { return 0; }
    public int getRecordLagCount() { return 0; }
    public int getRecordLagMaxDuration() { return 0; }
    public int getRecordLagTotalDuration() { return 0; }
    public int getRecordStatus() { return 0; }
    public int getSlamFaceCount() { return 0; }
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, String dir, String musicDir) { return 0; }
    public int init(ICameraCapture cameraCapture, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String dir, String musicDir) { return 0; }
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings, String dir, String musicDir) { return 0; }
    public int initFollowingShot(String p0, String p1) { return 0; }
    public int pausePrePlay() { return 0; }
    public int pauseRender() { return 0; }
    public int processTouchEvent(float screenPosX, float screenPosY) { return 0; }
    public int queryZoomAbility() { return 0; }
    public int reloadComposerNodes(String[] nodes, int nums) { return 0; }
    public int removeComposerNodes(String[] nodes, int nums) { return 0; }
    public int removeTrack(int p0, int p1) { return 0; }
    public int replaceComposerNodes(String[] oldNodes, int oldNums, String[] newNodes, int newNums) { return 0; }
    public int setAlgorithmPreConfig(int algoMode, int flag) { return 0; }
    public int setBeautyFace(int beautyType, String resPath) { return 0; }
    public int setBeautyFaceIntensity(float smooth, float white) { return 0; }
    public int setBeautyIntensity(int effectType, float intensity) { return 0; }
    public int setComposerMode(int mode, int flag) { return 0; }
    public int setComposerNodes(String[] nodes, int nums) { return 0; }
    public int setComposerResourcePath(String resPath) { return 0; }
    public int setDisplaySettings(VEDisplaySettings p0) { return 0; }
    public int setEffectMaxMemoryCache(int size) { return 0; }
    public int setEnableAEC(boolean p0) { return 0; }
    public int setFaceMakeUp(String resPath) { return 0; }
    public int setFaceMakeUp(String resPath, float lipIntensity, float blusherIntensity) { return 0; }
    public int setFaceReshape(String resPath, float lantiIntensity, float shouIntensity) { return 0; }
    public int setFilter(String resPath, float intensity, boolean useFilterResIntensity) { return 0; }
    public int setFilterNew(String resPath, float intensityLeft) { return 0; }
    public int setFollowingShotWindowLocation(int p0, int p1, int p2, int p3) { return 0; }
    public int setLandscape(int p0, int p1, int p2) { return 0; }
    public int setMaleMakeupState(boolean isOn) { return 0; }
    public int setRecordBGM(String path, long inPoint, long outPoint, int repeat) { return 0; }
    public int setReshapeIntensity(int algoType, float intensity) { return 0; }
    public int setReshapeIntensityDict(Map<Integer, Float> intensityDict) { return 0; }
    public int setReshapeParam(String path, Map<Integer, Float> dict) { return 0; }
    public int setReshapeResource(String res) { return 0; }
    public int setSkinTone(String resPath) { return 0; }
    public int setSkinToneIntensity(float intensity) { return 0; }
    public int setSlamFace(Bitmap p0) { return 0; }
    public int setVEEffectParams(VEEffectParams veEffectParams) { return 0; }
    public int shotScreen(String strFilename, int w, int h, boolean bRestart, boolean cancel, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback) { return 0; }
    public int shotScreen(final String strFilename, final int w, final int h, final boolean bRestart, boolean cancel, final Bitmap.CompressFormat format, final VERecorder.IShotScreenCallback callback, boolean enableDepthOfField) { return 0; }
    public int shotScreen(final int w, final int h, final boolean bRestart, boolean cancel, final VERecorder.IBitmapShotScreenCallback iBitmapShotScreenCallback) { return 0; }
    public int shotScreen(int w, int h, boolean bRestart, VERecorder.IBitmapShotScreenCallback bitmapCallback, boolean cancel, VERecorder.IVEFrameShotScreenCallback frameCallback) { return 0; }
    public int slamDeviceConfig(boolean isPano, boolean rotateEffect, boolean is360Degree, boolean showScanEffect) { return 0; }
    public int slamGetTextBitmap(final VERecorder.OnARTextBitmapCallback callback) { return 0; }
    public int slamGetTextLimitCount(VERecorder.OnARTextCallback callback) { return 0; }
    public int slamGetTextParagraphContent(VERecorder.OnARTextCallback callback) { return 0; }
    public int slamNotifyHideKeyBoard(boolean hasBtn) { return 0; }
    public int slamProcessDoubleClickEvent(float x, float y) { return 0; }
    public int slamProcessIngestAcc(double x, double y, double z, double timeStamp) { return 0; }
    public int slamProcessIngestGra(double x, double y, double z, double timeStamp) { return 0; }
    public int slamProcessIngestGyr(double x, double y, double z, double timeStamp) { return 0; }
    public int slamProcessIngestOri(double[] values, double timeStamp) { return 0; }
    public int slamProcessPanEvent(float posX, float posY, float displacementX, float displacementY, float curVelocity) { return 0; }
    public int slamProcessRotationEvent(float x, float y) { return 0; }
    public int slamProcessScaleEvent(float x, float y) { return 0; }
    public int slamProcessTouchEventByType(int actionType, float pointX, float pointY, int pointI) { return 0; }
    public int slamSetInputText(String extra, int start, int before, String source) { return 0; }
    public int slamSetLanguage(String language) { return 0; }
    public int startPrePlay(VEPrePlayParams p0) { return 0; }
    public int startRecord(String dir, String audio, float speed) { return 0; }
    public int startRecord(float speed) { return 0; }
    public int startRecord(float speed, VEVideoEncodeSettings videoEncodeSettings) { return 0; }
    public int startRender() { return 0; }
    public int stopPrePlay(VEListener.VECallListener p0) { return 0; }
    public int stopRecord() { return 0; }
    public int stopRecord(VEListener.VECallListener listener) { return 0; }
    public int startRecord(String fileName, float speed) { return 0; }
    public int tryRestore(String videoPath, int originW, int originH, int destW, int destH) { return 0; }
    public void concatAsync(String videoPath, String audioPath, int persetId, String numFilter, String speedFilter, VEListener.VECallListener listener, int concatRegionWidth) { }
    public void setCaptureMirror(int mode) { }
    public void startCameraPreview(ICameraPreview preview) { }
    public void setDeviceRotation(float[] rotationMat, double timeStamp) { }
    public int stopPreview(boolean releaseCamera) { return 0; }
    public int stopRecord(boolean storeAudio) { return 0; }
    public int switchCameraMode(int mode) { return 0; }
    public int switchEffect(VEEffectFilterParam p0) { return 0; }
    public int tryRestore(List<VETimeSpeedModel> timeSpeedModels, String bgm, int inPoint, int repeat) { return 0; }
    public int updateClipsTimelineParam(int p0, int p1, Map<Integer, VEClipTimelineParam> p2) { return 0; }
    public int updateComposerNode(String node, String key, float value) { return 0; }
    public int updateTrack(int p0, int p1, VETrackParams p2) { return 0; }
    public int[] checkComposerNodeExclusion(String exNode, String node) { return null; }
    public int[] checkComposerNodeExclusion(String nodeTag1, String exNode, String node) { return null; }
    public int[] getReactRegionInRecordVideoPixel() { return null; }
    public int[] getReactRegionInViewPixel() { return null; }
    public int[] getReactionPosMarginInViewPixel() { return null; }
    public int[] scaleReactionWindow(float ratio) { return null; }
    public int[] updateReactionRegion(int centerX, int centerY, int width, int height, float rotation) { return null; }
    public long getEndFrameTime() { return 0; }
    public long getPrePlayTimeStamp() { return 0; }
    public long getSegmentAudioUS() { return 0; }
    public long getSegmentFrameTimeUS() { return 0; }
    public void addLandMarkDetectListener(VELandMarkDetectListener p0) { }
    public void addSlamDetectListener(VESlamDetectListener p0) { }
    public void addSticker(Bitmap bitmap, int x, int y) { }
    public void attachCameraCapture(ICameraCapture p0) { }
    public void attachCameraSettings(VECameraSettings p0) { }
    public void capture(int mode, boolean flash, boolean autoResume, VERecorder.ILightSoftCallback softCallback, VERecorder.IBitmapCaptureCallback callback) { }
    public void capture(int w, int h, int light, boolean autoResume, boolean hasResume, final VERecorder.ILightSoftCallback lightSoftCallback, final VERecorder.IBitmapCaptureCallback iBitmapCaptureCallback) { }
    public void changeCamera() { }
    public void changeCamera(final VECameraSettings.CAMERA_FACING_ID cameraFacing) { }
    public void changeDuetVideo(String videoPath, String audiopath) { }
    public void changeRecordMode(VERecordMode recordMode) { }
    public int changeResManager(VERecorderResManager p0) { return 0; }
    public void changeVideoOutputSize(int p0, int p1) { }
    public void chooseAreaFromRatio34(float p0) { }
    public void chooseSlamFace(int p0) { }
    public void clearAllFrags() { }
    public void clearLandMarkDetectListener() { }
    public void clearSticker() { }
    public void closeFollowingShotWindow() { }
    public void deleteLastFrag() { }
    public void downExposureCompensation() { }
    public void enableAudio(boolean enable) { }
    public void enableAudioRecorder(boolean p0) { }
    public void enableDuetMicRecord(boolean enable) { }
    public void enableEffect(boolean enable) { }
    public void enableEffectAmazing(boolean p0) { }
    public void enableFaceBeautifyDetect(int mode) { }
    public void enableFaceExtInfo(int model) { }
    public void enablePBO(boolean p0) { }
    public void enableRecordBGMToMp4(boolean p0) { }
    public void enableRecordingMp4(boolean enable) { }
    public void enableScan(boolean enable, long scan_id) { }
    public void enableSceneRecognition(boolean enable) { }
    public void enableSkeletonDetect(boolean bDetect) { }
    public void enableSmartBeauty(boolean enable) { }
    public void enableStickerRecognition(boolean enable) { }
    public void enableWaterMark(boolean p0) { }
    public void forceFirstFrameHasEffect(boolean p0) { }
    public void handleEffectAudio(boolean p0, long p1) { }
    public void handleEffectAudioPlay(boolean start) { }
    public void initDuet(VEDuetSettings p0) { }
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) { }
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) { }
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) { }
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) { }
    public void initHandDetectExtParam(VEHandDetectExtParam param) { }
    public void initReact(VEReactSettings p0) { }
    public void onDestroy() { }
    public void onPause() { }
    public void onResume() { }
    public void openFollowingShotWindow() { }
    public void pauseEffectAudio(boolean mute) { }
    public void pauseRenderAsync(VEListener.VECallListener listener) { }
    public void preventTextureRender(boolean prevent) { }
    public void recoverCherEffect(VECherEffectParam param) { }
    public void regEffectAlgorithmCallback(final VERecorder.VEEffectAlgorithmCallback effectAlgorithmCallback) { }
    /** No distortion effect is loaded in the stand-in engine, so there is nothing to report. */
    public void fetchDistortionInfo(VERecorder.VEDistortionInfoCallback callback) { }

    /**
     * The face and smart-beauty detectors' listeners: the engine calls them with each frame's
     * result; the stand-in has no detector and keeps them for whoever stands in for it.
     */
    public VERecorder.VEFaceInfoCallback faceInfoCallback;
    public VESmartBeautyCallback smartBeautyCallback;

    public void regFaceInfoCallback(final VERecorder.VEFaceInfoCallback faceInfoCallback) { this.faceInfoCallback = faceInfoCallback; }
    public void regHandDetectCallback(int[] keys, VERecorder.VEHandDetectCallback callback) { }
    public void regSceneDetectCallback(VESceneDetectCallback p0) { }
    public void regSkeletonDetectCallback(VESkeletonDetectCallback p0) { }
    public void regSmartBeautyCallback(VESmartBeautyCallback p0) { smartBeautyCallback = p0; }
    public void registerCherEffectParamCallback(VERecorder.VECherEffectParamCallback cb) { }
    public void releaseGPUResources() { }
    public void releaseGPUResourcesAsync(VEListener.VECallListener p0) { }
    public void removeFaceInfoCallback(VEFaceInfoCallback p0) { }
    public void removeLandMarkDetectListener(VELandMarkDetectListener p0) { }
    public void removeSlamDetectListener(VESlamDetectListener p0) { }
    public void renderFrame(VEFrame p0, VEGetFrameSettings p1) { }
    public void renderFrame(VEFrame p0, int p1, int p2, VEFrameRenderCallback p3) { }
    public void sendEffectMsg(int msgId, long arg1, long arg2, String arg3) { }
    public void setAlgorithmChangeMsgEnable(int p0, boolean p1) { }
    public void setAudioRecordStateCallback(VEListener.VEAudioRecordStateCallback p0) { }
    public void setAudioRecorderStateListener(VEListener.VEAudioRecorderStateListener p0) { }
    public void setBgmMute(boolean p0) { }
    public void setCameraClose(boolean p0) { }
    public void setCameraFirstFrameOptimize(boolean enable) { }
    public void setCameraStateListener(VEListener.VECameraStateExtListener p0) { }
    public void setCameraZoomListener(VECameraZoomListener p0) { }
    public void setCaptureMirror(boolean isCaptureMirror) { }
    public void setCaptureResize(boolean p0, int[] p1, int[] p2) { }
    public void setClientState(int p0) { }
    public void setCommonCallback(VECommonCallback p0) { }
    public void setCustomVideoBg(String backgrouondVideoPath, String foregroundVideoPath, String foregroundAudioPath) { }
    public void setDLEEnable(boolean enable) { }
    public void setDetectInterval(int p0) { }
    public void setDetectListener(final VERecorder.DetectListener listener, int type) { }
    public void setDeviceRotation(float[] anglesValue) { }
    public void setDropFrame(int vLen) { }
    public void setDuetVideoCompleteCallback(final Runnable runnable) { }
    public void setEffectBgmEnable(boolean enable) { }
    public void setEffectMessageListener(MessageCenter.Listener listener) { }
    public void setEffectSlamEnable(boolean p0) { }
    public void setEnableDuetV2(boolean enable) { }
    public void setExposureCompensation(int p0) { }
    public void setFilter(String filterLeftPath, String filterRightPath, float filterPosition) { }
    public void setFilterNew(String filterLeftPath, String filterRightPath, float filterPosition, float intensityLeft, float intensityRight) { }
    public void setFocus(VEFocusSettings focusSettings) { }
    public void setFocus(float x, float y) { }
    public void setFocus(float x, float y, int surfaceWidth, int surfaceHeight) { }
    public void setFocusWithFaceDetect() { }
    public void setFocusWithFaceDetect(VEFocusSettings p0) { }
    public void setForceAlgorithmExecuteCount(int n) { }
    public void setHandDetectLowpowerEnable(boolean p0) { }
    public void setImageExposure(float p0) { }
    public void setLargeMattingModelEnable(boolean use) { }
    public void setMusicNodes(String p0) { }
    public void setOnErrorListener(VECommonCallback p0) { }
    public void setOnFrameAvailableListenerExt(final VERecorder.OnFrameAvailableListenerExt onFrameAvailableListenerExt) { }
    public void setOnInfoListener(VECommonCallback p0) { }
    public void setPaddingBottomInRatio34(float p0) { }
    public void setPreviewDuetVideoPaused(boolean stop) { }
    public void setPreviewRadioListener(VEPreviewRadioListener p0) { }
    public void setPreviewRatio(int ratioType, float ratio, VESize previewSize, VESize renderSize) { }
    public void setPreviewRotation(int degree) { }
    public void setReactPosMarginInVideoRecordPixel(int x, int y, int w, int h) { }
    public void setReactionBorderParam(int style, int rgba) { }
    public void setRecordMaxDuration(long p0) { }
    public void setRecorderPreviewListener(VEListener.VERecorderPreviewListener p0) { }
    public void setRecorderStateListener(VEListener.VERecorderStateListener p0) { }
    public void setRenderCacheString(String key, String json) { }
    public void setRenderCacheTexture(String name, String texturePath) { }
    public void setSATZoomListener(VESATZoomListener p0) { }
    public void setScanArea(float x, float y, float width, float height) { }
    public void setShaderZoomListener(VEShaderZoomListener p0) { }
    public void setStickerRequestCallback(IStickerRequestCallback callback) { }
    public void setSwapDuetRegion(boolean isSwap) { }
    public int addPipRenderTarget(Surface surface, int width, int height, Bitmap icon, boolean swapMain) { return 0; }
    public int swapMainAndPipRenderTarget(boolean swap) { return 0; }
    public void setSwapReactionRegion(boolean swap) { }
    public void setTakePictureListener(ITakePictureListener p0) { }
    public void setVideoBgSpeed(double speed) { }
    public void setVideoEncodeRotation(int p0) { }
    public void setVolume(VEVolumeParam volumeParam) { }
    public void setWaterMark(VEWatermarkParam p0) { }
    public void startAudioRecorder() { }
    public void startCameraFaceDetect() { }
    public void startCameraPreview() { }
    public void startPreview(Surface surface) { }
    public void startPreviewAsync(Surface surface, VEListener.VECallListener callListener) { }
    public void startRecordAsync(float speed, VEListener.VECallListener callListener) { }
    public void startRenderAsync(VEListener.VECallListener listener) { }
    public void startShaderZoom(float scale) { }
    public void startZoom(float zoom) { }
    public void stopAudioRecorder() { }
    public void stopCameraFaceDetect() { }
    public void stopCameraPreview() { }
    public void stopPreview() { }
    public void stopPreviewAsync(VEListener.VECallListener callListener) { }
    public void stopRecordAsync(VEListener.VECallListener callListener) { }
    public void stopZoom() { }
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) { }
    public void switchTorch(boolean on) { }
    public void tryRestoreAsync(List<VETimeSpeedModel> p0, String p1, int p2, int p3, VEListener.VECallListener p4) { }
    public void unRegFaceInfoCallback() { faceInfoCallback = null; }
    public void unRegHandDetectCallback() { }
    public void unRegSkeletonDetectCallback() { }
    public void unRegSmartBeautyCallback() { smartBeautyCallback = null; }
    public void unregEffectAlgorithmCallback() { }
    public void unregSceneDetectCallback() { }
    public void upExposureCompensation() { }
    public void updateAlgorithmRuntimeParam(int type, float value) { }
    public void updateCameraOrientation() { }
    public void updateRotation(float roll, float pitch, float heading) { }
    public void useMusic(boolean enable) { }
    public VERenderView getRenderView() {
        return mRenderView;
    }

    public void configStyleResourceFinder(AssetManager assetManager) { }
    public void setUseMultiPreviewRatio(boolean useMultiRatio) { }
    public boolean changePreviewSize(VESize previewSize) { return false; }
    public int clearDisplayColor(int r, int g, int b, int a) { return 0; }
    public void capture(VECaptureRequest request) { }
    public void setOnPreviewDataCallbackListener(VERecorder.OnPreviewDataCallbackListener listener) { }
    public Object getStyleProxy() { return null; }
    public Object getStyleAudioProxy() { return null; }
}

/*
 * Wraps one recording engine, a TERecorderBase built by TERecordFactory from the context, the
 * resource manager and an optional render view, behind a public recorder API, and passes most
 * calls straight through to it. Around many calls it adds argument checks and normalisation, such
 * as clamping filter intensities, reducing angles modulo 360 and ignoring out-of-range ratios. It
 * also reports analytics through ApplogUtils, MonitorUtils and TEMonitor, usually after the engine
 * call so that the result code can be included. The resource manager supplies the segment
 * directory to init and fresh output paths to concat. setPreviewRatio is the one method with
 * substantial logic of its own: it sizes the camera view and decides whether the preview must be
 * stopped and rebuilt. init needs the runtime environment to be set up first, and onDestroy tears
 * down the engine before releasing the resource manager.
 */
package com.ss.android.vesdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.common.TouchType;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.medialib.presenter.VEVideoController;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.model.VETrackParams;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.ttve.monitor.MonitorUtils;
import com.ss.android.ttve.monitor.TEMonitor;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TELogUtils;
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
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.keyvaluepair.VEKeyValue;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.model.VEPrePlayParams;
import com.ss.android.vesdk.render.VERenderSurfaceView;
import com.ss.android.vesdk.render.VERenderTextureView;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VEDefaultRecorderResManager;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.utils.VEScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state that setPreviewRatio works on lives in the engine's public fields (mPreviewRadioMode,
 * mCameraSettings, mRenderViewSize, mRenderViewSizeChanged), so this class and the engine share
 * those values directly rather than through calls.
 */
public class VERecorder {

    private static final String TAG = "VERecorder";

    /**
     * Supplies the segment directory for init and the generated concat output paths. It is
     * replaced only when resetResManager's engine call returns 0, so the wrapper and the engine
     * keep the same manager, and onDestroy releases it.
     */
    protected VERecorderResManager mResManager;
    /**
     * Created once in the constructors through the overridable getTERecorder and never reassigned
     * afterwards, so every method in this class talks to the same engine instance for the
     * recorder's whole life.
     */
    protected TERecorderBase mRecorder;
    /**
     * The process-wide runtime singleton. The init overloads read the detection model directory
     * from its environment, and a missing environment is detected only by catching the resulting
     * NullPointerException.
     */
    private VERuntime mVERuntime;
    public static final int CAMERA_TRACK_INDEX = 0;

    /**
     * setCaptureMirror(VEMirrorMode) sends the ordinal, so the declaration order is part of the
     * contract: NO_MIRROR is 0, X_MIRROR 1 and Y_MIRROR 2. Reordering the constants would change
     * what the engine receives.
     */
    public enum VEMirrorMode {
        NO_MIRROR,
        X_MIRROR,
        Y_MIRROR
    }

    /**
     * Bit flags meant to be ORed into the int passed to setPreviewRatio, which tests each one with
     * a bitwise AND. For example, optMemoryOptimize | optFirstFrameHasEffect is 0x3, and 0xF turns
     * on all four options.
     */
    public interface VEPreviewRadioOptimizeFlag {
        /**
         * 9:16 时渲染View高度填满父布局
         */
        int opt916ArbitrarilyViewRadio = 0x1 << 3;
        /**
         * 重建预览时强制首帧带特效
         */
        int optFirstFrameHasEffect = 0x1 << 1;
        /**
         * 全屏与 16：9 之间切换时不停止预览重建。
         * 如果想避免重建录制View，请设置此Flag。
         */
        int optFull916WithNoInitEnvironmet = 0x1 << 2;
        /**
         * 内存占用优化
         */
        int optMemoryOptimize = 0x1;
    }

    public interface VEPreviewRadioListener {
        int FIRST_FRAME_ON_SCREEN = 1;

        /**
         * messageId is compared against constants such as FIRST_FRAME_ON_SCREEN (1); the listener
         * reaches the engine through setPreviewRadioListener.
         */
        void onInfo(VEPreviewRadio previewRadio, int messageId);
    }

    /**
     * The detectType argument of setDetectListener selects face detection with 0 or hand detection
     * with 1.
     */
    public interface DetectListener {
        int DETECT_TYPE_FACE = 0;
        int DETECT_TYPE_HAND = 1;

        void onResult(int type, int result);
    }

    /**
     * Older frame callback that setOnFrameAvailableListener still accepts by adapting it to
     * OnFrameAvailableListenerExt. Through that adapter it only ever receives FORMAT_TEXTURE_2D
     * and never the I420, NV21 or OES codes.
     */
    @Deprecated
    public interface OnFrameAvailableListener {
        int FORMAT_I420 = 1;
        int FORMAT_NV21 = 3;
        int FORMAT_TEXTURE_2D = 10;
        int FORMAT_TEXTURE_OES = 11;

        boolean shouldFrameRendered();

        void OnFrameAvailable(EGLContext glContext, int texture,
                              int format, int width, int height, long timestamp);
    }

    /**
     * The engine reads config() to learn which format and size to deliver and whether to render;
     * the adapter for the old listener answers with an RGBA8 texture.
     */
    public interface OnFrameAvailableListenerExt {
        void OnFrameAvailable(VEFrame frame);

        /**
         * 返回回调所需的配置
         *
         * @return
         */
        Config config();

        /**
         * Requested output of a frame callback. width and height default to 0 and format to an
         * OpenGL RGBA8 texture; the adapter in setOnFrameAvailableListener sets only format and
         * shouldFrameRendered.
         */
        class Config {

            public int width;
            public int height;

            public boolean shouldFrameRendered;

            public VEFrame.ETEPixelFormat format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
        }
    }

    /**
     * Reuses the engine's gesture and touch constants under this class's name, so callers need not
     * reach into MediaRecordPresenter or TouchType.
     */
    public interface GestureType  extends MediaRecordPresenter.GestureType {}

    public interface TouchEvent extends TouchType {}

    /**
     * Codes run consecutively from 0x00 to 0x2C. The NARUTO names skip 6, so from NARUTO7 (0x27)
     * onward the number in the name no longer matches the position in the sequence.
     */
    public interface VEHandType {
        int HAND_GESTURE_HEART_A = 0x00;      //比心A手势
        int HAND_GESTURE_HEART_B = 0x01;      //比心B手势
        int HAND_GESTURE_HEART_C = 0x02;      //比心C手势
        int HAND_GESTURE_HEART_D = 0x03;      //比心D手势
        int HAND_GESTURE_OK = 0x04;           //OK手势
        int HAND_GESTURE_HAND_OPEN = 0x05;    //手掌、五指张开
        int HAND_GESTURE_THUMB_UP = 0x06;     //点赞
        int HAND_GESTURE_THUMB_DOWN = 0x07;   //点踩
        int HAND_GESTURE_ROCK = 0x08;         //石头手势
        int HAND_GESTURE_NAMASTE = 0x09;      //合十手势
        int HAND_GESTURE_PLAM_UP = 0x0a;      //手掌朝上
        int HAND_GESTURE_FIST = 0x0b;         //拳头
        int HAND_GESTURE_INDEX_FINGER_UP = 0x0c;   //食指朝上 一指手势
        int HAND_GESTURE_DOUBLE_FINGER_UP = 0x0d;  //双指朝上
        int HAND_GESTURE_VICTORY = 0x0e;      //胜利手势
        int HAND_GESTURE_BIG_V = 0x0f;        //大V手势
        int HAND_GESTURE_PHONECALL = 0x10;    //打电话
        int HAND_GESTURE_BEG = 0x11;          //乞讨手势
        int HAND_GESTURE_THANKS = 0x12;       //谢谢手势
        int HAND_GESTURE_UNKNOWN = 0x13;      //未知的手势类型
        int HAND_GESTURE_CABBAGE = 0x14;      //白菜手势
        int HAND_GESTURE_THREE = 0x15;        //数字三手势
        int HAND_GESTURE_FOUR = 0x16;         //数字四手势
        int HAND_GESTURE_PISTOL = 0x17;       //手枪手势
        int HAND_GESTURE_ROCK2 = 0x18;        //摇滚二手势
        int HAND_GESTURE_SWEAR = 0x19;        //发誓
        int HAND_GESTURE_HOLDFACE = 0x1A;     //托脸
        int HAND_GESTURE_SALUTE = 0x1B;       //敬礼
        int HAND_GESTURE_SPREAD = 0x1C;       //手掌张开
        int HAND_GESTURE_PRAY = 0x1D;         //祈祷
        int HAND_GESTURE_QIGONG = 0x1E;       //气功
        int HAND_GESTURE_SLIDE = 0x1F;        //手势滑动
        int HAND_GESTURE_PALM_DOWN = 0x20;    //手势朝下
        int HAND_GESTURE_PISTOL2 = 0x21;      //手枪手势
        int HAND_GESTURE_NARUTO1 = 0x22;      //壹
        int HAND_GESTURE_NARUTO2 = 0x23;      //贰
        int HAND_GESTURE_NARUTO3 = 0x24;      //叁
        int HAND_GESTURE_NARUTO4 = 0x25;      //肆
        int HAND_GESTURE_NARUTO5 = 0x26;      //伍
        int HAND_GESTURE_NARUTO7 = 0x27;      //柒
        int HAND_GESTURE_NARUTO8 = 0x28;      //捌
        int HAND_GESTURE_NARUTO9 = 0x29;      //玖
        int HAND_GESTURE_NARUTO10 = 0x2A;     //拾
        int HAND_GESTURE_NARUTO11 = 0x2B;     //火
        int HAND_GESTURE_NARUTO12 = 0x2C;     //扎

    }

    public interface VEEffectAlgorithmCallback {

        /**
         * Single-bit masks from 0x01 to 0x40 that can be ORed together; FACE_DETECT | HAIR, for
         * example, is 0x05.
         */
        int FACE_DETECT = 0x01;
        int MATTING = 0x01 << 1;
        int HAIR = 0x01 << 2;
        int SLAM = 0x01 << 3;
        int BODY = 0x01 << 4;
        int FACE_TRACK = 0x01 << 5;
        int JOINT = 0x01 << 6;

        void onResult(@Nullable SparseArray<Long> algorithmMask, float fps);
    }

    public interface VEFaceInfoCallback {
        /**
         * Single-bit masks from 0x1 to 0x8 that can be ORed together; EYEINFO | IRIS, for example,
         * is 0x9.
         */
        int EYEINFO = 0x01;
        int EYEBROW = 0x01 << 1;
        int LIP = 0x01 << 2;
        int IRIS = 0x01 << 3;

        void onResult(@Nullable VEFaceAttributeInfo attrInfo,
                      @Nullable VEFaceDetectInfo detectInfo);
    }

    /**
     * Receives the face distortion resource path and its parameters as the engine holds them.
     */
    public interface VEDistortionInfoCallback {
        void onResult(String path, String info);
    }

    public interface VESmartBeautyCallback {

        void onResult(@Nullable VESmartBeautyInfo VESmartBeautyInfo);
    }

    public interface VESkeletonDetectCallback {
        void onResult(@Nullable VESkeletonInfo skeletonInfo);
    }

    public interface VEFrameRenderCallback {
        void onState(int state);

        void onResult(Bitmap bitmap);
    }

    public interface ITakePictureListener {
        void onResult(int state, int cost, int exposure);
    }

    public interface IVEFrameShotScreenCallback {
        void onShotScreen(VEFrame frame, int result);
    }

    public interface IBitmapShotScreenCallback {
        void onShotScreen(Bitmap bitmap, int result);
    }

    public interface IShotScreenCallback {
        void onShotScreen(int result);
    }

    public interface IBitmapCaptureCallback {
        int STATE_CAMERA = 0;
        int STATE_RENDER = 1;

        /**
         * Every method has an empty default, so an implementer overrides only the events it needs.
         * The wrapper built in capture(int, int, int, ...) overrides just onResult and onImage, so
         * the shutter, pending, render-success and error events never reach the caller's callback
         * on that path.
         */
        default void onResult(int state, int result) {
        }

        default void onImage(Bitmap bitmap, VEFrame frame) {
        }

        /**
         * The picture's size once the shutter fires, before anything is rendered.
         */
        default void onShutter(int width, int height) {
        }

        /**
         * The picture is taken and waits for the effects to be rendered onto it.
         */
        default void onImageRenderPending(int width, int height) {
        }

        default void onImageRenderSuccess(Bitmap bitmap, VEFrame frame) {
        }

        default void onImageError(int state, int ret) {
        }
    }

    public interface ILightSoftCallback {
        void increaseLight();
    }

    public interface VECherEffectParamCallback {
        void onCherEffect(String[] param, double[] values, boolean[] exclusions);
    }

    //      图像传感器 每90度的顺时针旋转
//        CW ------> x
//        ΛΛ
//        | |
//        | |
//        y
    public enum VERotation {
        /**
         * Order matters: setVideoEncodeRotation sends ordinal × 90, so Rotation_0 through
         * Rotation_270 become 0, 90, 180 and 270 degrees.
         */
        Rotation_0,
        Rotation_90,
        Rotation_180,
        Rotation_270,
    }

    public static class FrameConfig {
        /**
         * Passed to getFrameByConfig. A FrameConfig whose type is never set holds 0, which is the
         * same as TYPE_NONE.
         */
        public static final int TYPE_NONE = 0;
        public static final int TYPE_EFFECT_CAPTURE_IMAGE = 1;

        public int type;
        public String key;
    }

    public interface VESceneDetectCallback {
        void onResult(SceneDetectInfo result);
    }

    public interface VEHandDetectCallback {
        void onResult(int[] handTypes);
    }

    public interface VEShaderZoomListener {
        void getShaderStep(float step);
    }

    public interface VESlamDetectListener {
        void onSlam(boolean isSlam);
    }

    public interface OnARTextCallback {
        void onLimitCountResult(int limitCount);

        void onContentResult(String[] content);
    }

    public interface OnARTextBitmapCallback {
        BefTextLayoutResult onBefTextLayoutResult(String imagePath, BefTextLayout layout);
    }

    public interface VECameraZoomListener {

        boolean enableSmooth();

        /**
         * 获取缩放能力
         */
        void onZoomSupport(int status, boolean supportHard, boolean shaderSupport, float maxZoom, List<Integer> zoomRatios);

        void onChange(int status, float zoom, boolean isFrameSynced);

    }

    public interface VESATZoomListener {
        void onChange(int status, float zoom);
    }


    public static final class Status {
        public static final int IDLE = 0;
        public static final int INTED = 1;
        public static final int RUNNING = 2;
        public static final int RECORDING = 3;
    }

    /**
     * An Activity is a Context, so the Activity constructors differ from the Context ones only in
     * the declared type. Each one wraps the given view in a VERenderSurfaceView or
     * VERenderTextureView and delegates to the render-view constructor.
     */
    public VERecorder(@NonNull String workSpace, @NonNull Activity activity, @NonNull SurfaceView surfaceView) throws VEException {
        this(workSpace, activity, new VERenderSurfaceView(surfaceView));
    }

    public VERecorder(@NonNull String workSpace, @NonNull Activity activity, @NonNull TextureView textureView) throws VEException {
        this(workSpace, activity, new VERenderTextureView(textureView));
    }

    public VERecorder(@NonNull String workSpace, @NonNull Context context, @NonNull SurfaceView surfaceView) throws VEException {
        this(workSpace, context, new VERenderSurfaceView(surfaceView));
    }

    public VERecorder(@NonNull String workSpace, @NonNull Context context, @NonNull TextureView textureView) throws VEException {
        this(workSpace, context, new VERenderTextureView(textureView));
    }

    /**
     * No render view is given. If the engine then reports none backed by a SurfaceView or
     * TextureView, setPreviewRatio throws AndroidRuntimeException once it reaches its layout step.
     */
    public VERecorder(@NonNull String workSpace, @NonNull Context context) throws VEException {
        this(workSpace, context, (VERenderView) null);
    }

    /**
     * A null or empty workSpace fails fast with VEException code -100 before anything is created.
     * mResManager must be assigned before getTERecorder runs, because the factory call reads it.
     */
    public VERecorder(@NonNull String workSpace, @NonNull Context context, VERenderView renderView)
            throws VEException {
        if (TextUtils.isEmpty(workSpace)) {
            throw new VEException(-100, "workSpace is null");
        }
        mResManager = new VEDefaultRecorderResManager(workSpace);
        mVERuntime = VERuntime.getInstance();
        mRecorder = getTERecorder(context, renderView);
    }

    public VERecorder(@NonNull VERecorderResManager resManager, @NonNull Context context) {
        this(resManager, context, (VERenderView)null);
    }

    /**
     * Unlike the workspace constructors, this one performs no check and throws nothing. The given
     * manager is used as is, and it is again assigned before the engine is built from it.
     */
    public VERecorder(@NonNull VERecorderResManager resManager, @NonNull Context context, VERenderView renderView) {
        mResManager = resManager;
        mVERuntime = VERuntime.getInstance();
        mRecorder = getTERecorder(context, renderView);
    }

    public void setRecorderStateListener(VEListener.VERecorderStateListener listener) {
        mRecorder.setRecorderStateListener(listener);
    }

    /**
     * Adapts the old two-method listener to the extended one. With null, the engine is given null
     * and then an adapter whose open callbacks skip the null listener, so nothing is reported.
     */
    @Deprecated
    public void setCameraStateListener(VEListener.VECameraStateListener listener) {
        if (listener == null) {
            mRecorder.setCameraStateListener(null);
        }
        mRecorder.setCameraStateListener(new VEListener.VECameraStateExtListener() {
            // Errors and info events have no counterpart in the old listener, so they are dropped.
            @Override
            public void onError(int ret, String msg) {

            }

            @Override
            public void onInfo(int infoType, int ext, String msg) {

            }

            @Override
            public void cameraOpenSuccess() {
                if (listener != null) {
                    listener.cameraOpenSuccess();
                }
            }

            @Override
            public void cameraOpenFailed(int errcode) {
                if (listener != null) {
                    listener.cameraOpenFailed(errcode);
                }
            }
        });
    }

    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        mRecorder.setCameraStateListener(listener);
    }

    public void setAudioRecorderStateListener(VEListener.VEAudioRecorderStateListener listener) {
        mRecorder.setAudioRecorderStateListener(listener);
    }

    /**
     * Returns the engine's own result code. A NullPointerException anywhere in the try, for
     * example from a runtime environment that is not set up, becomes VEException -1 carrying the
     * stack trace.
     */
    @Deprecated
    public int init(@NonNull VECameraSettings cameraSettings,
                    @NonNull VEVideoEncodeSettings videoSettings,
                    @NonNull VEAudioEncodeSettings audioSettings,
                    int cameraWidth, int cameraHeight) throws VEException {
        // The segment directory is read from the current resource manager at this moment, so
        // resetResManager has to run before init for a new manager to decide where segments go.
        String tmpFileDir = mResManager.getSegmentDirPath();
        int ret = 0;
        try {
            String detectModelsDir = mVERuntime.getEnv().getDetectModelsDir();
            ret = mRecorder.init(cameraSettings, videoSettings, audioSettings,
                    tmpFileDir, detectModelsDir);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
        return ret;
    }

    public int init(@NonNull VECameraSettings cameraSettings,
                    @NonNull VEVideoEncodeSettings videoSettings,
                    @NonNull VEAudioEncodeSettings audioSettings,
                    @NonNull VEPreviewSettings previewSettings) throws VEException {
        String tmpFileDir = mResManager.getSegmentDirPath();
        int ret = 0;
        try {
            String detectModelsDir = mVERuntime.getEnv().getDetectModelsDir();
            ret = mRecorder.init(cameraSettings, videoSettings, audioSettings, previewSettings,
                    tmpFileDir, detectModelsDir);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
        return ret;
    }

    public int init(@Nullable ICameraCapture iCameraCapture,
                    @NonNull VEVideoEncodeSettings videoSettings,
                    @NonNull VEAudioEncodeSettings audioSettings,
                    @NonNull VEPreviewSettings previewSettings) {
        String tmpFileDir = mResManager.getSegmentDirPath();
        int ret = 0;
        // In this overload the environment lookup sits outside the try, so a NullPointerException
        // from it propagates unchanged. Only one thrown by the engine's init becomes VEException
        // -1.
        String detectModelsDir = mVERuntime.getEnv().getDetectModelsDir();
        try {
            ret = mRecorder.init(iCameraCapture, videoSettings, audioSettings, previewSettings,
                    tmpFileDir, detectModelsDir);
        } catch (NullPointerException e) {
            throw new VEException(-1, "init failed: VESDK need to be init: " + Log.getStackTraceString(e));
        }
        return ret;
    }

    /**
     * The wrapper's manager is swapped only when the engine accepts the new one with 0. On any
     * other code, both the wrapper and the engine keep the old manager and the code is returned.
     */
    public int resetResManager(@NonNull VERecorderResManager resManager){
        int ret = mRecorder.changeResManager(resManager);
        if (ret == 0) {
            mResManager = resManager;
        }
        return ret;
    }

    public void attachCameraSettings(@NonNull VECameraSettings cameraSettings) {
        mRecorder.attachCameraSettings(cameraSettings);
    }

    public void enableEffectAmazing(boolean enable) {
        mRecorder.enableEffectAmazing(enable);
    }

    public ICameraCapture getCurrentCameraCapture() {
        return mRecorder.getCurrentCameraCapture();
    }

    /**
     * Style effects read their resources from the app's assets through this manager.
     */
    public void configStyleResourceFinder(AssetManager assetManager) {
        mRecorder.configStyleResourceFinder(assetManager);
    }

    /**
     * The style engine's interface of this recorder, or null without one.
     */
    public Object getStyleProxy() {
        return mRecorder.getStyleProxy();
    }

    /**
     * The style engine's audio interface of this recorder, or null without one.
     */
    public Object getStyleAudioProxy() {
        return mRecorder.getStyleAudioProxy();
    }

    public void setUseMultiPreviewRatio(boolean useMultiRatio) {
        mRecorder.setUseMultiPreviewRatio(useMultiRatio);
    }

    /**
     * True when the size differs from the camera's, which then restarts with it.
     */
    public boolean changePreviewSize(VESize previewSize) {
        return mRecorder.changePreviewSize(previewSize);
    }

    public int clearDisplayColor(int r, int g, int b, int a) {
        return mRecorder.clearDisplayColor(r, g, b, a);
    }

    public void capture(VECaptureRequest request) {
        mRecorder.capture(request);
    }

    public interface OnPreviewDataCallbackListener {
        void onPreviewData(VEFrame frame);
    }

    /**
     * Each preview frame's data goes to the listener; null stops it.
     */
    public void setOnPreviewDataCallbackListener(OnPreviewDataCallbackListener listener) {
        mRecorder.setOnPreviewDataCallbackListener(listener);
    }

    public void attachCameraCapture(ICameraCapture cameraCapture) {
        mRecorder.attachCameraCapture(cameraCapture);
    }

    public ICameraCapture detachCameraCapture() {
        return mRecorder.detachCameraCapture();
    }

    public VERenderView getRenderView() {
        return mRecorder.getRenderView();
    }

    public VERecorderResManager getResManager() {
        return mResManager;
    }

    public void initDuet(VEDuetSettings settings) {
        mRecorder.initDuet(settings);
        try {
            // The duet init has already run at this point. The settings' toString is parsed as
            // JSON only for the event, so a parse failure loses just the event.
            ApplogUtils.onEvent("vesdk_event_recorder_init_duet", new JSONObject(settings.toString()), "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSwapDuetRegion(boolean isRevert) {
        mRecorder.setSwapDuetRegion(isRevert);
    }

    public void setSwapReactionRegion(boolean isSwap) {
        mRecorder.setSwapReactionRegion(isSwap);
    }

    /**
     * Adds a small picture-in-picture render target; icon stands in the window until frames
     * arrive, and swapMain puts the camera into the small window instead.
     */
    public int addPipRenderTarget(Surface surface, int width, int height, Bitmap icon, boolean swapMain) {
        return mRecorder.addPipRenderTarget(surface, width, height, icon, swapMain);
    }

    public int swapMainAndPipRenderTarget(boolean swap) {
        return mRecorder.swapMainAndPipRenderTarget(swap);
    }

    public void enableDuetMicRecord(boolean enable) {
        mRecorder.enableDuetMicRecord(enable);
    }

    public boolean previewDuetVideo() {
        return mRecorder.previewDuetVideo();
    }

    public void setPreviewDuetVideoPaused(boolean paused) {
        mRecorder.setPreviewDuetVideoPaused(paused);
    }

    public void initReact(VEReactSettings settings) {
        mRecorder.initReact(settings);
    }

    public void setReactionBorderParam(int color, int width) {
        mRecorder.setReactionBorderParam(color, width);
    }

    public void setReactPosMarginInVideoRecordPixel(int left, int right, int top, int bottom) {
        mRecorder.setReactPosMarginInVideoRecordPixel(left, right, top, bottom);
    }

    public int[] getReactionPosMarginInViewPixel() {
        return mRecorder.getReactionPosMarginInViewPixel();
    }

    public int[] getReactRegionInViewPixel() {
        return mRecorder.getReactRegionInViewPixel();
    }

    public int[] getReactRegionInRecordVideoPixel() {
        return mRecorder.getReactRegionInRecordVideoPixel();
    }

    public int[] updateReactionRegion(int pivotX, int pivotY, int delX, int delY, float horRotRad) {
        return mRecorder.updateReactionRegion(pivotX, pivotY, delX, delY, horRotRad);
    }

    public int[] scaleReactionWindow(float scale) {
        return mRecorder.scaleReactionWindow(scale);
    }

    public float rotateReactionWindow(float horRotRad) {
        return mRecorder.rotateReactionWindow(horRotRad);
    }

    public float getReactionWindowRotation() {
        return mRecorder.getReactionWindowRotation();
    }

    public boolean setReactionMaskImagePath(String maskImagePath, boolean offsetMaskBound) {
        return mRecorder.setReactionMaskImagePath(maskImagePath, offsetMaskBound);
    }

    public boolean posInReactionRegion(int x, int y) {
        return mRecorder.posInReactionRegion(x, y);
    }

    public void setVideoBgSpeed(double speed) {
        mRecorder.setVideoBgSpeed(speed);
    }

    public void setCustomVideoBg(String mp4Path, String vppPath, String iconPath) {
        mRecorder.setCustomVideoBg(mp4Path, vppPath, iconPath);
    }

    public MediaRecordPresenter getInternalRecorder() {
        return mRecorder.getInternalRecorder();
    }

    public int getRecordStatus() {
        return mRecorder.getRecordStatus();
    }

    public int setRecordBGM(String audioPath, int bgmStartTime, int bgmEndTime, int slowMotionFactor) {
        return mRecorder.setRecordBGM(audioPath, bgmStartTime, bgmEndTime, slowMotionFactor);
    }

    public void enableAudio(boolean enable) {
        mRecorder.enableAudio(enable);
    }

    public int tryRestore(String videoPath, int originW, int originH, int destW, int destH) {
        return mRecorder.tryRestore(videoPath, originW, originH, destW, destH);
    }

    public int tryRestore(List<VETimeSpeedModel> inputList, String videoPath, int destW, int destH) {
        return mRecorder.tryRestore(inputList, videoPath, destW, destH);
    }

    public void tryRestoreAsync(List<VETimeSpeedModel> inputList, String videoPath,
                                int destW, int destH, VEListener.VECallListener listener) {
        mRecorder.tryRestoreAsync(inputList, videoPath, destW, destH, listener);
    }

    public void setAudioRecordStateCallback(VEListener.VEAudioRecordStateCallback callback) {
        mRecorder.setAudioRecordStateCallback(callback);
    }

    public String[] getRecordedVideoPaths() {
        return mRecorder.getRecordedVideoPaths();
    }

    @Deprecated
    public void enableRecordingMp4(boolean enable) {
        VELogUtil.i(TAG, "enableRecordingMp4... enable: " + enable);
        mRecorder.enableRecordingMp4(enable);
    }

    /**
     * Delegates with empty video and audio paths, going through startRecord(String, String,
     * float).
     */
    public int startRecord(float speed) {
        return startRecord("", "", speed);
    }

    public int startRecord(String fileName, float speed) {
        VELogUtil.i(TAG, "startRecord in mp4 mode...");
        return mRecorder.startRecord(fileName, speed);
    }

    public int startRecord(String videoPath, String audioPath, float speed) {
        // The identity hash tells recorder instances apart in the log when several exist.
        Log.i(TAG, "TEKaraokeRecorder startRecord (this@" + System.identityHashCode(this) + "), timestamp=" + System.currentTimeMillis());
        return mRecorder.startRecord(videoPath, audioPath, speed);
    }

    /**
     * The wrapper logs the speed and the result code and only then hands the result on. A null
     * listener is allowed, in which case only the event is sent.
     */
    public void startRecordAsync(float speed, @Nullable final VEListener.VECallListener listener) {
        VEListener.VECallListener workListener = new VEListener.VECallListener() {
            @Override
            public void onDone(int result) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("speed", speed);
                    jsonObject.put("resultCode", result);
                    ApplogUtils.onEvent("vesdk_event_recorder_start_record_async", jsonObject, "behavior");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onDone(result);
                }
            }
        };
        mRecorder.startRecordAsync(speed, workListener);
    }

    public int stopRecord() {
        return mRecorder.stopRecord();
    }

    public int stopRecord(boolean needPrePlay) {
        return mRecorder.stopRecord(needPrePlay);
    }

    public void stopRecordAsync(@Nullable final VEListener.VECallListener listener) {
        VEListener.VECallListener workListener = new VEListener.VECallListener() {
            @Override
            public void onDone(int result) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The event compresses the result to 0 when it is positive and to -1
                    // otherwise, so 1 logs 0 and 0 logs -1. The listener still receives the raw
                    // result.
                    jsonObject.put("resultCode", result > 0 ? 0 : -1);
                    ApplogUtils.onEvent("vesdk_event_recorder_record_finish", jsonObject, "behavior");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onDone(result);
                }
            }
        };
        mRecorder.stopRecordAsync(workListener);
    }

    public long getEndFrameTime() {
        return mRecorder.getEndFrameTime();
    }

    public long getSegmentAudioLength() {
        return mRecorder.getSegmentAudioUS();
    }

    public int getLastRecordFrameNum() {
        return mRecorder.getLastRecordFrameNum();
    }

    public long getSegmentFrameTimeUS() {
        return mRecorder.getSegmentFrameTimeUS();
    }

    public void deleteLastFrag() throws VEException {
        mRecorder.deleteLastFrag();
    }

    public void clearAllFrags() throws VEException {
        mRecorder.clearAllFrags();
    }

    public int deleteFrag(int pIndexToDel) {
        return mRecorder.deleteFrag(pIndexToDel);
    }

    /**
     * Uses preset 0 and empty number and speed filters, and reaches region width -1 through
     * concat(int, String, String).
     */
    public String[] concat() throws VEException {
        return concat(0, "", "");
    }

    public String[] concat(int persetId, @NonNull String numFilter, @NonNull String speedFilter) throws VEException {
        return concat(persetId, numFilter, speedFilter, -1);
    }

    public String[] concat(int persetId, @NonNull String numFilter, @NonNull String speedFilter, int concatRegionWidth) throws VEException {
        // New output paths are generated first. Either call can throw VEException, and in this
        // method that exception propagates to the caller.
        mResManager.genConcatSegmentVideoPath();
        mResManager.genConcatSegmentAudioPath();
        String outVideoPath = mResManager.getConcatSegmentVideoPath();
        String outAudioPath = mResManager.getConcatSegmentAudioPath();
        // Any file left at the output paths is removed first, so the engine writes fresh files.
        VEFileUtils.deleteFile(outVideoPath);
        VEFileUtils.deleteFile(outAudioPath);
        // In DUET mode the audio output becomes the engine's duet audio path when it has one. The
        // second returned path then points at that file rather than at the generated audio path.
        if (getCurRecordMode() == VERecordMode.DUET) {
            String duetAudio = mRecorder.getDuetAudioPath();
            if (duetAudio != null) {
                outAudioPath = duetAudio;
            }
        } else if (getCurRecordMode() == VERecordMode.REACTION) {

        }
        int ret = mRecorder.concat(outVideoPath, outAudioPath,
                persetId, numFilter, speedFilter, concatRegionWidth);
        // Negative codes throw with the code kept in the exception. Zero and positive codes count
        // as success, and the result is {video path, audio path}.
        if (ret < 0) {
            throw new VEException(ret, "concat failed: " + ret);
        }
        return new String[]{outVideoPath, outAudioPath};
    }

    public void concatAsync(VEListener.VEConcatListener concatListener) {
        concatAsync(0, "", "", concatListener);
    }

    public void concatAsync(int persetId, @NonNull String numFilter, @NonNull String speedFilter, VEListener.VEConcatListener concatListener) {
        concatAsync(persetId, numFilter, speedFilter, concatListener, -1);
    }

    /**
     * If path generation throws VEException, the listener gets -108 with empty paths and nothing
     * is concatenated. Otherwise it later gets the engine's result with the generated paths;
     * unlike concat, no duet audio path is substituted here.
     */
    public void concatAsync(int persetId, @NonNull String numFilter, @NonNull String speedFilter, @Nullable final VEListener.VEConcatListener concatListener, int concatRegionWidth) {
        try {
            mResManager.genConcatSegmentVideoPath();
            mResManager.genConcatSegmentAudioPath();
        } catch (VEException e) {
            TELogUtils.e("VERecorder", "No need to concat because: " + e.getMsgDes());
            if (concatListener != null) {
                concatListener.onDone(-108, "", "");
            }
            return;
        }
        final String outVideoPath = mResManager.getConcatSegmentVideoPath();
        final String outAudioPath = mResManager.getConcatSegmentAudioPath();
        VEFileUtils.deleteFile(outVideoPath);
        VEFileUtils.deleteFile(outAudioPath);
        if (getCurRecordMode() == VERecordMode.DUET) {

        } else if (getCurRecordMode() == VERecordMode.REACTION) {

        }

        // The paths are final locals, so the callback reports exactly the files this call asked
        // for even if the manager generates new ones in the meantime.
        mRecorder.concatAsync(outVideoPath, outAudioPath, persetId, numFilter, speedFilter,
                new VEListener.VECallListener() {
                    @Override
                    public void onDone(int result) {
                        if (concatListener != null) {
                            concatListener.onDone(result, outVideoPath, outAudioPath);
                        }
                    }
                }, concatRegionWidth);
    }

    public void enableAudioRecorder(boolean enable) {
        mRecorder.enableAudioRecorder(enable);
    }

    public void startAudioRecorder() {
        mRecorder.startAudioRecorder();
    }

    public void stopAudioRecorder() {
        mRecorder.stopAudioRecorder();
    }

    public void setRecordMaxDuration(long maxDuration) {
        mRecorder.setRecordMaxDuration(maxDuration);
    }

    /**
     * Wraps the caller's callback. When the result arrives, the wrapper records the elapsed time
     * (for a take-picture shot only), the result under a key chosen by autoEffect and a size
     * event, and then calls _callback, which must not be null. This overload always sends
     * keepAspectRatio as false.
     */
    public void shotScreen(String bitmapPath, int width, int height, boolean mirror, boolean autoEffect, Bitmap.CompressFormat format, IShotScreenCallback _callback, boolean isTakePicture) {

        // Start time for the take-picture timing measured in the callback; a result arriving 350
        // ms later, for example, logs 350.
        final long timestamp = System.currentTimeMillis();
        IShotScreenCallback callback = new IShotScreenCallback() {
            @Override
            public void onShotScreen(int result) {
                if (isTakePicture) {
                    TEMonitor.perfLong(0, "te_record_shot_screen_time",
                            System.currentTimeMillis() - timestamp);
                }
                String key = autoEffect ? "te_record_shot_screen_with_effect_ret" :
                        "te_record_shot_screen_without_effect_ret";
                TEMonitor.perfLong(0, key, result);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                    if (isTakePicture) {
                        jsonObject.put("tag", "takePicture");
                        ApplogUtils.onEvent("vesdk_event_recorder_take_picture", jsonObject, "behavior");
                    } else {
                        jsonObject.put("tag", "shotScreen");
                        ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", jsonObject, "behavior");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                _callback.onShotScreen(result);
            }
        };

        mRecorder.shotScreen(bitmapPath, width, height, mirror, autoEffect, format, callback, false);
    }

    /**
     * Same wrapping as the overload above; the only difference is that keepAspectRatio is passed
     * through instead of false.
     */
    public void shotScreen(String bitmapPath, int width, int height, boolean mirror, boolean autoEffect, Bitmap.CompressFormat format,
                           IShotScreenCallback _callback, boolean keepAspectRatio, boolean isTakePicture) {

        final long timestamp = System.currentTimeMillis();
        IShotScreenCallback callback = new IShotScreenCallback() {
            @Override
            public void onShotScreen(int result) {
                if (isTakePicture) {
                    TEMonitor.perfLong(0, "te_record_shot_screen_time",
                            System.currentTimeMillis() - timestamp);
                }
                String key = autoEffect ? "te_record_shot_screen_with_effect_ret" :
                        "te_record_shot_screen_without_effect_ret";
                TEMonitor.perfLong(0, key, result);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                    if (isTakePicture) {
                        jsonObject.put("tag", "takePicture");
                        ApplogUtils.onEvent("vesdk_event_recorder_take_picture", jsonObject, "behavior");
                    } else {
                        jsonObject.put("tag", "shotScreen");
                        ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", jsonObject, "behavior");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                _callback.onShotScreen(result);
            }
        };
        mRecorder.shotScreen(bitmapPath, width, height, mirror, autoEffect, format, callback, keepAspectRatio);
    }

    /**
     * Async
     */
    public void shotScreen(int dstWidth, int dstHeight, boolean mirror, boolean autoEffect, IBitmapShotScreenCallback callback, boolean isTakePicture) {

        VEKeyValue keyValue = new VEKeyValue();
        // The size event is sent when the request is made, not when the result arrives, so it
        // carries no result code.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", dstWidth);
            jsonObject.put("height", dstHeight);
            if (isTakePicture) {
                jsonObject.put("tag", "takePicture");
                ApplogUtils.onEvent("vesdk_event_recorder_take_picture", jsonObject, "behavior");
            } else {
                jsonObject.put("tag", "shotScreen");
                ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", jsonObject, "behavior");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRecorder.shotScreen(dstWidth, dstHeight, mirror, autoEffect, callback);
    }

    /**
     * Async
     */
    public void shotScreen(int dstWidth, int dstHeight, boolean mirror,IBitmapShotScreenCallback callback, boolean keepAspectRatio, IVEFrameShotScreenCallback frameCallback, boolean isTakePicture) {


        // The event is again sent at request time; both callbacks go straight to the engine
        // without being wrapped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", dstWidth);
            jsonObject.put("height", dstHeight);
            if (isTakePicture) {
                jsonObject.put("tag", "takePicture");
                ApplogUtils.onEvent("vesdk_event_recorder_take_picture", jsonObject, "behavior");
            } else {
                jsonObject.put("tag", "shotScreen");
                ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", jsonObject, "behavior");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRecorder.shotScreen(dstWidth, dstHeight, mirror, callback, keepAspectRatio, frameCallback);
    }

    /**
     * The bitmap and the frame are delivered only when asked for; rendering after the shot is held
     * back while preventRenderAfterRender is set.
     */
    public void shotScreen(int dstWidth, int dstHeight, boolean shotBitmap, IBitmapShotScreenCallback callback,
                           boolean shotFrame, IVEFrameShotScreenCallback frameCallback,
                           boolean preventRenderAfterRender, boolean isTakePicture) {
        // The render-blocking switch is applied before the shot is requested. This overload always
        // asks for no mirroring and keeps the aspect ratio, and it passes null for any callback
        // not asked for; shotFrame false, for example, gives a null frame callback.
        preventTextureRender(preventRenderAfterRender);
        shotScreen(dstWidth, dstHeight, false, shotBitmap ? callback : null, true,
                shotFrame ? frameCallback : null, isTakePicture);
    }

    public int switchCameraMode(int num) {
        return mRecorder.switchCameraMode(num);
    }

    /**
     * The wrapper logs one event per result, tagged "capture" with the result code, and then
     * forwards onResult; onImage is forwarded unchanged. callback must not be null, because both
     * paths call it.
     */
    public void capture(int width, int height, int quality, boolean mirror,
                        boolean keepAspectRatio, @Nullable ILightSoftCallback lightCallback,
                        IBitmapCaptureCallback callback
    ) {
        IBitmapCaptureCallback iBitmapCaptureCallback = new IBitmapCaptureCallback() {

            @Override
            public void onResult(int state, int result) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                    jsonObject.put("tag", "capture");
                    jsonObject.put("resultCode", result);
                    ApplogUtils.onEvent("vesdk_event_recorder_shot_screen", jsonObject, "behavior");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(state, result);
            }

            @Override
            public void onImage(Bitmap bitmap, VEFrame veFrame) {
                callback.onImage(bitmap, veFrame);
            }
        };
        mRecorder.capture(width, height, quality,
                mirror, keepAspectRatio, lightCallback, iBitmapCaptureCallback);
    }

    /**
     * The caller's callback goes to the engine unwrapped, so every event it overrides can arrive,
     * and no analytics are sent here.
     */
    public void capture(int captureSoftType, boolean keepAspectRatio,
                        boolean continuousCapture, @Nullable ILightSoftCallback lightCallback,
                        IBitmapCaptureCallback callback
    ) {
        mRecorder.capture(captureSoftType, keepAspectRatio, continuousCapture, lightCallback, callback);
    }

    public void renderFrame(VEFrame frame, int h, int v, VERotation rotation, boolean immediately, VEFrameRenderCallback listener) {
        mRecorder.renderFrame(frame, h, v, listener);
    }

    public void renderFrame(VEFrame frame, VEGetFrameSettings settings) {
        mRecorder.renderFrame(frame, settings);
    }

    public void setTakePictureListener(@NonNull ITakePictureListener takePictureListener) {
        mRecorder.setTakePictureListener(takePictureListener);
    }

    /**
     * true 为镜像，false 为不镜像
     *
     * @param mirror
     */
    public void setCaptureMirror(boolean mirror) {
        mRecorder.setCaptureMirror(mirror);
    }

    public void setCaptureMirror(VEMirrorMode mode) {
        // The mode goes to the engine as its ordinal: 0, 1 or 2.
        mRecorder.setCaptureMirror(mode.ordinal());
    }

    /**
     * bLandscape： 横屏、竖屏的截图
     *
     * @param scaleRatio34
     */
    public void setCaptureResize(boolean bLandscape, @NonNull int[] scaleRatio34, @NonNull int[] scaleRatio916) {
        mRecorder.setCaptureResize(bLandscape, scaleRatio34, scaleRatio916);
    }

    public void setImageExposure(float v) {
        mRecorder.setImageExposure(v);
    }

    @Deprecated
    public void startCameraPreview() {
        mRecorder.startCameraPreview();
    }

    public void startCameraFaceDetect() {
        mRecorder.startCameraFaceDetect();
    }

    public void stopCameraFaceDetect() {
        mRecorder.stopCameraFaceDetect();
    }

    public void startCameraPreview(ICameraPreview preview) {
        mRecorder.startCameraPreview(preview);
    }

    public void stopCameraPreview() {
        mRecorder.stopCameraPreview();
    }

    public void preventTextureRender(boolean prevent) {
        mRecorder.preventTextureRender(prevent);
    }

    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        mRecorder.switchFlashMode(flashMode);
    }

    public void updateCameraOrientation() {
        mRecorder.updateCameraOrientation();
    }

    public void startPreview(@Nullable Surface s) {
        mRecorder.startPreview(s);
    }

    /**
     * The caller hears the result before the event is built, so building the JSON never delays the
     * caller's callback.
     */
    public void startPreviewAsync(@Nullable Surface s, @Nullable VEListener.VECallListener listener) {
        VEListener.VECallListener workListener = new VEListener.VECallListener() {
            @Override
            public void onDone(int result) {
                if (listener != null) {
                    listener.onDone(result);
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("resultCode", result);
                    ApplogUtils.onEvent("vesdk_event_recorder_start_preview_async", jsonObject, "behavior");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mRecorder.startPreviewAsync(s, workListener);
    }

    public void stopPreview() {
        mRecorder.stopPreview();
    }

    public void releaseGPUResourcesAsync(@Nullable VEListener.VECallListener listener) {
        VEListener.VECallListener call = listener;
        mRecorder.releaseGPUResourcesAsync(call);
    }

    public void stopPreviewAsync(@Nullable VEListener.VECallListener listener) {
        final VEListener.VECallListener call = listener;
        mRecorder.stopPreviewAsync(call);
    }

    public void changeSurface(Surface s) {
        mRecorder.changeSurface(s);
    }

    public void setVolume(VEVolumeParam volumeParam) {
        mRecorder.setVolume(volumeParam);
    }

    public void setDropFrame(int dropFrame) {
        mRecorder.setDropFrame(dropFrame);
    }

    /**
     *  angle 角度
     *
     * @param angel
     */
    public void setPreviewRotation(int angel) {
        // Java's % keeps the sign, so 450 becomes 90 while -90 stays -90. The engine therefore
        // receives a value between -359 and 359.
        angel %= 360;
        mRecorder.setPreviewRotation(angel);
    }

    public void changeCamera() {
        mRecorder.changeCamera();
        try {
            // The facing is read back after the switch, so the event names the camera now in use.
            String cameraID = getCameraFacing().name();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentCamera", cameraID);
            ApplogUtils.onEvent("vesdk_event_recorder_change_camera", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraID) {
        mRecorder.changeCamera(cameraID);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentCamera", cameraID.name());
            ApplogUtils.onEvent("vesdk_event_recorder_change_camera", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return mRecorder.getCameraFacing();
    }

    public void setFocus(float x, float y) {
        mRecorder.setFocus(x, y);
    }

    public void setFocusWithFaceDetect() {
        mRecorder.setFocusWithFaceDetect();
    }

    public void setFocus(float x, float y, int ellipseWidth, int ellipseHeight) {
        mRecorder.setFocus(x, y, ellipseWidth, ellipseHeight);
    }

    public void setFocus(VEFocusSettings hotSpotFocusSettings) {
        mRecorder.setFocus(hotSpotFocusSettings);
    }

    public void setFocusWithFaceDetect(VEFocusSettings hotSpotFocusSettings) {
        mRecorder.setFocusWithFaceDetect(hotSpotFocusSettings);
    }

    public void setTorch(boolean flag) {
        mRecorder.switchTorch(flag);
    }

    public boolean isSupportedExposureCompensation() {
        return mRecorder.isSupportedExposureCompensation();
    }

    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        return mRecorder.getCameraECInfo();
    }

    public void setExposureCompensation(int offset) {
        mRecorder.setExposureCompensation(offset);
    }

    public void upExposureCompensation() {
        mRecorder.upExposureCompensation();
    }

    public void downExposureCompensation() {
        mRecorder.downExposureCompensation();
    }

    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE facing) {
        return mRecorder.isSupportWideAngle(facing);
    }

    @Nullable
    public VEFrame getFrameByConfig(FrameConfig config) {
        return mRecorder.getFrameByConfig(config);
    }

    /**
     * The filter id logged is the last path segment, so "/sdcard/filters/warm" gives "warm". The
     * intensity is clamped to 0..1 before reaching the engine: 1.5 becomes 1.0 and -0.3 becomes
     * 0.0. The click statistic is sent before the engine call, and the event with its result code
     * after it.
     */
    public int setFilterNew(String resourcePath, float intensity) {
        VEKeyValue result = new VEKeyValue();
        String id = "";
        if (!TextUtils.isEmpty(resourcePath)) {
            // split drops trailing empty strings, so "/a/b/" still yields "b", while "/" yields an
            // empty array and the length check leaves the id as "".
            String[] splits = resourcePath.split(File.separator);
            if (splits.length > 0) {
                id = splits[splits.length - 1];
            }
        }
        float newIntensity = Math.min(1.0f, Math.max(intensity, 0.0f));
        if (newIntensity < 0) {
            newIntensity = -1;
        }

        result.add("iesve_verecorder_set_filter_click_idfilter_id", id)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_click",
                1, result);

        int ret = mRecorder.setFilterNew(resourcePath, newIntensity);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filterId", id);
            jsonObject.put("intensity", String.valueOf(newIntensity));
            jsonObject.put("tag", "setFilterNew");
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_single_filter", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Sends intensity 0 with adjustable true, whereas the two-argument overload passes adjustable
     * false.
     */
    public int setFilter(String resourcePath) {
        return setFilter(resourcePath, 0.0f, true);
    }

    public int setFilter(String resourcePath, float intensity) {
        return setFilter(resourcePath, intensity, false);
    }

    /**
     * Uses the same id extraction and 0..1 clamping as setFilterNew, plus the adjustable flag that
     * the two public overloads choose.
     */
    private int setFilter(String resourcePath, float intensity, boolean adjustable) {
        VEKeyValue result = new VEKeyValue();
        String id = "";
        if (!TextUtils.isEmpty(resourcePath)) {
            String[] splits = resourcePath.split(File.separator);
            if (splits.length > 0) {
                id = splits[splits.length - 1];
            }
        }
        float newIntensity = Math.min(1.0f, Math.max(intensity, 0.0f));

        result.add("iesve_verecorder_set_filter_click_idfilter_id", id)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_click",
                1, result);

        int ret = mRecorder.setFilter(resourcePath, newIntensity, adjustable);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filterId", id);
            jsonObject.put("intensity", String.valueOf(newIntensity));
            jsonObject.put("tag", "setFilter");
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_single_filter", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Used while sliding between two filters. The two ids are logged as left and right, and alpha
     * goes to the engine unclamped.
     */
    public void setFilter(String fromFilterPath, String toFilterPath, float alpha) {
        VEKeyValue result = new VEKeyValue();
        String idFrom = "";
        String idTo = "";
        if (!TextUtils.isEmpty(fromFilterPath)) {
            String[] splits = fromFilterPath.split(File.separator);
            if (splits.length > 0) {
                idFrom = splits[splits.length - 1];
            }
        }
        if (!TextUtils.isEmpty(toFilterPath)) {
            String[] splits = toFilterPath.split(File.separator);
            if (splits.length > 0) {
                idTo = splits[splits.length - 1];
            }
        }

        result.add("iesve_verecorder_set_filter_slide_left_id", idFrom)
                .add("iesve_verecorder_set_filter_slide_right_id", idTo)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_slide",
                1, result);
        mRecorder.setFilter(fromFilterPath, toFilterPath, alpha);
    }

    public void setFilterNew(String fromFilterPath, String toFilterPath, float alpha,
                             float fromIntensity, float toIntensity) {
        VEKeyValue result = new VEKeyValue();
        String idFrom = "";
        String idTo = "";
        if (!TextUtils.isEmpty(fromFilterPath)) {
            String[] splits = fromFilterPath.split(File.separator);
            if (splits.length > 0) {
                idFrom = splits[splits.length - 1];
            }
        }
        if (!TextUtils.isEmpty(toFilterPath)) {
            String[] splits = toFilterPath.split(File.separator);
            if (splits.length > 0) {
                idTo = splits[splits.length - 1];
            }
        }
        // Only the upper bound is clamped, and any negative intensity becomes -1: 1.4 gives 1.0,
        // -0.2 gives -1.0 and 0.5 is unchanged.
        float newFromIntensity = fromIntensity;
        float newToIntensity = toIntensity;
        if (fromIntensity > 1.0f) {
            newFromIntensity = 1.0f;
        }

        if (toIntensity > 1.0f) {
            newToIntensity = 1.0f;
        }

        if (newFromIntensity < 0) {
            newFromIntensity = -1.0f;
        }

        if (newToIntensity < 0) {
            newToIntensity = -1.0f;
        }

        result.add("iesve_verecorder_set_filter_slide_left_id", idFrom)
                .add("iesve_verecorder_set_filter_slide_right_id", idTo)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_filter_slide",
                1, result);
        mRecorder.setFilterNew(fromFilterPath, toFilterPath, alpha, newFromIntensity, newToIntensity);
    }

    public float getFilterIntensity(String filterPath) {
        // A null or empty path returns -1 without asking the engine.
        if (TextUtils.isEmpty(filterPath)) {
            return -1.0f;
        }
        return mRecorder.getFilterIntensity(filterPath);
    }

    public void enableSceneRecognition(boolean enable) {
        VELogUtil.i(TAG, "enableSceneRecognition:" + enable);
        mRecorder.enableSceneRecognition(enable);
    }

    public void enableStickerRecognition(boolean enable) {
        VELogUtil.i(TAG, "enableExpressDetect:" + enable);
        mRecorder.enableStickerRecognition(enable);
    }

    /**
     * The beauty type is sent to statistics before the engine call, and the applog event after it
     * carries the engine's code.
     */
    public int setBeautyFace(int beautyFaceType, String strBeautyFaceRes) {
        VEKeyValue result = new VEKeyValue();
        result.add("iesve_verecorder_set_beauty_algorithm",
                beautyFaceType)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_beauty_algorithm",
                1, result);

        int ret = mRecorder.setBeautyFace(beautyFaceType, strBeautyFaceRes);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("beautyFaceType", String.valueOf(beautyFaceType));
            jsonObject.put("strBeautyFaceRes", strBeautyFaceRes);
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_beauty_face", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int setBeautyFaceIntensity(float fSmoothIntensity, float fBrightenIntensity) {
        VEKeyValue result = new VEKeyValue();
        // Only the smooth intensity reaches the statistic; both intensities go into the later
        // event.
        result.add("iesve_verecorder_set_beauty_level",
                fSmoothIntensity)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_beauty_level",
                1, result);

        int ret = mRecorder.setBeautyFaceIntensity(fSmoothIntensity, fBrightenIntensity);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fSmoothIntensity", String.valueOf(fSmoothIntensity));
            jsonObject.put("fBrightenIntensity", String.valueOf(fBrightenIntensity));
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_beauty_face_intensity", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;

    }

    /**
     * The statistic carries only the eye intensity, while the event after the engine call records
     * the path and both intensities.
     */
    public int setFaceReshape(String strBigEyeRes, float fEyeIntensity, float fCheekIntensity) {
        VEKeyValue result = new VEKeyValue();
        result.add("iesve_verecorder_set_bigeyes_smallface_level",
                fEyeIntensity)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_bigeyes_smallface",
                1, result);

        int ret = mRecorder.setFaceReshape(strBigEyeRes, fEyeIntensity, fCheekIntensity);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("strResPath", strBigEyeRes);
            jsonObject.put("fEyeIntensity", String.valueOf(fEyeIntensity));
            jsonObject.put("fCheekIntensity", String.valueOf(fCheekIntensity));
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_face_reshape", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int setReshapeIntensity(int reshapeType, float fIntensity) {
        return mRecorder.setReshapeIntensity(reshapeType, fIntensity);
    }

    public int setReshapeResource(@NonNull String resPath) {
        return mRecorder.setReshapeResource(resPath);
    }

    public int setReshapeIntensityDict(@NonNull Map<Integer, Float> dict) {
        return mRecorder.setReshapeIntensityDict(dict);
    }

    public int setReshapeParam(@NonNull String reshapePath, @NonNull Map<Integer, Float> dict) {
        return mRecorder.setReshapeParam(reshapePath, dict);
    }

    /**
     * @param strLipRes 资源路径
     * @param fLipstickIntensity 口红强度
     * @param fBlusherIntensity 腮红强度
     * @return
     */
    @Deprecated
    public int setFaceMakeUp(String strLipRes, float fLipstickIntensity, float fBlusherIntensity) {
        // The statistic carries only the lipstick intensity; the event records the path, both
        // intensities and the result code.
        VEKeyValue result = new VEKeyValue();
        result.add("iesve_verecorder_set_lipstick_and_blusher_level",
                fLipstickIntensity)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_set_lipstick_and_blusher_level",
                1, result);

        int ret = mRecorder.setFaceMakeUp(strLipRes, fLipstickIntensity, fBlusherIntensity);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("strResPath", strLipRes);
            jsonObject.put("fLipstickIntensity", String.valueOf(fLipstickIntensity));
            jsonObject.put("fBlusherIntensity", String.valueOf(fBlusherIntensity));
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_face_make_up_intensity", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * No statistic is sent on this path, only a log line and an event with the engine's code.
     */
    public int setFaceMakeUp(String strLipRes) {
        VELogUtil.i(TAG, "setFaceMakeUp: " + strLipRes);
        int ret = mRecorder.setFaceMakeUp(strLipRes);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("strResPath", strLipRes);
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_face_make_up", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int setBeautyIntensity(int key, float fBeautyIntensity) {
        VEKeyValue result = new VEKeyValue();
        // The statistic name is built from VEBeautyParam.describle(key), so each beauty key gets
        // its own metric. No applog event is sent here.
        result.add("iesve_verecorder_" + VEBeautyParam.describle(key) + "_level",
                fBeautyIntensity)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_" + VEBeautyParam.describle(key) + "_level",
                1, result);
        return mRecorder.setBeautyIntensity(key, fBeautyIntensity);

    }

    @Deprecated
    public void setCameraFirstFrameOptimize(boolean sync) {
        mRecorder.setCameraFirstFrameOptimize(sync);
    }

    @Deprecated
    public boolean setSharedTextureStatus(boolean useSharedTexture) {
        // The flag is logged as the string "true" or "false" before the engine call.
        VEKeyValue result = new VEKeyValue();
        result.add("iesve_verecorder_use_sharedtexture", "" + useSharedTexture)
                .add("old", 1);
        MonitorUtils.monitorStatistics("iesve_verecorder_use_sharedtexture",
                1, result);
        return mRecorder.setSharedTextureStatus(useSharedTexture);
    }

    public void enableEffect(boolean yes) {
        mRecorder.enableEffect(yes);
    }

    public void enablePBO(boolean enablePBO) {
        mRecorder.enablePBO(enablePBO);
    }

    public void changeVideoOutputSize(int width, int height) {
        mRecorder.changeVideoOutputSize(width, height);
    }

    public void chooseAreaFromRatio34(float displayRatio34) {
        // Values outside 0..0.25 are ignored without any return code; 0.3 does nothing, while 0.25
        // is applied.
        if (displayRatio34 < 0.0f || displayRatio34 > 0.25f) return;

        mRecorder.chooseAreaFromRatio34(displayRatio34);
    }

    public void setPaddingBottomInRatio34(float ratio) {
        if (ratio < 0.0f || ratio > 0.25f) return;

        mRecorder.setPaddingBottomInRatio34(ratio);
    }

    protected TERecorderBase getTERecorder(Context context, VERenderView renderView) {
        // Called from the constructors before any subclass field initializer has run, so an
        // override must not rely on its own instance fields.
        return TERecordFactory.create(context, mResManager, renderView);
    }

    /**
     * Decides the view layout and the preview size for the requested ratio. It then either stops
     * and rebuilds the preview or updates it in place, and finally stores the ratio's ordinal in
     * the engine's mode field.
     */
    public void setPreviewRatio(VEPreviewRadio ratio, @NonNull VESize ratio916size, @Nullable VESize preferredPreviewSize, @Nullable VESize generalRenderViewSize, int previewRadioOptimizeFlag, @NonNull Context context) {

        long startTime = System.currentTimeMillis();

        // The screen size is the default reference, and for full screen a given render view size
        // replaces it.
        int wx = VEScreenUtils.getScreenWidth(context);
        int hy = VEScreenUtils.getScreenHeight(context);

        if (generalRenderViewSize != null && ratio == VEPreviewRadio.RADIO_FULL) {
            wx = generalRenderViewSize.width;
            hy = generalRenderViewSize.height;
        }

        // An exact 9:16 size, such as 1080×1920 (1080×16 = 1920×9 = 17280), turns full screen into
        // 9:16 in both the request and the stored mode. A switch between the two on such a screen
        // then takes the unchanged-ratio path below.
        if (wx * 16 == hy * 9) {
            if (ratio == VEPreviewRadio.RADIO_FULL) {
                ratio = VEPreviewRadio.RADIO_9_16;
            }
            if (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal()) {
                mRecorder.mPreviewRadioMode = VEPreviewRadio.RADIO_9_16.ordinal();
            }
        }
        // With the ratio unchanged and camera settings present, the only change let through is a
        // new, different render view size, which is stored and flagged. Otherwise the call returns
        // having changed nothing.
        if (ratio.ordinal() == mRecorder.mPreviewRadioMode && mRecorder.mCameraSettings != null) {
            if (generalRenderViewSize != null && mRecorder.mRenderViewSize != null &&
                    !generalRenderViewSize.equals(mRecorder.mRenderViewSize)) {
                mRecorder.mRenderViewSize = generalRenderViewSize;
                mRecorder.mRenderViewSizeChanged = true;
                VELogUtil.i(TAG, "setPreviewRatio: View size will be changed to " + generalRenderViewSize.toString());
            } else {
                return;
            }
        }
        // Without a preferred size, a new VESize copied from ratio916size is used, so the
        // adjustments below never alter the caller's object.
        VESize retPreviewSize = preferredPreviewSize != null
                ? preferredPreviewSize : new VESize(ratio916size.width, ratio916size.height);
        // 切换涉及 9:16 或全屏时需要重建预览
        boolean needRebuildCamera = !(mRecorder.mPreviewRadioMode != VEPreviewRadio.RADIO_9_16.ordinal()
                && ratio != VEPreviewRadio.RADIO_9_16 && mRecorder.mPreviewRadioMode != VEPreviewRadio.RADIO_FULL.ordinal()
                && ratio != VEPreviewRadio.RADIO_FULL);

        // A rebuild is needed when the old or the new mode is 9:16 or full screen: 3:4 to 1:1
        // updates in place, while 3:4 to 9:16 rebuilds. With optFull916WithNoInitEnvironmet, a
        // direct switch between full screen and 9:16 is updated in place instead.
        if ((previewRadioOptimizeFlag & VEPreviewRadioOptimizeFlag.optFull916WithNoInitEnvironmet) != 0) {
            if ((mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal() && ratio == VEPreviewRadio.RADIO_9_16)
                || (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() && ratio == VEPreviewRadio.RADIO_FULL)) {
                needRebuildCamera = false;
            }
        }

        // A change of render view size alone is handled by relayout and never by a rebuild.
        if (mRecorder.mRenderViewSizeChanged) {
            needRebuildCamera = false;
        }

        float desRatio = 1.0f;
        final View cameraView;
        // The layout is applied to the underlying Android view, so only SurfaceView- and
        // TextureView-backed render views work. This check comes after the early return, so an
        // unchanged ratio never throws here.
        if (mRecorder.getRenderView() instanceof VERenderSurfaceView) {
            cameraView = ((VERenderSurfaceView) mRecorder.getRenderView()).getSurfaceView();
        } else if (mRecorder.getRenderView() instanceof VERenderTextureView) {
            cameraView = ((VERenderTextureView) mRecorder.getRenderView()).getTextureView();
        } else {
            throw new AndroidRuntimeException("renderView not support!");
        }
        switch (ratio) {
            // desRatio is 0.5625, and ratio916size must be exactly 9:16, or the call logs and
            // returns before changing the layout or the stored mode. At width 1080 the view height
            // becomes 1080 / 9 × 16 = 1920, or -1 (MATCH_PARENT) with opt916ArbitrarilyViewRadio.
            case RADIO_9_16:
                desRatio = 9.0f / 16;
                if (ratio916size != null && ratio916size.width * 16 != ratio916size.height * 9) {
                    VELogUtil.e(TAG, "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                cameraView.getLayoutParams().width = wx;
                if ((previewRadioOptimizeFlag & VEPreviewRadioOptimizeFlag.opt916ArbitrarilyViewRadio) != 0) {
                    cameraView.getLayoutParams().height = -1;
                } else {
                    cameraView.getLayoutParams().height = (int) ((float) wx / 9 * 16);
                }
                break;
            // 1:1, 3:4 and round share a 3:4 view with desRatio 0.75, and here ratio916size must
            // be 3:4, for example 720×960 (720×4 = 960×3). At width 1080 the view height is 1440.
            case RADIO_1_1:
            case RADIO_3_4:
            case RADIO_ROUND:
                desRatio = 3.0f / 4;
                if (ratio916size != null && ratio916size.width * 4 != ratio916size.height * 3) {
                    VELogUtil.e(TAG, "previewSize is not fit with PREVIEW_RADIO!");
                    return;
                }
                cameraView.getLayoutParams().width = wx;
                cameraView.getLayoutParams().height = (int) ((float) wx / 3 * 4);
                break;
            // desRatio is the reference width over height, e.g. 1080/2400 = 0.45. Without a given
            // view size the height becomes -1 (MATCH_PARENT); with one it becomes hy, which
            // already holds that size's height.
            case RADIO_FULL:
                desRatio = 1.0f * wx / hy;
                cameraView.getLayoutParams().width = wx;
                if (generalRenderViewSize == null) {
                    cameraView.getLayoutParams().height = generalRenderViewSize != null
                            ? generalRenderViewSize.height : -1;
                } else {
                    cameraView.getLayoutParams().height = hy;
                }
                break;
        }

        // Only a derived preview size is adjusted. 1:1 and round copy the width into the height,
        // so 1080×1920 becomes 1080×1080. With optMemoryOptimize, a width of 720 or more is cut to
        // the smaller of the view width and 720 while keeping the aspect ratio: 1080×1920 becomes
        // 720×1280, and with a 600-pixel view, 600×1066.
        if (preferredPreviewSize == null) {
            if (ratio == VEPreviewRadio.RADIO_1_1 || ratio == VEPreviewRadio.RADIO_ROUND) {
                retPreviewSize.height = retPreviewSize.width;
            }
            if ((previewRadioOptimizeFlag & VEPreviewRadioOptimizeFlag.optMemoryOptimize) != 0) {
                if (retPreviewSize.width >= 720) {
                    float scale = (float)retPreviewSize.height / (float)retPreviewSize.width;
                    retPreviewSize.width = mRecorder.getRenderView().getWidth() < 720 ? mRecorder.getRenderView().getWidth() : 720;
                    retPreviewSize.height = (int)((float) retPreviewSize.width * scale);
                }
            }
        }

        // Without camera settings there is no preview to restart, so only the in-place path runs.
        if (mRecorder.mCameraSettings == null) {
            needRebuildCamera = false;
        }

        // Order matters here: the engine gets the new ratio first, then a one-shot surface
        // callback is registered, and only then is the preview stopped. When the stop completes,
        // the view is relaid out with its new layout parameters, and the resulting surface change
        // reaches the callback, which restarts the preview on that surface.
        if (needRebuildCamera) {
                if ((previewRadioOptimizeFlag & VEPreviewRadioOptimizeFlag.optFirstFrameHasEffect) != 0) {
                    mRecorder.forceFirstFrameHasEffect(true);
                }
                mRecorder.setPreviewRatio(ratio.ordinal(), desRatio, ratio916size, retPreviewSize);
                mRecorder.getRenderView().addSurfaceCallback(new VESurfaceCallback() {
                    @Override
                    public void preSurfaceCreated() {
                        // do nothing
                    }

                    @Override
                    public void surfaceCreated(Surface surface) {
                        // do nothing
                    }

                    @Override
                    public void surfaceChanged(Surface surface, int format, int width, int height) {
                        mRecorder.startPreviewAsync(surface, new VEListener.VECallListener() {
                            @Override
                            public void onDone(int result) {
                                // Logs the time from entering setPreviewRatio to the restarted
                                // preview, covering the whole stop, relayout and start sequence.
                                TEMonitor.perfLong(0, "te_record_preview_radio_switch_time",
                                        System.currentTimeMillis() - startTime);
                            }
                        });
                        // The callback removes itself after the first change, so later surface
                        // changes do not restart the preview again.
                        mRecorder.getRenderView().removeSurfaceCallback(this);
                    }

                    @Override
                    public void surfaceDestroyed(Surface surface) {
                        // do nothing
                    }

                    @Override
                    public void afterSurfaceDestroyed() {
                        // do nothing
                    }
                });
                mRecorder.stopPreviewAsync(new VEListener.VECallListener() {
                    @Override
                    public void onDone(int result) {
                        // post runs requestLayout on the view's UI thread, whichever thread
                        // reports onDone.
                        cameraView.post(new Runnable() {
                            @Override
                            public void run() {
                                cameraView.requestLayout();
                            }
                        });
                    }
                });
        } else {
            // Relayout happens only for a full-screen/9:16 switch or a view size change. The
            // in-place ratio update is skipped when only the view size changed, and the size flag
            // is cleared so the next call starts with it unset.
            if (mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_9_16.ordinal() && ratio == VEPreviewRadio.RADIO_FULL
                || mRecorder.mPreviewRadioMode == VEPreviewRadio.RADIO_FULL.ordinal() && ratio == VEPreviewRadio.RADIO_9_16
                || mRecorder.mRenderViewSizeChanged
            ) {
                cameraView.requestLayout();
            }
            if (!mRecorder.mRenderViewSizeChanged) {
                // On this path the engine gets desRatio 0 and no 9:16 size, along with the
                // computed preview size.
                mRecorder.setPreviewRatio(ratio.ordinal(), 0, null, retPreviewSize);
            }
            mRecorder.mRenderViewSizeChanged = false;
        }

        // Stored on both paths, after the 9:16 normalisation, so on a 9:16 screen full screen is
        // recorded as 9:16.
        mRecorder.mPreviewRadioMode = ratio.ordinal();
    }

    @Deprecated
    public int switchEffect(String effectPath) {
        // Every deprecated variant ends in switchEffect(VEEffectFilterParam): reqType becomes
        // stickerId, reqCode becomes reqId and the tag becomes stickerTag.
        return switchEffect(effectPath, 0, 0, false);
    }

    @Deprecated
    public int switchEffect(String effectPath, int reqType, int reqCode, boolean async) {
        return switchEffectWithTag(effectPath, reqType, reqCode, "");
    }

    @Deprecated
    public int switchEffectWithTag(String effectPath, int reqType, int reqCode, String stickerTag) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = reqType;
        param.reqId = reqCode;
        param.stickerTag = stickerTag;

        return switchEffect(param);
    }

    @Deprecated
    public int switchEffectWithTag(String effectPath, int reqType, int reqCode, boolean needReload, String stickerTag) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = reqType;
        param.reqId = reqCode;
        param.stickerTag = stickerTag;
        param.needReload = needReload;
        // This variant and switchEffectWithTagSync also force synchronous resource loading; the
        // tag-only variant leaves that field at its default.
        param.isSyncLoadResource = true;
        return switchEffect(param);
    }

    /**
     * @param effectPath 贴纸路径
     * @param effectId 贴纸id
     * @param reqCode
     * @param stickerTag tag值
     * @param composerTags 标签参数
     * @param composerValues 标签参数对应的 val 值
     * @return
     */
    @Deprecated
    public int switchEffectWithTagSync(String effectPath, int effectId,
                                           int reqCode,
                                           String stickerTag,
                                           String[] composerTags,
                                           float[] composerValues) {
        VEEffectFilterParam param = new VEEffectFilterParam();
        param.effectPath = effectPath;
        param.stickerId = effectId;
        param.reqId = reqCode;
        param.stickerTag = stickerTag;
        param.composerTags = composerTags;
        param.composerValues = composerValues;
        param.isSyncLoadResource = true;

        return switchEffect(param);
    }

    public int switchEffect(VEEffectFilterParam param) {
        return mRecorder.switchEffect(param);
    }

    public void setStickerRequestCallback(@Nullable IStickerRequestCallback callback) {
        mRecorder.setStickerRequestCallback(callback);
    }

    public void onResume() {
        VELogUtil.w(TAG, "onResume...");
        mRecorder.onResume();
    }

    public void onPause() {
        VELogUtil.w(TAG, "onPause...");
        mRecorder.onPause();
    }

    public void onDestroy() {
        VELogUtil.w(TAG, "onDestroy...");
        // Both references are null-checked, and the engine is destroyed before the manager it was
        // built with is released.
        if (mRecorder != null) {
            mRecorder.onDestroy();
        }
        if (mResManager != null) {
            mResManager.release();
        }
    }

    public float getCameraFps() {
        return mRecorder.getCameraFps();
    }

    public int getMicState() {
        if (mRecorder == null) {
            // With no engine, the mic reports AudioRecord.STATE_UNINITIALIZED (0).
            return AudioRecord.STATE_UNINITIALIZED;
        }

        return mRecorder.getMicState();
    }

    /**
     * The event stores the engine's code as a string, next to the resource path.
     */
    public int setSkinTone(String resPath) {
        int ret = mRecorder.setSkinTone(resPath);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("skinToneResPath", resPath);
            jsonObject.put("resultCode", String.valueOf(ret));
            ApplogUtils.onEvent("vesdk_event_recorder_skintone", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int setSkinToneIntensity(float skinToneIntensity) {
        int ret = mRecorder.setSkinToneIntensity(skinToneIntensity);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intensity", skinToneIntensity);
            jsonObject.put("resultCode", ret);
            ApplogUtils.onEvent("vesdk_event_recorder_skintone_intensity", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setCameraZoomListener(@NonNull VECameraZoomListener cameraZoomListener) {
        mRecorder.setCameraZoomListener(cameraZoomListener);
    }

    public void setShaderZoomListender(@NonNull VEShaderZoomListener listener) {
        mRecorder.setShaderZoomListener(listener);
    }

    public void setSATZoomLisntener(@NonNull VESATZoomListener listener) {
        mRecorder.setSATZoomListener(listener);
    }

    public void setRecorderPreviewListener(VEListener.VERecorderPreviewListener listener) {
        mRecorder.setRecorderPreviewListener(listener);
    }

    @Deprecated
    public float getMaxZoom() {
        return mRecorder.getMaxZoom();
    }

    public int queryZoomAbility() {
        return mRecorder.queryZoomAbility();
    }

    public float queryShaderStep() {
        return mRecorder.queryShaderStep();
    }

    public void startZoom(float start) {
        mRecorder.startZoom(start);
    }

    public void startShaderZoom(float scale) {
        mRecorder.startShaderZoom(scale);
    }

    public void stopZoom() {
        mRecorder.stopZoom();
    }

    public void changeRecordMode(VERecordMode mode) {
        // The mode read back by getCurRecordMode decides whether concat substitutes the duet audio
        // path.
        mRecorder.changeRecordMode(mode);
    }

    public void changeDuetVideo(String videoPath, String vppPath) {
        mRecorder.changeDuetVideo(videoPath, vppPath);
    }

    public VERecordMode getCurRecordMode() {
        return mRecorder.getCurRecordMode();
    }

    public void enableFaceExtInfo(int mask) {
        mRecorder.enableFaceExtInfo(mask);
    }

    public void fetchDistortionInfo(@NonNull VEDistortionInfoCallback callback) {
        mRecorder.fetchDistortionInfo(callback);
    }

    public void regFaceInfoCallback(@NonNull VEFaceInfoCallback callback) {
        mRecorder.regFaceInfoCallback(callback);
    }

    public void unregFaceInfoCallback() {
        mRecorder.unRegFaceInfoCallback();
    }

    public void removeFaceInfoCallback(@NonNull VEFaceInfoCallback callback) {
        mRecorder.removeFaceInfoCallback(callback);
    }

    public void regEffectAlgorithmCallback(@NonNull VEEffectAlgorithmCallback callback) {
        mRecorder.regEffectAlgorithmCallback(callback);
    }

    public void unregEffectAlgorithmCallback() {
        mRecorder.unregEffectAlgorithmCallback();
    }

    public void addSticker(Bitmap bitmap, int horOffset, int vecOffset) {
        mRecorder.addSticker(bitmap, horOffset, vecOffset);
    }

    public void clearSticker() {
        mRecorder.clearSticker();
    }

    public void registerCherEffectParamCallback(@NonNull VECherEffectParamCallback callback) {
        mRecorder.registerCherEffectParamCallback(callback);
    }

    public void recoverCherEffect(@NonNull VECherEffectParam param) {
        mRecorder.recoverCherEffect(param);
    }

    public void regSceneDetectCallback(VESceneDetectCallback callback) {
        mRecorder.regSceneDetectCallback(callback);
    }

    public void unregSceneDetectCallback() {
        mRecorder.unregSceneDetectCallback();
    }

    public void regHandDetectCallback(int[] handFlags, @NonNull VEHandDetectCallback callback) {
        mRecorder.regHandDetectCallback(handFlags, callback);
    }

    public void unregHandDetecCallback() {
        mRecorder.unRegHandDetectCallback();
    }

    public void enableSkeletonDetect(boolean enable) {
        mRecorder.enableSkeletonDetect(enable);
    }

    public void regSkeletonDetectCallback(@NonNull VESkeletonDetectCallback callback) {
        mRecorder.regSkeletonDetectCallback(callback);
    }

    public void unRegSkeletonDetectCallback() {
        mRecorder.unRegSkeletonDetectCallback();
    }

    public void enableSmartBeauty(boolean yes) {
        mRecorder.enableSmartBeauty(yes);
    }

    public void enableFaceBeautifyDetect(@VEFaceBeautifyDetectExtParam.BeautifyPlace int beautifyPlace) {
        mRecorder.enableFaceBeautifyDetect(beautifyPlace);
    }

    public void regSmartBeautyCallback(@NonNull VESmartBeautyCallback callback) {
        mRecorder.regSmartBeautyCallback(callback);
    }

    public void unRegSmartBeautyCallback() {
        mRecorder.unRegSmartBeautyCallback();
    }

    /**
     * 是否使用音乐
     *
     * @param useMusic
     */
    public void useMusic(boolean useMusic) {
        mRecorder.useMusic(useMusic);
    }

    public void setEffectBgmEnable(boolean enable) {
        mRecorder.setEffectBgmEnable(enable);
    }

    public void sendEffectMsg(int msgID, long arg1, long arg2, String extraInfo) {
        mRecorder.sendEffectMsg(msgID, arg1, arg2, extraInfo);
    }

    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecorder.setEffectMessageListener(listener);
    }

    public void setDeviceRotation(float[] rotationMat) {
        mRecorder.setDeviceRotation(rotationMat);
    }

    public void setDeviceRotation(float[] rotationMat, double timeStamp) {
        mRecorder.setDeviceRotation(rotationMat, timeStamp);
    }


    public void setDuetVideoCompleteCallback(Runnable r) {
        mRecorder.setDuetVideoCompleteCallback(r);
    }


    /**
     * @param pitch 竖直方向上的旋转角度（绕X轴旋转）
     * @param roll  横方向上的旋转角度（绕Y轴旋转）
     * @param yaw   指南针的方向（绕Z轴旋转）

     */
    public void updateRotation(float pitch, float roll, float yaw) {
        mRecorder.updateRotation(pitch, roll, yaw);
    }

    public void addSlamDetectListener(VESlamDetectListener slamDetectListener) {
        mRecorder.addSlamDetectListener(slamDetectListener);
    }

    public void removeSlamDetectListener(VESlamDetectListener slamDetectListener) {
        mRecorder.removeSlamDetectListener(slamDetectListener);
    }

    public void setEffectSlamEnable(boolean yes) {
        mRecorder.setEffectSlamEnable(yes);
    }

    @Deprecated
    public int slamDeviceConfig(boolean sensorEnable, int cameraCount, boolean gyrRun, boolean accRun, boolean graRun, boolean oriRun, String param) {
        // sensorEnable, cameraCount and param are not passed on; only the four sensor switches
        // reach the engine.
        return slamDeviceConfig(gyrRun, accRun, graRun, oriRun);
    }


    public int slamDeviceConfig(boolean gyrRun, boolean accRun, boolean graRun, boolean oriRun) {
        return mRecorder.slamDeviceConfig(gyrRun, accRun, graRun, oriRun);
    }

    public int processTouchEvent(float x, float y) {
        return mRecorder.processTouchEvent(x, y);
    }

    public int slamProcessIngestAcc(double x, double y, double z, double timeStap) {
        return mRecorder.slamProcessIngestAcc(x, y, z, timeStap);
    }

    public int slamProcessIngestGyr(double x, double y, double z, double timeStap) {
        return mRecorder.slamProcessIngestGyr(x, y, z, timeStap);
    }

    public int slamProcessIngestGra(double x, double y, double z, double timeStap) {
        return mRecorder.slamProcessIngestGra(x, y, z, timeStap);
    }

    public int slamProcessIngestOri(double[] orientation, double timeStap) {
        return mRecorder.slamProcessIngestOri(orientation, timeStap);
    }

    @Deprecated
    public int slamProcessTouchEvent(float x, float y) {
        // Routes to processTouchEvent(float, float) and returns its code.
        return processTouchEvent(x, y);
    }

    public int slamProcessTouchEventByType(int type, float x, float y, int id) {
        return mRecorder.slamProcessTouchEventByType(type, x, y, id);
    }

    public int slamProcessPanEvent(float x1, float y1, float x2, float y2, float dt) {
        return mRecorder.slamProcessPanEvent(x1, y1, x2, y2, dt);
    }

    public int slamProcessScaleEvent(float v, float v1) {
        return mRecorder.slamProcessScaleEvent(v, v1);
    }

    public int slamProcessRotationEvent(float v, float v1) {
        return mRecorder.slamProcessRotationEvent(v, v1);
    }
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecorder.slamProcessDoubleClickEvent(x, y);
    }

    public int slamSetInputText(String text, int start, int end, String compose_text) {
        return mRecorder.slamSetInputText(text, start, end, compose_text);
    }

    public int slamNotifyHideKeyBoard(boolean hide) {
        return mRecorder.slamNotifyHideKeyBoard(hide);
    }

    public int slamSetLanguage(String language) {
        return mRecorder.slamSetLanguage(language);
    }

    public int slamGetTextLimitCount(OnARTextCallback callback) {
        return mRecorder.slamGetTextLimitCount(callback);
    }

    public int slamGetTextParagraphContent(OnARTextCallback callback) {
        return mRecorder.slamGetTextParagraphContent(callback);
    }

    /**
     * 布局返回Bitmap结果
     */
    public int slamSetTextBitmapCallback(OnARTextBitmapCallback callback) {
        // Hands the callback to the engine's slamGetTextBitmap and returns that call's code.
        return mRecorder.slamGetTextBitmap(callback);
    }

    public int setSlamFace(Bitmap faceImage) {
        return mRecorder.setSlamFace(faceImage);
    }

    public int getSlamFaceCount() {
        return mRecorder.getSlamFaceCount();
    }

    public void chooseSlamFace(int activeSlamIndex) {
        mRecorder.chooseSlamFace(activeSlamIndex);
    }

    @Deprecated
    public void pauseSlamAudio(boolean pause) {
        // Routes to pauseEffectAudio with the same flag.
        pauseEffectAudio(pause);
    }

    public void addLandMarkDetectListener(@NonNull VELandMarkDetectListener landMarkDetectListener) {
        mRecorder.addLandMarkDetectListener(landMarkDetectListener);
    }

    public void removeLandMarkDetectListener(@NonNull VELandMarkDetectListener landMarkDetectListener) {
        mRecorder.removeLandMarkDetectListener(landMarkDetectListener);
    }

    public void clearLandMarkDetectListener() {
        mRecorder.clearLandMarkDetectListener();
    }

    public void pauseEffectAudio(boolean pause) {
        mRecorder.pauseEffectAudio(pause);
    }

    public void handleEffectAudio(boolean isRecording, long playbackTime) {
        mRecorder.handleEffectAudio(isRecording, playbackTime);
    }

    public void setDetectListener(DetectListener detectListener, int detectType) {

        // Without an engine the listener is silently ignored.
        if (mRecorder != null) {
            mRecorder.setDetectListener(detectListener, detectType);
        }
    }

    public void setDetectInterval(int intTime) {
        mRecorder.setDetectInterval(intTime);
    }

    public String getResourceMultiViewTag(String resourcePath) {
        return mRecorder.getResourceMultiViewTag(resourcePath);
    }
    
    @Deprecated
    public void setOnFrameAvailableListener(OnFrameAvailableListener onFrameAvailableListener) {
        // A null listener is passed on as a null extended listener; otherwise an adapter converts
        // each VEFrame into the old call's arguments.
        setOnFrameAvailableListenerExt(onFrameAvailableListener == null ?
                null : new OnFrameAvailableListenerExt() {
            @Override
            public void OnFrameAvailable(VEFrame veFrame) {
                if (onFrameAvailableListener == null) {
                    return;
                }
                // An RGBA8 frame is unpacked into its GL context, texture id, size and timestamp.
                // Any other or null frame still triggers a call, with a null context and zero
                // texture, size and timestamp.
                if (veFrame != null &&
                    veFrame.getFormat() == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8) {
                    // The cast relies on RGBA8 frames carrying a TextureFrame.
                    VEFrame.TextureFrame textureFrame = (VEFrame.TextureFrame) veFrame.getFrame();
                    onFrameAvailableListener.OnFrameAvailable(
                            textureFrame.getContext(),
                            textureFrame.getTexID(),
                            OnFrameAvailableListener.FORMAT_TEXTURE_2D,
                            veFrame.getWidth(),
                            veFrame.getHeight(),
                            veFrame.getTimeStamp()
                    );
                } else {
                    onFrameAvailableListener.OnFrameAvailable(
                            null,
                            0,
                            OnFrameAvailableListener.FORMAT_TEXTURE_2D,
                            0,
                            0,
                            0L
                    );
                }
            }

            @Override
            public Config config() {
                // When asked for a config, the adapter requests an RGBA8 texture and reads
                // shouldFrameRendered from the old listener at that moment; width and height stay
                // 0.
                Config config = new Config();
                config.format = VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8;
                config.shouldFrameRendered = onFrameAvailableListener != null &&
                        onFrameAvailableListener.shouldFrameRendered();
                return config;
            }
        });
    }

    public void setOnFrameAvailableListenerExt(OnFrameAvailableListenerExt onFrameAvailableListener) {
        mRecorder.setOnFrameAvailableListenerExt(onFrameAvailableListener);
    }

    public void setRenderCacheTexture(String path, String cachePath) {
        mRecorder.setRenderCacheTexture(path, cachePath);
    }

    public void setRenderCacheString(String arg, String cachePath) {
        mRecorder.setRenderCacheString(arg, cachePath);
    }

    /**
     * @param isEffectBgmPlay 用于主动处理暂停或播放音乐的接口
     */
    public void handleEffectAudioPlay(boolean isEffectBgmPlay) {
        mRecorder.handleEffectAudioPlay(isEffectBgmPlay);
    }

    public void setForceAlgorithmExecuteCount(int framesInterval) {
        mRecorder.setForceAlgorithmExecuteCount(framesInterval);
    }

    /**
     * 打开大模型分割功能
     * @param isEnable
     */
    public void setLargeMattingModelEnable(boolean isEnable) {
        mRecorder.setLargeMattingModelEnable(isEnable);
    }

    public void setHandDetectLowpowerEnable(boolean isEnable) {
        mRecorder.setHandDetectLowpowerEnable(isEnable);
    }

    public void setAlgorithmChangeMsgEnable(int algotihmType, boolean isEnable) {
        mRecorder.setAlgorithmChangeMsgEnable(algotihmType, isEnable);
    }

    public void setDLEEnable(boolean isEnable) {
        mRecorder.setDLEEnable(isEnable);
    }

    public void setMusicNodes(String nodes) {
        mRecorder.setMusicNodes(nodes);
    }

    public int setComposerMode(int composerType, int reqCode) {
        return mRecorder.setComposerMode(composerType, reqCode);
    }

    public int setComposerResourcePath(@NonNull String resPath) {
        return mRecorder.setComposerResourcePath(resPath);
    }

    /**
     * 是否渲染男性美妆的开关
     *
     * @param isOpen true: 开启渲染男性美妆的开关
     */
    public int setMaleMakeupState(boolean isOpen) {
        return mRecorder.setMaleMakeupState(isOpen);
    }

    public int setComposerNodes(@NonNull String[] nodes, int reqCode) {
        return mRecorder.setComposerNodes(nodes, reqCode);
    }

    public int reloadComposerNodes(@NonNull String[] nodesPaths, int reqCode) {
        return mRecorder.reloadComposerNodes(nodesPaths, reqCode);
    }

    public int updateComposerNode(@NonNull String path, @NonNull String keyName, float value) {
        // The event records the path, key, value and the engine's code, the last two as strings.
        int ret = mRecorder.updateComposerNode(path, keyName, value);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("path", path);
            jsonObject.put("nodeTag", keyName);
            jsonObject.put("nodeValue", String.valueOf(value));
            jsonObject.put("resultCode", String.valueOf(ret));
            ApplogUtils.onEvent("vesdk_event_recorder_composer", jsonObject, "behavior");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int setAlgorithmPreConfig(int key, int value) {
        return mRecorder.setAlgorithmPreConfig(key, value);
    }

    public int appendComposerNodes(@NonNull String[] nodes, int reqCode) {
        return mRecorder.appendComposerNodes(nodes, reqCode);
    }

    public int removeComposerNodes(@NonNull String[] nodes, int reqCode) {
        return mRecorder.removeComposerNodes(nodes, reqCode);
    }

    public int replaceComposerNodes(@NonNull String[] oldNodes, int oldReqCode, @NonNull String[] newNodes, int newReqCode) {
        return mRecorder.replaceComposerNodes(oldNodes, oldReqCode, newNodes, newReqCode);
    }

    /**
     * @param path
     * @param reqCode
     * @param tags
     * @return
     */
    public int setComposerNodesWithTag(@NonNull String[] path, int reqCode, String[] tags) {
        // Packs the arguments into VEEffectParams: reqCode goes in intValueOne, and the paths and
        // tags are copied into ArrayLists. tags must not be null, since Arrays.asList on a null
        // array throws NullPointerException; the same holds for the tag variants below.
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_SET_COMPOSER_WITH_TAG;
        params.intValueOne = reqCode;
        params.stringArrayOne = new ArrayList<String>(Arrays.asList(path));
        params.stringArrayTwo = new ArrayList<String>(Arrays.asList(tags));

        VELogUtil.w(TAG, "setComposerNodesWithTag...");
        return mRecorder.setVEEffectParams(params);
    }

    public int reloadComposerNodesWithTag(@NonNull String[] nodesPaths, int reqCode, String[] tags) {
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG;
        params.intValueOne = reqCode;
        params.stringArrayOne = new ArrayList<String>(Arrays.asList(nodesPaths));
        params.stringArrayTwo = new ArrayList<String>(Arrays.asList(tags));

        VELogUtil.w(TAG, "reloadComposerNodes...");
        return mRecorder.setVEEffectParams(params);
    }

    public int appendComposerNodesWithTag(@NonNull String[] nodes, int reqCode, String[] tags) {
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG;
        params.intValueOne = reqCode;
        params.stringArrayOne = new ArrayList<String>(Arrays.asList(nodes));
        params.stringArrayTwo = new ArrayList<String>(Arrays.asList(tags));

        VELogUtil.w(TAG, "appendComposerNodes...");

        return mRecorder.setVEEffectParams(params);
    }

    public int replaceComposerNodesWithTag(@NonNull String[] oldNodes, int oldReqCode, @NonNull String[] newNodes, int newReqCode, String[] tags) {
        VEEffectParams params = new VEEffectParams();
        params.TYPE = VEEffectParams.EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG;
        // The old code goes in intValueOne and the new one in intValueTwo; the old nodes, new
        // nodes and tags fill the three string lists in that order.
        params.intValueOne = oldReqCode;
        params.intValueTwo = newReqCode;
        params.stringArrayOne = new ArrayList<String>(Arrays.asList(oldNodes));
        params.stringArrayTwo = new ArrayList<String>(Arrays.asList(newNodes));
        params.stringArrayThree = new ArrayList<String>(Arrays.asList(tags));

        VELogUtil.w(TAG, "replaceComposerNodes...");

        return mRecorder.setVEEffectParams(params);
    }

    public float getComposerNodeValue(@NonNull String path, String key) {
        return mRecorder.getComposerNodeValue(path, key);
    }

    public String getComposerNodePaths() {
        return mRecorder.getComposerNodePaths();
    }

    public int[] checkComposerNodeExclusion(String path, String key) {
        // A null path or key returns {-1, 0} without calling the engine.
        if (path == null || key == null) {
            return new int[]{-1, 0};
        }
        return mRecorder.checkComposerNodeExclusion(path, key);
    }

    public int[] checkComposerNodeExclusion(String path, String tag1, String tag2) {
        if (path == null || tag1 == null || tag2 == null) {
            return new int[]{-1, 0};
        }
        return mRecorder.checkComposerNodeExclusion(path, tag1, tag2);
    }

    /**
     * @param animPath   动画资源
     * @param imagePath  图片文件路径，空字符串用于取消显示动画图片合成
     * @return int       错误码
     */
    public int animateImageToPreview(@NonNull String animPath, @NonNull String imagePath) {
        // Checked despite the @NonNull annotation, since callers can still pass null; in that case
        // -100 is returned.
        if (imagePath == null) {
            VELogUtil.e(TAG, "Illegal argument. imagePath can't be null. Consider using empty string to cancel.");
            return -100;
        }

        return mRecorder.animateImageToPreview(animPath, imagePath);
    }

    public void setWaterMark(@NonNull VEWatermarkParam watermarkParam) {
        // Normalises the caller's own param object in place: 450 becomes 90, while -30 stays -30.
        watermarkParam.rotation %= 360;
        mRecorder.setWaterMark(watermarkParam);
    }

    public void enableWaterMark(boolean enable) {
        mRecorder.enableWaterMark(enable);
    }

    public void updateAlgorithmRuntimeParam(@NonNull VEAlgorithmRuntimeParamKey key, float val) {
        // The engine receives the key's int value rather than the enum.
        mRecorder.updateAlgorithmRuntimeParam(key.getValue(), val);
    }

    public void initFaceDetectExtParam(@NonNull VEFaceDetectExtParam param) {
        mRecorder.initFaceDetectExtParam(param);
    }

    public void initHandDetectExtParam(@NonNull VEHandDetectExtParam param) {
        mRecorder.initHandDetectExtParam(param);
    }

    public void initHDRNetDetectExtParam(@NonNull VEHDRNetDetectExtParam param) {
        mRecorder.initHDRNetDetectExtParam(param);
    }

    public void initFaceBeautyDetectExtParam(@NonNull VEFaceBeautyDetectExtParam param) {
        mRecorder.initFaceBeautyDetectExtParam(param);
    }

    public void initFaceBeautifyDetectExtParam(@NonNull VEFaceBeautifyDetectExtParam param) {
        mRecorder.initFaceBeautifyDetectExtParam(param);
    }

    /**
     * @param sizeBytes 负数视为非法参数
     */
    public int setEffectMaxMemoryCache(int sizeBytes) {
        VELogUtil.w(TAG, "setEffectMaxMemoryCache size:" + sizeBytes);
        int ret;
        // Negative sizes return -100 without reaching the engine. A non-zero engine code is logged
        // and returned, and 0 means success.
        if (sizeBytes < 0) {
            return -100;
        }
        ret = mRecorder.setEffectMaxMemoryCache(sizeBytes);
        if (ret != 0) {
            VELogUtil.e(TAG, "setEffectMaxMemoryCache failed, ret = " + ret);
            return ret;
        }

        return ret;
    }

    public void setPreviewRadioListener(VEPreviewRadioListener listener) {
        mRecorder.setPreviewRadioListener(listener);
    }

    public void setClientState(int status) {
        mRecorder.setClientState(status);
    }

    public void setCameraClose(boolean close) {
        mRecorder.setCameraClose(close);
    }

    public void setScanArea(float x, float y, float width, float height) {
        mRecorder.setScanArea(x, y, width, height);
    }

    public void enableScan(boolean enable, long packetID) {
        mRecorder.enableScan(enable, packetID);
    }

    public EnigmaResult getEnigmaResult() {
        return mRecorder.getEnigmaResult();
    }

    public boolean processTouchEvent(@NonNull VETouchPointer event,  int type) {
        // An event without its inner event, or a negative type, returns false without reaching the
        // engine.
        if (event.getEvent() == null || type < 0) return false;
        return mRecorder.processTouchEvent(event, type);
    }

    public boolean isGestureRegistered(@NonNull VEGestureEvent gestureEvent) {
        return mRecorder.isGestureRegistered(gestureEvent);
    }
    public boolean suspendGestureRecognizer(@NonNull VEGestureEvent type, boolean suspend) {
        return mRecorder.suspendGestureRecognizer(type, suspend);
    }

    public int getRecordLagCount() {
        return mRecorder.getRecordLagCount();
    }

    public int getRecordLagMaxDuration() {
        return mRecorder.getRecordLagMaxDuration();
    }

    public int getRecordLagTotalDuration() {
        return mRecorder.getRecordLagTotalDuration();
    }

    public float getRecordRenderFps() {
        return mRecorder.getRecordRenderFps();
    }

    public int getRecordCount() {
        return mRecorder.getRecordCount();
    }

    public float getRecordWriteFps() {
        return mRecorder.getRecordWriteFps();
    }

    public int getPreviewLagCount() {
        return mRecorder.getPreviewLagCount();
    }

    public int getPreviewLagMaxDuration() {
        return mRecorder.getPreviewLagMaxDuration();
    }

    public int getPreviewLagTotalDuration() {
        return mRecorder.getPreviewLagTotalDuration();
    }

    public float getPreviewRenderFps() {
        return mRecorder.getPreviewRenderFps();
    }

    public float getPreviewDropFps() {
        return mRecorder.getPreviewDropFps();
    }

    public float getRecordRenderDropFps() {
        return mRecorder.getRecordRenderDropFps();
    }

    public void setEnableDuetV2(boolean enable) {
        mRecorder.setEnableDuetV2(enable);
    }

    public float[] getAECSuggestVolume() {
        return mRecorder.getAECSuggestVolume();
    }

    /**
     * 是否开启 AEC
     * @param isEnable
     */
    public int setEnableAEC(boolean isEnable) {
        return mRecorder.setEnableAEC(isEnable);
    }

    public VEVideoController getVideoController() {
        return mRecorder.getVideoController();
    }

    public void setVideoEncodeRotation(VERotation rotation) {
        // Rotation_90 sends 90 and Rotation_270 sends 270.
        mRecorder.setVideoEncodeRotation(rotation.ordinal() * 90);
    }

    public void enableRecordBGMToMp4(boolean enable) {
        mRecorder.enableRecordBGMToMp4(enable);
    }

    public int getPreviewFrame(VEGetFrameSettings Settings) {
        return mRecorder.getPreviewFrame(Settings);
    }

    public int setDisplaySettings(VEDisplaySettings display) {
        return mRecorder.setDisplaySettings(display);
    }

    public int changeRenderSize(VESize size) {
        return mRecorder.changeRenderSize(size);
    }

    public int clearDisplay(int displayId) {
        return mRecorder.clearDisplay(displayId);
    }
    public int setLandscape(int displayId, int deviceOriec, int showOriec) {
        return mRecorder.setLandscape(displayId, deviceOriec, showOriec);
    }

    public void releaseGPUResources() {
        mRecorder.releaseGPUResources();
    }
    public int stopPreview(boolean releaseCamera) { return mRecorder.stopPreview(releaseCamera);}
    public int stopRecord(VEListener.VECallListener listener) { return mRecorder.stopRecord(listener);}
    public IEffect getEffect() {
        return mRecorder.getEffect();
    }

    public void setOnErrorListener(@NonNull VECommonCallback onErrorListener) {
        mRecorder.setOnErrorListener(onErrorListener);
    }

    public void setOnInfoListener(@NonNull VECommonCallback onInfoListener) {
        mRecorder.setOnInfoListener(onInfoListener);
    }

    public void setCommonCallback(@NonNull VECommonCallback commonCallback) {
        mRecorder.setCommonCallback(commonCallback);
    }

    public int addTrack(int reqCode, VETrackParams trackParams) {
        return mRecorder.addTrack(reqCode, trackParams);
    }

    public int updateTrack(int reqCode, int trackIndex, VETrackParams trackParams) {
        return mRecorder.updateTrack(reqCode, trackIndex, trackParams);
    }

    public int removeTrack(int reqCode, int trackIndex) {
        return mRecorder.removeTrack(reqCode, trackIndex);
    }

    public int updateClipsTimelineParam(int reqCode, int trackIndex, Map<Integer, VEClipTimelineParam> timelineParamMap) {
        return mRecorder.updateClipsTimelineParam(reqCode, trackIndex, timelineParamMap);
    }

    public int startPrePlay(VEPrePlayParams prePlayParams) {
        return mRecorder.startPrePlay(prePlayParams);
    }

    public int pausePrePlay() {
        return mRecorder.pausePrePlay();
    }

    public int stopPrePlay(VEListener.VECallListener listener) {
        return mRecorder.stopPrePlay(listener);
    }

    public long getPrePlayTimeStamp() {
        return mRecorder.getPrePlayTimeStamp();
    }

    public int initFollowingShot(@NonNull String videoPath, @NonNull String anchorPath) {
        // A null or empty path of either kind returns -100 without calling the engine.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(anchorPath)) {
            return -100;
        }
        return mRecorder.initFollowingShot(videoPath, anchorPath);
    }

    public void openFollowingShotWindow() {
        mRecorder.openFollowingShotWindow();
    }

    public void closeFollowingShotWindow() {
        mRecorder.closeFollowingShotWindow();
    }

    public int setFollowingShotWindowLocation(int left, int right, int width, int height) {
        // The offsets must be 0 or more and the width and height positive; a 0-wide window, for
        // example, returns -100.
        if (left < 0 || right < 0 || width <= 0 || height <= 0) {
            VELogUtil.e(TAG, "setFollowingShotWindowLocation invalid param");
            return -100;
        }
        return mRecorder.setFollowingShotWindowLocation(left, right, width, height);
    }

    public void pauseRenderAsync(VEListener.VECallListener veCallListener) {
        mRecorder.pauseRenderAsync(veCallListener);
    }

    public void startRenderAsync(VEListener.VECallListener veCallListener) {
        mRecorder.startRenderAsync(veCallListener);
    }

    public int pauseRender() {
        return mRecorder.pauseRender();
    }

    public int startRender() {
        return mRecorder.startRender();
    }

    public void setBgmMute(boolean isBgmMute) {
        mRecorder.setBgmMute(isBgmMute);
    }

    public void changeVideoPlayTime(long startUs, long endUs) {
        // 空实现，不做处理
    }
}

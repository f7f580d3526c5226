/*
 * Adapts the camera manager and a `MediaRecordPresenter` to the `TERecorderBase` recorder API when
 * the render view is a surface or texture view. Preview starts from a surface callback or
 * `startPreview`, which runs `onPreview`, then `initCamera`; a successful camera open runs
 * `initRecord`, which configures the presenter and starts play on the wrapped surface. When the
 * native side reports init, `onNativeInitCallBack` replays the cached beauty, filter, reshape,
 * makeup and effect state and restores saved segments. Recording is split into segments:
 * `startRecord` and `stopRecord` append one speed-tagged duration per segment to `mDurings` and
 * keep `mTotalRecordingTime` in real time. Several steps lock on the recorder instance, so
 * `onDestroy` can null the camera manager and presenter while a camera callback is checking them.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.RecordInvoker;
import com.ss.android.medialib.RecordManager;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.medialib.camera.CameraParams;
import com.ss.android.medialib.camera.IESCameraInterface;
import com.ss.android.medialib.camera.IESCameraManager;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.listener.FaceDetectListener;
import com.ss.android.medialib.listener.NativeInitListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.PreviewFrame;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.CameraPreviewSizeInterface;
import com.ss.android.medialib.presenter.CameraRotationInterface;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.medialib.presenter.VEVideoController;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.VEHandDetectExtParam;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.render.VERenderSurfaceView;
import com.ss.android.vesdk.render.VERenderTextureView;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.hardware.MTKKit;
import com.ss.android.vesdk.utils.VETextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.media.audio.AudioPlayer;
import org.media.audio.AudioRecorderInterface;

/**
 * Implements the native-init, preview-size, rotation, surface and audio callback interfaces, so
 * the camera manager, the native invoker and the presenter can all report back into this one
 * object.
 */
public class IESurfaceVideoRecorder extends TERecorderBase implements NativeInitListener,
        CameraPreviewSizeInterface, CameraRotationInterface, VESurfaceCallback, AudioPlayer.CompletionListener, AudioRecorderInterface {

    /**
     * Shared instance from `IESCameraManager.getInstance()`, taken in `init`. `onDestroy` sets it
     * to null under the instance lock, so code reached from camera callbacks checks it inside
     * synchronized blocks.
     */
    IESCameraManager mCameraManager;
    /**
     * True from a successful `startRecord` until `stopRecord`; `onPause` and `stopRecord` use it
     * to tell whether a segment is active.
     */
    private boolean mIsRecording = false;
    /**
     * Speed of the current segment. Recorded time is divided by it to get real time: 3000 ms
     * recorded at 2.0 counts as 1500 ms.
     */
    private float mSpeed = 1.0f;
    /**
     * Recording directory with a trailing separator, set in `init`. It is passed to
     * `initBeautyPlay` and to the presenter's `tryRestore`.
     */
    private String mRecordDirPath;

    /**
     * Receives nearly every call. `onDestroy` nulls it under the instance lock; some methods check
     * for null and others dereference it directly, so those must not run after destroy.
     */
    private MediaRecordPresenter mMediaRecordPresenter;

    /**
     * Set only when the render view is a `VERenderSurfaceView`. `surfaceCreated`, `setFocus(x,
     * y)`, reaction init and mode changes read its holder or context.
     */
    SurfaceView mSurfaceView;

    TextureView mTextureView;

    /**
     * Current output surface, always wrapped with `isRefOnly` true, so `release()` on it never
     * releases the platform surface; `initRecord` hands it to `startPlay`.
     */
    private SurfaceWrapper mSurface;
    /**
     * Set once `surfaceDestroyed` has already run `stopPreview`, so `onDestroy` does not stop
     * preview a second time.
     */
    private boolean mSurfaceDestroyed;
    /**
     * Last display rotation reported through `onCameraRotationChanged`, forwarded to the camera
     * manager when focus areas are set.
     */
    private int mCameraRotation;
    /**
     * Assigned in the six-argument `init`. The native init callback, `initRecord` and
     * `getAudioType` read it without a null check, so `init` must run before preview starts.
     */
    VEPreviewSettings mVEPreviewSettings;

    /**
     * -1 while no segment is recording and 0 at the start of one, then refreshed in ms by
     * `getSegmentFrameTime`. Every write is under the instance lock.
     */
    private long mRecordingSegmentTime = -1;

    /**
     * Real time of all finished segments in ms, each segment's duration divided by its speed. It
     * is rebuilt from `mDurings` on delete, restore and a successful native restore.
     */
    long mTotalRecordingTime = 0;

    /**
     * Set by `init`. Until then `initCamera` and `setFocus` return at once and `onPreview` does
     * not install zoom listeners.
     */
    private boolean mInited = false;

    /**
     * Takes the underlying platform view out of the render wrapper, registers for its surface
     * events and creates the presenter. Preview itself waits for a surface callback or
     * `startPreview`.
     */
    public IESurfaceVideoRecorder(Context context, VERecorderResManager resManager, VERenderView renderView) {
        super(context, resManager, renderView);
        // Only one of `mSurfaceView` and `mTextureView` is set; any other render view type leaves
        // both null.
        if (renderView instanceof VERenderSurfaceView) {
            mSurfaceView = ((VERenderSurfaceView) renderView).getSurfaceView();
        } else if (renderView instanceof VERenderTextureView) {
            mTextureView = ((VERenderTextureView) renderView).getTextureView();
        }
        // Registering here is what makes `surfaceCreated`, `surfaceChanged` and `surfaceDestroyed`
        // drive preview start and stop. `onDestroy` removes the registration.
        if (mRenderView != null) {
            mRenderView.addSurfaceCallback(this);
        }

        // Creates the presenter this object delegates to and fetches the shared camera manager.
        // The presenter is told to report audio play completion to `onComplete`.
        init(context);
     }

    /**
     * @param ret    0: support. -1: does not support.
     * @param status current status.
     */
    @Override
    public void onNativeInitHardEncoderRetCallback(int ret, int status) {
        // `ret` 0 is passed on as hardware encoder supported and any other value as unsupported;
        // `status` is not forwarded.
        if (mRecorderStateListener != null) {
            mRecorderStateListener.onHardEncoderInit(ret == 0);
        }
    }

    /**
     * Runs when the native recorder finishes initialising. Reaction geometry is set first, then
     * the listener gets the result. On a negative `ret` the method returns before any cached state
     * is replayed or restored, so the caches reach native only after a successful init.
     */
    @Override
    public void onNativeInitCallBack(int ret) {
        // Margins are fractions of the encoded video size: the first two scale by height and the
        // last two by width. For a 720x1280 video, a first fraction of 0.1 gives a 128 px margin.
        if (isReactMode()) {
            int w = mVideoEncodeSettings.getVideoRes().width;
            int h = mVideoEncodeSettings.getVideoRes().height;
            float[] reactPos = mVEReactSettings.getReactionPosMargin();
            mMediaRecordPresenter.setReactionPosMargin((int) (h * reactPos[0]), (int) (h * reactPos[1]), (int) (w * reactPos[2]),
                    (int) (w * reactPos[3]));
            mMediaRecordPresenter.setReactionBorderParam(2, 0);
            // Places the reaction camera window at 0,0, sized as fractions of the video. For
            // example, 0.5 and 0.3 of 720x1280 give a 360 by 384 window.
            float[] reactRegion = mVEReactSettings.getReactionInitalRegion();
            mMediaRecordPresenter.updateReactionCameraPos(0, 0, (int) (reactRegion[2] * w), (int) (reactRegion[3] * h));
        }

        if (mRecorderStateListener != null) {
            mRecorderStateListener.onNativeInit(ret, "onNativeInitCallBack");
        }
        // A failed native init still reaches the listener above, but segments are not restored and
        // `mTotalRecordingTime` keeps its value.
        if (ret < 0) {
            return;
        }

        // The setters below store their values in `mCurBeauty`, `mCurFilter`, `mCurReShape` and
        // `mCurMakeup`. Replaying them here pushes the last user choices into the freshly
        // initialised native state, unless the preview settings disable that.
        if (!mVEPreviewSettings.isEffectInternalSettingDisabled()) {
            setBeautyFace(mCurBeauty.getType(), mCurBeauty.getResPath());

            setBeautyFaceIntensity(mCurBeauty.getSmoothIntensity(), mCurBeauty.getBrightenIntensity());
            // V3 path: with both sides set, it replays a split filter with both intensities. With
            // only the left set, it replays a single filter at the left intensity.
            if (mCurFilter.ismUseEffectV3()) {
                if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())) {
                    setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition(), mCurFilter.getIntensity(), mCurFilter.getRightIntensity());
                } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                    mMediaRecordPresenter.setFilterNew(mCurFilter.getLeftResPath(), mCurFilter.getIntensity());
                }
            } else {
                // Legacy path: a split filter is used only when both paths are non-empty and
                // differ. Equal paths, as the single-filter `setFilter` stores them, fall to the
                // single branch.
                if (!TextUtils.isEmpty(mCurFilter.getLeftResPath()) && !TextUtils.isEmpty(mCurFilter.getRightResPath())
                        && !mCurFilter.getLeftResPath().equals(mCurFilter.getRightResPath())) {
                    setFilter(mCurFilter.getLeftResPath(), mCurFilter.getRightResPath(), mCurFilter.getPosition());
                } else if (!TextUtils.isEmpty(mCurFilter.getLeftResPath())) {
                    mMediaRecordPresenter.setFilter(mCurFilter.getLeftResPath());
                    // When the filter takes its intensity from its own resource, the cached
                    // intensity is not pushed, matching what `setFilter` did originally.
                    if (!mCurFilter.useFilterResIntensity()) {
                        mMediaRecordPresenter.setFilterIntensity(mCurFilter.getIntensity());
                    }
                }
            }


            // The reshape path is replayed twice: once with the eye and cheek pair, then with the
            // per-type intensity map.
            setFaceReshape(mCurReShape.getResPath(), mCurReShape.getEyeIntensity(), mCurReShape.getCheekIntensity());
            setReshapeParam(mCurReShape.getResPath(), mCurReShape.getIntensityDict());

            setFaceMakeUp(mCurMakeup.getResPath(), mCurMakeup.getLipStickIntensity(), mCurMakeup.getBlusherIntensity());
            // Per the switch in `setBeautyIntensity`, types 19 and 20 carry the cached nasolabial
            // and pouch values; they are replayed only when a makeup resource is set.
            if (!TextUtils.isEmpty(mCurMakeup.getResPath())) {
                setBeautyIntensity(19, mCurMakeup.getNasolabialIntensity());
                setBeautyIntensity(20, mCurMakeup.getPouchIntensity());
            }
            // Re-applies the last effect request. A null request makes `switchEffectInternal`
            // return -100 without touching the presenter.
            switchEffect(mCurEffectRequest);
        }
        int restoreResult;
        // Asks native to restore as many segments as `mDurings` holds from the recording
        // directory. A nonzero result is only logged and `mTotalRecordingTime` is left as it was;
        // zero recomputes it from the list.
        if ((restoreResult = mMediaRecordPresenter.tryRestore(mDurings.size(), mRecordDirPath)) != 0) {
            VELogUtil.e(TAG, "tryRestore ret: " + restoreResult);
        } else {
            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
        }
        // Recomputes the preview ratio from the camera's current size, then re-registers the frame
        // listener stored by the base class so this presenter delivers frames after init.
        updatePreviewSizeRatio();
        setOnFrameAvailableListenerExt(mOnFrameAvailableListenerExt);
    }

    /**
     * Ratio is camera width over height, inverted in landscape scene mode. Width 1280 and height
     * 720 give 1.777…, or 0.5625 in landscape. Float division by a zero size gives an infinite
     * ratio rather than an exception.
     */
    private void updatePreviewSizeRatio() {
        float ratio = (float) mCameraManager.getsWidth() / mCameraManager.getsHeight();
        if ("landscape".equals(mCameraSettings.getSceneMode())) {
            ratio = (float) mCameraManager.getsHeight() / mCameraManager.getsWidth();
        }
        mMediaRecordPresenter.setPreviewSizeRatio(ratio, mCameraManager.getsWidth(), mCameraManager.getsHeight());

    }

    /**
     * Called once from the constructor, before any preview. The presenter created here lives until
     * `onDestroy`.
     */
    private void init(Context context) {
        mContext = context;
        mCameraManager = IESCameraManager.getInstance();
        mMediaRecordPresenter = new MediaRecordPresenter();
        mMediaRecordPresenter.setAudioPlayCompletedCallback(this);
    }

    /**
     * Resets the destroyed flag and wraps the holder's own surface as reference-only, not the
     * `surface` argument. It then runs the preview chain that ends in opening the camera;
     * `mSurfaceView` must be non-null here.
     */
    @Override
    public void surfaceCreated(Surface surface) {
        mSurfaceDestroyed = false;
        VELogUtil.d(TAG, "surfaceCreated");
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurface = new SurfaceWrapper(mSurfaceView.getHolder().getSurface(), true);
        onPreview(mSurfaceView != null ? mSurfaceView.getHolder() : null);
        // Re-setting the existing layout params and requesting layout makes the view lay itself
        // out again after preview setup.
        mSurfaceView.setLayoutParams(mSurfaceView.getLayoutParams());
        mSurfaceView.requestLayout();
    }

    /**
     * Acts only when the render view reports a real change. It swaps the presenter's output
     * surface and sets mode-change state 2, as `changeSurface` does, but leaves `mSurface`
     * unchanged.
     */
    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        if (mRenderView != null && mRenderView.isSurfaceChanged()) {
            mMediaRecordPresenter.changeSurface(surface);
            mMediaRecordPresenter.setModeChangeState(2);
        }
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    /**
     * Preview is stopped first, which also ends any recording segment; the flag is set afterwards
     * so `onDestroy` skips a second stop.
     */
    @Override
    public void surfaceDestroyed(Surface surface) {
        stopPreview();
        mSurfaceDestroyed = true;
    }

    /**
     * This capture overload does nothing and never invokes either callback.
     */
    @Override
    public void capture(int mode, boolean flash, boolean autoResume, @Nullable VERecorder.ILightSoftCallback softCallback, VERecorder.IBitmapCaptureCallback callback) {

    }

    @Override
    public void preSurfaceCreated() {
    }

    public MediaRecordPresenter getMediaRecordPresenter() {
        return mMediaRecordPresenter;
    }

    /**
     * Builds preview settings whose render size equals the camera preview size, then delegates to
     * the full `init`.
     */
    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings, VEAudioEncodeSettings audioEncodeSettings, String dir, String musicDir) {
        VEPreviewSettings previewSettings = new VEPreviewSettings.Builder().setRenderSize(cameraSettings.getPreviewSize()).build();
        return init(cameraSettings, videoEncodeSettings, audioEncodeSettings, previewSettings, dir, musicDir);
    }

    /**
     * Stores the settings through the base class, converts the camera settings and initialises the
     * camera manager, then marks the recorder ready. The camera does not open until preview
     * starts, and the method returns 0 in every case.
     */
    @Override
    public int init(@NonNull VECameraSettings cameraSettings, @NonNull VEVideoEncodeSettings videoEncodeSettings, @NonNull VEAudioEncodeSettings audioEncodeSettings, @NonNull VEPreviewSettings previewSettings, @NonNull String dir, @NonNull String musicDir) {
        super.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, dir, musicDir);

        mRecordDirPath = dir + File.separator;
        CameraParams cameraParams =  cameraSettingToParams(mContext.getApplicationContext(), cameraSettings);
        mCameraManager.init(cameraParams);
        mInited = true;
        this.mVEPreviewSettings = previewSettings;
        // Audio encode settings reach the presenter only when the base class kept a non-null audio
        // encode configuration.
        if(mAudioEncodeSettings != null) {
            //设置audio encode库中音频相关的配置
            mMediaRecordPresenter.setAudioEncodeConfig(
                    mAudioEncodeSettings.getSampleRate(),
                    mAudioEncodeSettings.getChannelCount(),
                    mAudioEncodeSettings.getBps());
        }

        return 0;
    }

    /**
     * @return null or the duet audio path.
     */
    @Override
    public String getDuetAudioPath() {
        // Non-null only in duet mode, which `isDuetMode` also requires both duet paths to be
        // non-null for.
        if (isDuetMode()) {
            return mVEDuetSettings.getDuetAudioPath();
        }
        return null;
    }

    /**
     * @return null or the reaction audio path.
     */
    @Override
    public String getReactAudioPath() {
        // Non-null only when `isReactMode` holds, which requires both reaction paths.
        if (isReactMode()) {
            return mVEReactSettings.getReactAudioPath();
        }
        return null;
    }

    /**
     * Translates the public camera settings into the manager's `CameraParams`. The facing argument
     * is the ordinal of the camera type, and height is passed before width for both sizes: a
     * 1280x720 preview enters as 720 then 1280.
     */
    private CameraParams cameraSettingToParams(Context context, VECameraSettings cameraSettings) {
        int cameraFacing = cameraSettings.getCameraType().ordinal();
        VESize previewSize = cameraSettings.getPreviewSize();
        VESize pictureSize = cameraSettings.getCaptureSize();
        CameraParams cameraParams = new CameraParams(context, cameraFacing, previewSize.height,
                previewSize.width, pictureSize.height, pictureSize.width,
                false);
        // The FPS range array must hold at least two entries, read as minimum then maximum.
        int[] fpsRange = cameraSettings.getFpsRange();
        cameraParams.mFpsRangeMin = fpsRange[0];
        cameraParams.mFpsRangeMax = fpsRange[1];
        // The hardware level goes through two tables: its ordinal indexes
        // `CameraHWLevelTE2Android`, and that result indexes `CameraHWLevelAndroid2VE`.
        int idx = cameraSettings.CameraHWLevelTE2Android[cameraSettings.getHwLevel().ordinal()];
        cameraParams.mCameraHardwareSupportLevel = IESCameraInterface.CameraHWLevelAndroid2VE[idx];
        cameraParams.mSceneMode = cameraSettings.getSceneMode();
        cameraParams.mOptionFlags = cameraSettings.getOptionFlag();
        cameraParams.enableMTKZsl = MTKKit.isSupportZsdMode() && MTKKit.isSupportZsdMode();
        cameraParams.isMTKPlatform = MTKKit.isMTKPlatform();
        cameraParams.enableVideoStabilization = cameraSettings.getCameraAntiShake();
        cameraParams.enableFallBack = cameraSettings.getEnableFallback();
        // Output type: `SURFACE_FRAME` gives 1, or 4 for camera type `TYPE1`; `SURFACE` gives 1;
        // any other mode gives 2.
        if (cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
            if (cameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                cameraParams.mOutputType = 1;
            } else {
                cameraParams.mOutputType = 4;
            }
        } else if (cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
            cameraParams.mOutputType = 1;
        } else {
            cameraParams.mOutputType = 2;
        }

        return cameraParams;
    }

    /**
     * The base class stores the background music. Only in `DEFAULT` mode is it pushed to the
     * presenter: it starts at `inPoint`, loops when `repeat` is 1, and `outPoint` is not
     * forwarded.
     */
    @Override
    public int setRecordBGM(String path, long inPoint, long outPoint, int repeat) {
        super.setRecordBGM(path, inPoint, outPoint, repeat);
        if (mVERecordMode == VERecordMode.DEFAULT) {
            mMediaRecordPresenter.setMusicPath(path)
                    .setMusicTime(inPoint, 0)
                    .setAudioLoop(repeat == 1);
            // `mBgmPath` was just set by the base call. Audio record type 1 means no music and 5
            // means music, the same choice `getAudioType` makes in default mode.
            if (TextUtils.isEmpty(mBgmPath)) {
                mMediaRecordPresenter.changeAudioRecord(mContext.getApplicationContext(), 1, this);
            } else {
                mMediaRecordPresenter.changeAudioRecord(mContext.getApplicationContext(), 5, this);
            }
        }
        return 0;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    @Override
    public void deleteLastFrag() {
        VELogUtil.i(TAG, "delete last frag !!!");
        if (mDurings.size() > 0) {
            mDurings.remove(mDurings.size() - 1);
            mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
            mMediaRecordPresenter.deleteLastFrag();
        }
    }

    @Override
    public void clearAllFrags() {
        super.clearAllFrags();
        int count = mDurings.size();
        mDurings.clear();
        mTotalRecordingTime = 0;
        for (int i = 0; i < count; i++) {
            mMediaRecordPresenter.deleteLastFrag();
        }
    }

    @Override
    public void setVolume(VEVolumeParam volumeParam) {
        super.setVolume(volumeParam);
        if (volumeParam.bgmPlayVolume > -1) {
            mMediaRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume);
        }
        mMediaRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public void setDropFrame(int vLen) {
        mMediaRecordPresenter.setDropFrames(vLen);
    }

    @Override
    public void setPreviewRotation(int degree) {
        mMediaRecordPresenter.setPreviewRotation(degree);

    }

    /**
     * Same as the full overload with depth of field off.
     */
    @Override
    public int shotScreen(String strFilename, int w, int h, boolean bRestart, boolean cancel, Bitmap.CompressFormat format, VERecorder.IShotScreenCallback callback) {
        return shotScreen(strFilename, w, h, bRestart, cancel, format, callback, false);
    }

    /**
     * Width above 720 takes the full camera picture path. The exception is width 1080 with depth
     * of field, which uses the presenter's screen snapshot. So 1080 with depth snapshots, 1080
     * without takes a picture, and 720 snapshots.
     */
    @Override
    public int shotScreen(final String strFilename, final int w, final int h, final boolean bRestart,
                          boolean cancel, final Bitmap.CompressFormat format, final VERecorder.IShotScreenCallback callback, boolean enableDepthOfField) {
        VELogUtil.d(TAG, "shot screen save to " + strFilename);
        boolean largePicture = w > 720;
        Common.IShotScreenCallback shotScreenCallback;
        if (w == 1080 && enableDepthOfField) {
            largePicture = false;
        }

        if (!largePicture) {
            // Snapshot path: the result code goes straight to the caller, and preview is not
            // restarted here.
            shotScreenCallback = new Common.IShotScreenCallback() {
                @Override
                public void onShotScreen(int ret) {
                    callback.onShotScreen(ret);
                    if (ret == 0) {
                        if (bRestart) {
                        }
                    }
                }
            };
            // The snapshot path returns the presenter's code synchronously, while the picture path
            // below returns 0 and reports later.
            return mMediaRecordPresenter.shotScreen(strFilename, new int[]{w, h}, cancel, format, shotScreenCallback);
        }

        // The bitmap is saved to `strFilename` only on success with a non-null bitmap. Preview
        // restarts after a failure or when `bRestart` is set.
        MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
            @Override
            public void onResult(Bitmap bitmap, int ret) {
                callback.onShotScreen(ret);
                if (ret == 0 && bitmap != null) {
                    ImageUtils.saveBitmapWithPath(bitmap, strFilename, format);
                }
                if (ret != 0 || bRestart) {
                    IESCameraManager.getInstance().startPreview();
                }
            }
        };

        // Adapts the V2 picture callback. `onImage` counts as success. `onResult` reports only
        // negative codes, so a successful capture reaches the caller once, through `onImage`.
        MediaRecordPresenter.OnPictureCallbackV2 onPictureCallbackV2 = new MediaRecordPresenter.OnPictureCallbackV2() {
            @Override
            public void onImage(Bitmap bitmap) {
                onPictureCallback.onResult(bitmap, 0);
            }

            @Override
            public void onResult(int result, int ret) {
                if (ret < 0) {
                    onPictureCallback.onResult(null, ret);
                }
            }
        };

        // Uses light value 0, and returns 0 because the outcome arrives asynchronously through the
        // callbacks.
        mMediaRecordPresenter.takePicture(w, h, 0, onPictureCallbackV2);
        return 0;
    }

    @Override
    public int shotScreen(final int w, final int h, final boolean bRestart, boolean cancel, final VERecorder.IBitmapShotScreenCallback iBitmapShotScreenCallback) {

        MediaRecordPresenter.OnPictureCallback onPictureCallback = new MediaRecordPresenter.OnPictureCallback() {
            @Override
            public void onResult(Bitmap bitmap, int ret) {
                if (ret != 0 || bRestart) {
                    IESCameraManager.getInstance().startPreview();
                }
                iBitmapShotScreenCallback.onShotScreen(bitmap, ret);
            }
        };

        MediaRecordPresenter.OnPictureCallbackV2 onPictureCallbackV2 = new MediaRecordPresenter.OnPictureCallbackV2() {
            @Override
            public void onImage(Bitmap bitmap) {
                onPictureCallback.onResult(bitmap, 0);
            }

            @Override
            public void onResult(int result, int ret) {
                if (ret < 0) {
                    onPictureCallback.onResult(null, ret);
                }
            }
        };

        boolean isLargePhoto = w > 720;
        if (!isLargePhoto) {
            // Snapshot path: the presenter's return code is passed back directly.
            return mMediaRecordPresenter.shotScreen(new int[]{w, h}, cancel, onPictureCallback);
        } else {
            mMediaRecordPresenter.takePicture(w, h, 0, onPictureCallbackV2);
            return 0;
        }
    }

    @Override
    public void capture(int w, int h, int light, boolean autoResume, boolean hasResume, final VERecorder.ILightSoftCallback lightSoftCallback, final VERecorder.IBitmapCaptureCallback iBitmapCaptureCallback) {
        MediaRecordPresenter.OnPictureCallbackV2 onPictureCallbackV2 = new MediaRecordPresenter.OnPictureCallbackV2() {
            boolean failed = false;
            @Override
            public void onImage(Bitmap bitmap) {
                if (iBitmapCaptureCallback != null) {
                    iBitmapCaptureCallback.onImage(bitmap, null);
                }
            }

            @Override
            public void onResult(int type, int ret) {
                if (iBitmapCaptureCallback != null) {
                    iBitmapCaptureCallback.onResult(type, ret);
                }
                if (ret < 0) {
                    failed = true;
                    IESCameraManager.getInstance().startPreview();
                } else {
                    if (type == 1) {
                        if (autoResume) {
                            IESCameraManager.getInstance().preventTextureRender(hasResume);
                            IESCameraManager.getInstance().startPreview();
                        }
                    }
                }
            }
        };
        mMediaRecordPresenter.takePicture(w, h, light, onPictureCallbackV2);
    }

    @Override
    public void setCaptureMirror(boolean isCaptureMirror) {
        mMediaRecordPresenter.setCaptureMirror(isCaptureMirror);
    }

    @Override
    public void preventTextureRender(boolean prevent) {
        IESCameraManager.getInstance().preventTextureRender(prevent);
    }

    /**
     * Maps flash modes to manager codes: ON 1, TORCH 2, AUTO 3, RED_EYE 4; any other mode, such as
     * off, sends 0.
     */
    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        int flashMode = 0;
        switch (mode) {
            case CAMERA_FLASH_ON:
                flashMode = 1;
                break;
            case CAMERA_FLASH_TORCH:
                flashMode = 2;
                break;
            case CAMERA_FLASH_AUTO:
                flashMode = 3;
                break;
            case CAMERA_FLASH_RED_EYE:
                flashMode = 4;
                break;
        }
        IESCameraManager.getInstance().switchFlashMode(flashMode);
    }

    @Override
    public void startCameraPreview() {
        IESCameraManager.getInstance().startPreview();
    }

    @Override
    public void stopCameraPreview() {
        IESCameraManager.getInstance().stopPreview();
    }

    @Override
    public void updateCameraOrientation() {
        if (mCameraManager != null) {
            mCameraManager.updateCameraOrientation();
        }
    }

    @Override
    public long getEndFrameTime() {
        long segmentTime = getSegmentFrameTime();
        return mTotalRecordingTime + (long) (segmentTime * 1.0f / mSpeed);
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mMediaRecordPresenter.getEndFrameTime();
    }

    /**
     * Shares the instance lock with the segment-time writes in `startRecord` and `stopRecord`.
     * Outside a segment it returns 0 without asking the presenter; during one it caches the time
     * in ms.
     */
    private synchronized long getSegmentFrameTime() {
        // negative while no segment is being recorded
        if (mRecordingSegmentTime < 0) {
            return 0;
        }
        mRecordingSegmentTime = mMediaRecordPresenter.getEndFrameTime() / 1000;
        return mRecordingSegmentTime;
    }

    public long getTotalRecordingTime() {
        return mTotalRecordingTime;
    }

    @Override
    public void setStickerRequestCallback(@Nullable IStickerRequestCallback callback) {
        this.mStickerRequestCallback = callback;
    }

    @Override
    public boolean setSharedTextureStatus(boolean status) {
        return mMediaRecordPresenter.setSharedTextureStatus(status);
    }

    @Override
    public void enableEffect(boolean enable) {
        mMediaRecordPresenter.enableEffect(enable);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enable) {
        mMediaRecordPresenter.setCameraFirstFrameOptimize(enable);
    }

    // 1 when the back camera is in use, else 0
    private int getOtherCameraIndex() {
        return mCameraSettings != null
                && mCameraSettings.getCameraFacing() == VECameraSettings.CAMERA_FACING_ID.FACING_BACK ? 1 : 0;
    }

    @Override
    public void changeCamera() {
        int otherCameraIndex = getOtherCameraIndex();
        VECameraSettings.CAMERA_FACING_ID cameraFacing;
        switch (otherCameraIndex) {
            case 0:
                cameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
                break;
            case 1:
                cameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
                break;
            case 2:
                cameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_WIDE_ANGLE;
                break;
            default:
                cameraFacing = otherCameraIndex == 1 ? VECameraSettings.CAMERA_FACING_ID.FACING_FRONT
                        : VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
                break;
        }
        changeCamera(cameraFacing);
    }

    @Override
    public void changeCamera(final VECameraSettings.CAMERA_FACING_ID cameraFacing) {
        int cameraId = getCameraID(cameraFacing);
        mCameraManager.changeCamera(mContext, cameraId, new CameraOpenListener() {
            @Override
            public void onOpenSuccess(int cameraType) {
                mCameraSettings.setCameraFacing(cameraFacing);
                if (mCameraStateListener != null) {
                    mCameraStateListener.cameraOpenSuccess();
                }
            }

            @Override
            public void onOpenFail(int cameraIndex, int error, String desc) {
                onOpenCameraFail(cameraIndex, error, desc);
            }
        });
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        if (mCameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_OGXM) {
            return IESCameraManager.isSupportWideAngle(mContext, cameraType.ordinal());
        }
        return false;
    }

    /**
     * Only the error code reaches the camera state listener; `cameraIndex` and `desc` are dropped.
     */
    private void onOpenCameraFail(int cameraIndex, int error, String desc) {
        if (mCameraStateListener != null) {
            mCameraStateListener.cameraOpenFailed(error);
        }
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return mCameraSettings.getCameraFacing();
    }

    @Override
    public void onPause() {
        if (mIsRecording) {
            stopRecord();
        }
    }


    /**
     * One entry per finished segment: duration in ms and speed. `startRecord`'s music offset and
     * `getEndFrameTime` depend on it, and delete, clear, restore and mode change rewrite it.
     */
    final List<TimeSpeedModel> mDurings = new ArrayList<>();
    private String TAG = "IESurfaceVideoRecorder";
    /**
     * True while no segment is in progress. `startRecord` refuses to begin while it is false, and
     * `stopRecord` sets it back.
     */
    private boolean mHasStoped = true;

    /**
     * Runs on camera open success while holding the instance lock. It configures the presenter in
     * a fixed order: beauty play, AEC, sticker callback, duet or reaction sources, detection, then
     * starts the camera and audio before calling `startPlay` on `mSurface`.
     */
    private void initRecord() {
        int width = mVideoEncodeSettings.getVideoRes().width;
        int height = mVideoEncodeSettings.getVideoRes().height;
        boolean hasBgm = !TextUtils.isEmpty(mBgmPath);
        boolean isDuetMode = isDuetMode();
        VESize renderSize = mVEPreviewSettings.getRenderSize();
        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setEffectType(0);
        // Height is passed before width for both the render size and the encoded size. Without a
        // render size the defaults are 1280 and 720.
        mMediaRecordPresenter.initBeautyPlay(renderSize == null ? 1280 : renderSize.height, renderSize == null ? 720 : renderSize.width,
                    mRecordDirPath, height, width,
                    mDetectModelsDir, hasBgm ? 1 : 0, mCreateEffectUseAmazing);

        int ret;
        // An AEC failure is logged only; preview setup continues.
        if ((ret = mMediaRecordPresenter.setEnableAEC(mEnableAEC)) != 0) {
            VELogUtil.e(TAG, "setEnableAEC failed " + ret);
        }

        mMediaRecordPresenter.setStickerRequestCallback(mStickerRequestCallback);

        // Duet is chosen before reaction when both would apply; neither is set up in other modes.
        if (isDuetMode) {
            mMediaRecordPresenter.initDuet(mVEDuetSettings.getDuetVideoPath(), mVEDuetSettings.getDuetAudioPath(),
                    mVEDuetSettings.getXInPercent(), mVEDuetSettings.getYInPercent(), mVEDuetSettings.getAlpha(),
                    mVEDuetSettings.getIsFitMode(), mVEDuetSettings.getEnableV2());
        } else if (isReactMode()) {
            mMediaRecordPresenter.initReaction(mSurfaceView.getContext(), mVEReactSettings.getReactVideoPath(), mVEReactSettings.getReactAudioPath());
        }

        mMediaRecordPresenter.enableTTFaceDetect(true);
        mMediaRecordPresenter.enableBlindWaterMark(false);

        mMediaRecordPresenter.setCameraFirstFrameOptimize(mVEPreviewSettings.isOptFirstFrame());
        mCameraManager.setEnableAntiShake(mCameraSettings.getCameraAntiShake());
        VELogUtil.d(TAG, "onOpenSuccess... thread id = " + Thread.currentThread().getId());

        // The camera starts before audio init and play, so frames can flow once `startPlay` binds
        // the surface.
        mCameraManager.start(mContext);

        // Background music loops only in default mode with music type 1.
        mMediaRecordPresenter.setAudioLoop(mVERecordMode == VERecordMode.DEFAULT && mBgmType == 1);
        mMediaRecordPresenter.initRecord(mContext.getApplicationContext(), getAudioType(false), this);

        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setDetectionMode(mVEPreviewSettings.isAsyncDetection());
        // The play result goes to the preview listener; a negative value is reported as a start
        // error.
        int playResult = mMediaRecordPresenter.startPlay(mSurface.getSurface(), Build.DEVICE);
        if (mRecorderPreviewListener != null) {
            mRecorderPreviewListener.onPreviewResult(playResult, playResult < 0 ? "startPlay error" : "Preview success");
        }
    }


    /**
     * Does nothing until `init` has run. Otherwise it opens the camera with the facing from the
     * settings, or back when there are none, and continues in the open callbacks below.
     */
    private void initCamera() {
        VELogUtil.d(TAG, "initCamera... thread id = " + Thread.currentThread().getId());
        if (!mInited) {
            VELogUtil.e(TAG, "No init!!!");
            return;
        }
        CameraOpenListener cameraOpenListener = new CameraOpenListener() {
            @Override
            public void onOpenSuccess(int cameraType) {
                // This block locks the recorder instance, so it shares a lock with the recorder's
                // own synchronized methods and blocks.
                synchronized (IESurfaceVideoRecorder.this) {
                    // `initRecord` is skipped when `onDestroy` has already nulled the manager or
                    // presenter or the camera is no longer valid; the camera listener is still
                    // notified afterwards.
                    if (mCameraManager != null && mMediaRecordPresenter != null && mCameraManager.currentValid()) {
                        initRecord();
                    }
                }
                if (mCameraStateListener != null) {
                    mCameraStateListener.cameraOpenSuccess();
                }
            }

            // The preview listener hears about the failure only for negative error codes; the
            // camera state listener is always told.
            @Override
            public void onOpenFail(int cameraIndex, int error, String desc) {

                if (mRecorderPreviewListener != null) {
                    if (error < 0) {
                        mRecorderPreviewListener.onPreviewResult(error, "Camera open error, preview failed");
                    }
                }

                onOpenCameraFail(cameraIndex, error, desc);

            }

            public void onOpenFail(int type) {

                if (mRecorderPreviewListener != null) {
                    mRecorderPreviewListener.onPreviewResult(-1, "Camera open error, preview failed");
                }

                onOpenCameraFail(type, -1, "Camera open failed!");

            }

        };
        VECameraSettings.CAMERA_FACING_ID cameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
        if (mCameraSettings != null) {
            cameraFacing = mCameraSettings.getCameraFacing();
        }
        mCameraManager.open(getCameraID(cameraFacing), cameraOpenListener);
    }

    /**
     * Maps wide angle to 2, front to 1, and back or anything else, including null, to 0.
     */
    public int getCameraID(VECameraSettings.CAMERA_FACING_ID facing_id) {
        int camera_id;
        if (facing_id == VECameraSettings.CAMERA_FACING_ID.FACING_WIDE_ANGLE) {
            camera_id = 2;
        } else if (facing_id == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT) {
            camera_id = 1;
        } else {
            camera_id = 0;
        }
        return camera_id;
    }

    /**
     * Requires duet mode, duet settings and both paths to be non-null; empty strings still pass.
     */
    public boolean isDuetMode() {
        return mVERecordMode != null && mVERecordMode == VERecordMode.DUET && mVEDuetSettings != null
                && mVEDuetSettings.getDuetVideoPath() != null && mVEDuetSettings.getDuetAudioPath() != null;
    }

    /**
     * Same shape of check as `isDuetMode`, for reaction mode and its two paths.
     */
    public boolean isReactMode() {
        return mVERecordMode != null && mVERecordMode == VERecordMode.REACTION && mVEReactSettings != null
                && mVEReactSettings.getReactAudioPath() != null && mVEReactSettings.getReactVideoPath() != null;
    }

    /**
     * Stops preview unless `surfaceDestroyed` already did, then clears the cached effect state,
     * listeners and view references. The manager and presenter are nulled under the instance lock,
     * so the camera open callback sees them either set or null. The surface callback is removed
     * before the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (!mSurfaceDestroyed) {
            stopPreview();
        }
        mCurFilter = null;
        mCurReShape = null;
        mCurMakeup = null;
        mCurBeauty = null;
        mCurEffectRequest = null;
        synchronized (this) {
            mCameraManager = null;
        }
        mSurfaceView = null;
        mCameraStateListener = null;
        mRecorderStateListener = null;
        mAudioRecorderStateListener = null;
        mCameraZoomListener = null;
        mTextureView = null;
        mContext = null;
        synchronized (this) {
            mMediaRecordPresenter = null;
        }
        if (mRenderView != null) {
            mRenderView.removeSurfaceCallback(this);
        }
        super.onDestroy();
    }

    @Override
    float[] getAECSuggestVolume() {
        if (mMediaRecordPresenter == null) {
            return new float[] {0, 0};
        }
        return mMediaRecordPresenter.getAECSuggestVolume();
    }

    @Override
    int setEnableAEC(boolean enableAEC) {
        mEnableAEC = enableAEC;
        return mMediaRecordPresenter.setEnableAEC(enableAEC);
    }

    @Override
    public int tryRestore(@NonNull List<VETimeSpeedModel> timeSpeedModels, String bgm, int inPoint, int repeat) {
        setRecordBGM(bgm, inPoint, mTrimOut, repeat);
        mDurings.clear();
        mDurings.addAll(convertTimeSpeedModels(timeSpeedModels));
        mTotalRecordingTime = TimeSpeedModel.calculateRealTime(mDurings);
        return mMediaRecordPresenter.tryRestore(timeSpeedModels.size(), mRecordDirPath);
    }

    /**
     * Null or empty input gives an immutable empty list, which `addAll` accepts without change.
     */
    private List<TimeSpeedModel> convertTimeSpeedModels(List<VETimeSpeedModel> veModels) {
        if (veModels == null || veModels.size() == 0) {
            return Collections.emptyList();
        }
        List<TimeSpeedModel> models = new ArrayList<>();
        for (VETimeSpeedModel m : veModels) {
            models.add(new TimeSpeedModel(m.getDuration(), m.getSpeed()));
        }
        return models;
    }

    @Override
    public void startAudioRecorder() {
        mMediaRecordPresenter.startAudioRecorder();
    }

    @Override
    public void stopAudioRecorder() {
        mMediaRecordPresenter.stopAudioRecorder();
    }

    @Override
    public String[] getRecordedVideoPaths() {
        return mMediaRecordPresenter.getRecordedVideoPaths();
    }

    @Override
    public void enableRecordingMp4(boolean enable) {
        mMediaRecordPresenter.enableRecordingMp4(enable);
    }

    @Override
    public int startRecord(String dir, String audio, float speed) {
        return startRecord(speed);
    }

    @Override
    public int startRecord(float speed) {
        if (!mHasStoped) {
            return mIsRecording ? -115 : -105;
        }
        mIsRecording = true;
        mSpeed = speed;
        // Switches audio to the recording type. The music position is set to the trim start plus
        // the time already recorded, so the music continues where the previous segment ended.
        mMediaRecordPresenter.changeAudioRecord(mContext, getAudioType(true), this);
        mMediaRecordPresenter.setMusicTime(mTrimIn, mTotalRecordingTime);
        // CRF mode clamps the CRF to at least 12, so 8 becomes 12 and 20 stays 20. Every other
        // bitrate mode sends the software QP; that branch reads `mVideoEncodeSettings` without the
        // null check the CRF test has.
        if (mVideoEncodeSettings != null && mVideoEncodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
            int crf = mVideoEncodeSettings.getSwCRF();
            mMediaRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf < 12 ? 12 : crf);
        } else {
            int qp = mVideoEncodeSettings.getSwQP();
            mMediaRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
        }

        // The segment flags are set after the presenter start. Setting the segment time to 0 under
        // the lock makes `getSegmentFrameTime` begin querying the presenter.
        int code = startRecord(mSpeed, mVideoEncodeSettings);
        mHasStoped = false;
        synchronized (this) {
            mRecordingSegmentTime = 0;
        }
        return code;
    }

    /**
     * The GOP size scale is `bps / 4194304`: 4194304 gives 1.0 and 8388608 gives 2.0. The profile
     * code starts at 1 and becomes 2 for MAIN and 8 for HIGH. Software encoding is requested when
     * hardware encoding is not supported.
     */
    public int startRecord(float speed, VEVideoEncodeSettings videoEncodeSettings) {
        float mGopSizeScale = videoEncodeSettings.getBps() * 1.0f / 4194304.0f;
        int profile = 1;
        if (videoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal()) {
            profile = 2;
        }
        if (videoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal()) {
            profile = 8;
        }
        int code = mMediaRecordPresenter.startRecord(speed, !videoEncodeSettings.isSupportHwEnc(), mGopSizeScale, 1, profile,
                false);
        return code;
    }


    @Override
    public int stopRecord() {
        if (!mHasStoped && mIsRecording) {
            mIsRecording = false;
            mMediaRecordPresenter.stopRecord();
            while (mMediaRecordPresenter.isStopRecording()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The presenter value divided by 1000 is taken as the segment duration in ms; it is
            // stored with the speed for later totals and restore.
            long duration = mMediaRecordPresenter.getEndFrameTime() / 1000;
            mDurings.add(new TimeSpeedModel(duration, mSpeed));
            synchronized (this) {
                mRecordingSegmentTime = -1;
                // The compound assignment adds the float `duration / speed` and truncates back to
                // long: 3000 ms at 2.0 adds 1500. The segment marker goes back to -1 so live time
                // reads 0.
                mTotalRecordingTime += duration * 1.0f / mSpeed;
            }
            mHasStoped = true;
            // Returns the segment's real duration, for example 1500 for 3000 ms at 2.0.
            return (int) (duration / mSpeed);
        } else {
            return 0;
        }
    }

    @Override
    public int stopRecord(boolean storeAudio) {
        mMediaRecordPresenter.stopPCMCallback(storeAudio);
        return stopRecord();
    }

    @Override
    public int getMicState() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.getMicState();
        }
        return 0;
    }

    @Override
    public void switchTorch(boolean on) {
        mCameraManager.enableTorch(on);
    }

    @Override
    public void setFocus(float x, float y) {
        if (!mInited) {
            return;
        }
        mCameraManager.setFocusAreas(mSurfaceView.getWidth(),
                mSurfaceView.getHeight(), mSurfaceView.getContext().getResources().getDisplayMetrics().density,
                new float[]{x, y}, mCameraRotation);
    }

    @Override
    public void setFocus(float x, float y, int surfaceWidth, int surfaceHeight) {
        if (mContext == null || !mInited) {
            return;
        }
        mCameraManager.setFocusAreas(surfaceWidth,
                surfaceHeight, mContext.getResources().getDisplayMetrics().density,
                new float[]{x, y}, mCameraRotation);
    }

    @Override
    public void startPreview(Surface surface) {
        mSurface = new SurfaceWrapper(surface, true);
        onPreview(null);
    }


    /**
     * Registers this object for native init, attaches the presenter to the camera manager and
     * installs the rotation and preview-size callbacks. Zoom listeners are added only after
     * `init`, then the camera is opened. `stopPreview` undoes each of these registrations.
     */
    private void onPreview(SurfaceHolder surfaceHolder) {

        RecordInvoker.setNativeInitListener(this);
        mCameraManager.attach(mMediaRecordPresenter);
        mCameraManager.setCameraRotationInterface(this);
        mCameraManager.setCameraPreviewSizeInterface(this);
        if (mInited) {
            // The zoom listener reads `mCameraZoomListener` at callback time, so replacing that
            // listener later takes effect. With no listener, smooth zoom is reported as off.
            mCameraManager.setZoomListener(new IESCameraInterface.ZoomListener() {
                @Override
                public boolean enablbeSmooth() {
                    return mCameraZoomListener != null && mCameraZoomListener.enableSmooth();
                }

                @Override
                public void onZoomSupport(int maxZoom, boolean smooth, boolean isZoomSupport, float maxZoomRatio, List<Integer> zoomRatios) {
                    if (mCameraZoomListener != null) {
                        mCameraZoomListener.onZoomSupport(maxZoom, smooth, isZoomSupport, maxZoomRatio, zoomRatios);
                    }
                }

                @Override
                public void onChange(int camera_id, float scale, boolean status) {
                    if (mCameraZoomListener != null) {
                        mCameraZoomListener.onChange(camera_id, scale, status);
                    }
                }
            });
            // Forwards shader zoom steps to whatever shader listener is set when a step arrives.
            mCameraManager.setShaderListener(new IESCameraInterface.ShaderZoomListener() {
                @Override
                public void getShaderStep(float step) {
                    if (mShaderZoomListener != null) {
                        mShaderZoomListener.getShaderStep(step);
                    }
                }
            });
        }

        initCamera();
    }


    @Override
    public void stopPreview() {
        if (mMediaRecordPresenter != null) {
            stopRecord();
        }
        synchronized (this) {
            if (mCameraManager != null) {
                mCameraManager.detach();
                mCameraManager.setCameraRotationInterface(null);
                mCameraManager.setCameraPreviewSizeInterface(null);
                mCameraManager.setZoomListener(null);
                mCameraManager.setShaderListener(null);
            }
        }

        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.stopPlay();
            mMediaRecordPresenter.finish();
            RecordInvoker.setNativeInitListener(null);
            mMediaRecordPresenter.setOnOpenGLCallback(null);
            RecordInvoker.setFaceDetectListener(null);
        }
    }

    @Override
    public void startPreviewAsync(@Nullable Surface surface, VEListener.VECallListener callListener) {
        VELogUtil.w(TAG, "startPreviewAsync is now not asynchronous!!!");

        startPreview(surface);
        if (callListener != null) {
            callListener.onDone(0);
        }
    }

    @Override
    public void stopPreviewAsync(VEListener.VECallListener callListener) {
        VELogUtil.w(TAG, "stopPreviewAsync is now not asynchronous!!!");

        stopPreview();
        if (callListener != null) {
            callListener.onDone(0);
        }
    }

    @Override
    public void startRecordAsync(float speed, VEListener.VECallListener callListener) {
        VELogUtil.w(TAG, "startRecordAsync is now not asynchronous!!!");
        int ret = startRecord(speed);
        if (callListener != null) {
            callListener.onDone(ret);
        }
    }

    @Override
    public void stopRecordAsync(VEListener.VECallListener callListener) {
        // Reports the real duration returned by `stopRecord`, or 0 when no segment was active.
        VELogUtil.w(TAG, "stopRecordAsync is now not asynchronous!!!");

        int ret = stopRecord();
        if (callListener != null) {
            callListener.onDone(ret);
        }

    }

    @Override
    public int changeSurface(Surface surface) {
        SurfaceWrapper current = new SurfaceWrapper(surface, true);
        mSurface = current;
        int code = mMediaRecordPresenter.changeSurface(surface);
        mMediaRecordPresenter.setModeChangeState(2);
        return code;
    }


    @Override
    public void onCameraRotationChanged(int displayRotation) {
        mCameraRotation = displayRotation;
    }

    @Override
    public void previewSize(int width, int height) {
        VELogUtil.d(TAG, "previewSize");
        updatePreviewSizeRatio();
    }

    /**
     * Duet and reaction calls from here on are dropped, or return false, null or 0, once
     * `onDestroy` has nulled the presenter.
     */
    @Override
    public boolean previewDuetVideo() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.previewDuetVideo();
        }
        return false;
    }


    @Override
    public void changeDuetVideo(String videoPath, String audiopath) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.changeDuetVideo(videoPath, audiopath);
        }
    }


    @Override
    public void setPreviewDuetVideoPaused(boolean stop) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setPreviewDuetVideoPaused(stop);
        }
    }

    @Override
    public void setDuetVideoCompleteCallback(final Runnable runnable) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setDuetVideoCompleteCallback(runnable);
        }
    }

    @Override
    public void setSwapDuetRegion(boolean isSwap) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setSwapDuetRegion(isSwap);
        }
    }

    @Override
    public void setSwapReactionRegion(boolean swap) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setSwapReactionRegion(swap);
        }
    }

    @Override
    public void enableDuetMicRecord(boolean enable) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.enableDuetMicRecord(enable);
        }
    }

    @Override
    public void setVideoBgSpeed(double speed) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setVideoBgSpeed(speed);
        }
    }

    @Override
    public void setCustomVideoBg(String backgrouondVideoPath, String foregroundVideoPath, String foregroundAudioPath) {
        VELogUtil.i(TAG, "setCustomVideoBg: videoPath = " + foregroundVideoPath +
                ", audioPath = " + foregroundAudioPath);
        if (mMediaRecordPresenter != null) {
            mVERecordMode = !TextUtils.isEmpty(foregroundVideoPath) ? VERecordMode.CUSTOM_VIDEO_BG : VERecordMode.DEFAULT;
            mMediaRecordPresenter.setCustomVideoBg(mContext,
                    backgrouondVideoPath, foregroundVideoPath, foregroundAudioPath);
        }
    }

    @Override
    public void setReactionBorderParam(int style, int rgba) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setReactionBorderParam(style, rgba);
        }
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int x, int y, int w, int h) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setReactionPosMargin(x, y, w, h);
        }
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.getReactionPosMarginInViewPixel();
        }
        return null;
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.getReactionCameraPosInViewPixel();
        }
        return null;
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.getReactionCameraPosInRecordPixel();
        }
        return null;
    }

    @Override
    public int[] updateReactionRegion(int centerX, int centerY, int width, int height, float rotation) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.updateReactionCameraPosWithRotation(centerX, centerY, width, height, rotation);
        }
        return null;
    }

    @Override
    public int[] scaleReactionWindow(float ratio) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.scaleReactionWindow(ratio);
        }
        return null;
    }

    @Override
    public float rotateReactionWindow(float angle) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.rotateReactionWindow(angle);
        }
        return 0;
    }

    @Override
    public float getReactionWindowRotation() {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.getReactionCamRotation();
        }
        return 0;
    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean ifScaleToFitCamera) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.setReactionMaskImage(path, ifScaleToFitCamera);
        }
        return false;
    }

    @Override
    public boolean posInReactionRegion(int viewPosx, int viewPosy) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.posInReactionRegion(viewPosx, viewPosy);
        }
        return false;
    }

    @Override
    public int initWavFile(int sampleRate, int channel, double speed) {
        VELogUtil.d(TAG, "initWavFile...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStartRecord(2, sampleRate, channel);
        }
        return 0;
    }

    @Override
    public int addPCMData(byte[] data, int len) {
        VELogUtil.d(TAG, "addPCMData...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onPCMDataAvailable(Arrays.copyOf(data, len), len);
        }
        return 0;
    }

    @Override
    public int closeWavFile(boolean success) {
        VELogUtil.d(TAG, "closeWavFile...");
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onStopRecord(success);
        }
        return 0;
    }

    @Override
    public void lackPermission() {
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public void recordStatus(boolean success) {
        if (mAudioRecorderStateListener != null) {
            mAudioRecorderStateListener.onAudioRecordError();
        }
    }

    @Override
    public int concat(String procListPath, String dstPath, int clearWaterMark, String clearWaterMarkImg, String soundTransfer) {
        return mMediaRecordPresenter.concat(procListPath, dstPath, clearWaterMark, clearWaterMarkImg, soundTransfer);
    }

    @Override
    public int concat(String procListPath, String dstPath,
                      int clearWaterMark, String clearWaterMarkImg, String soundTransfer,
                      int videoFrameRate) {
        return mMediaRecordPresenter.concat(procListPath, dstPath, clearWaterMark, clearWaterMarkImg, soundTransfer, videoFrameRate);
    }

    @Override
    public int setSkinTone(String resPath) {
        return mMediaRecordPresenter.setSkinTone(resPath);
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return mMediaRecordPresenter.setSkinToneIntensity(intensity);
    }

    @Override
    public void changeRecordMode(VERecordMode recordMode) {
        stopRecord();
        if (mVERecordMode == recordMode) {
            return;
        }
        mVERecordMode = recordMode;
        mTotalRecordingTime = 0;
        mDurings.clear();
        mMediaRecordPresenter.changeRecordMode(new Runnable() {
            @Override
            public void run() {
                int width = mVideoEncodeSettings.getVideoRes().width;
                int height = mVideoEncodeSettings.getVideoRes().height;
                if (mVERecordMode == VERecordMode.DUET) {
                    mMediaRecordPresenter.initDuet(mVEDuetSettings.getDuetVideoPath(), mVEDuetSettings.getDuetAudioPath(),
                            mVEDuetSettings.getXInPercent(), mVEDuetSettings.getYInPercent(), mVEDuetSettings.getAlpha(),
                            mVEDuetSettings.getIsFitMode(), mVEDuetSettings.getEnableV2());
                    // Duet mode halves the output height, so 1280 becomes 640, and turns music
                    // looping off.
                    height /= 2;
                    mMediaRecordPresenter.setAudioLoop(false);
                } else if (mVERecordMode == VERecordMode.REACTION) {
                    mMediaRecordPresenter.initReaction(VERuntime.getInstance().getContext(),
                            mVEReactSettings.getReactVideoPath(), mVEReactSettings.getReactAudioPath());
                } else {
                    mMediaRecordPresenter.setMusicPath(mBgmPath)
                            .setAudioLoop(mBgmType == 1)
                            .setMusicTime(mTrimIn, 0);
                }
                // The output size is applied in every mode, followed by the non-recording audio
                // type for the new mode.
                mMediaRecordPresenter.changeOutputVideoSize(width, height);
                mMediaRecordPresenter.changeAudioRecord(mSurfaceView.getContext(), getAudioType(false),
                        IESurfaceVideoRecorder.this);
            }
        });
    }

    /**
     * When preview audio is disabled and this is not for recording, it returns 0. Default-like
     * modes give 1 without music and 5 with music; duet, reaction and custom background always
     * give 5. For example, recording in `DEFAULT` with no music gives 1 even if preview audio is
     * off.
     */
    int getAudioType(boolean forRecording) {
        if (!mVEPreviewSettings.isAudioRecordEnabled() && !forRecording) {
            return 0;
        }
        if (mVERecordMode != VERecordMode.DUET && mVERecordMode != VERecordMode.REACTION
                && mVERecordMode != VERecordMode.CUSTOM_VIDEO_BG) {
            if (TextUtils.isEmpty(mBgmPath)) {
                return 1;
            }
            return 5;
        }
        return 5;
    }

    @Override
    public int setFaceReshape(String resPath, float lantiIntensity, float shouIntensity) {
        int ret;
        if (TextUtils.isEmpty(resPath)) {
            resPath = "";
            ret = mMediaRecordPresenter.setReshape(resPath, 0, 0);
        } else {
            ret = mMediaRecordPresenter.setReshape(resPath, lantiIntensity, shouIntensity);
        }
        mCurReShape.setResPath(resPath);
        mCurReShape.setEyeIntensity(lantiIntensity);
        mCurReShape.setCheekIntensity(shouIntensity);
        return ret;
    }

    @Override
    public int setReshapeIntensity(int algoType, float intensity) {
        mCurReShape.setReshapeIntensity(algoType, intensity);
        return mMediaRecordPresenter.setIntensityByType(algoType, intensity);
    }

    @Override
    public int setReshapeResource(String res) {
        mCurReShape.setResPath(res);
        return mMediaRecordPresenter.setReshapeResource(res);
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> intensityDict) {
        mCurReShape.setIntensityDict(intensityDict);
        mMediaRecordPresenter.setReshapeIntensityDict(intensityDict);
        return 0;
    }

    @Override
    public int setReshapeParam(String path, Map<Integer, Float> dict) {
        mCurReShape.setResPath(path);
        mCurReShape.setIntensityDict(dict);
        mMediaRecordPresenter.setReshapeParam(path, dict);
        return 0;
    }

    @Override
    public int setMaleMakeupState(boolean isOn) {
        return 0;
    }

    @Override
    public int setFaceMakeUp(String resPath, float lipIntensity, float blusherIntensity) {
        mCurMakeup.setResPath(resPath);
        mCurMakeup.setLipStickIntensity(lipIntensity);
        mCurMakeup.setBlusherIntensity(blusherIntensity);
        int ret = 0;
        if (TextUtils.isEmpty(resPath)) {
            resPath = "";
            mCurMakeup.setResPath(resPath);
            ret = mMediaRecordPresenter.setFaceMakeUp(resPath, 0, 0);
        } else {
            mCurMakeup.setResPath(resPath);
            ret = mMediaRecordPresenter.setFaceMakeUp(resPath, lipIntensity, blusherIntensity);
        }
        return ret;
    }

    @Override
    public int setFaceMakeUp(String resPath) {
        int ret = 0;
        mCurMakeup.setResPath(resPath);
        ret = mMediaRecordPresenter.setFaceMakeUp(VETextUtils.emptyIfNull(resPath));
        return ret;
    }


    // begin:beauty api
    @Override
    public int setBeautyFace(int beautyType, String resPath) {
        // Caches type and path for replay; always returns 0.
        mCurBeauty.setType(beautyType);
        mCurBeauty.setResPath(resPath);
        mMediaRecordPresenter.setBeautyFace(beautyType, resPath);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smooth, float white) {
        mCurBeauty.setSmoothIntensity(smooth);
        mCurBeauty.setbrightenIntensity(white);
        mMediaRecordPresenter.setBeautyFace(smooth, white);
        return 0;
    }

    @Override
    public int setBeautyIntensity(int effectType, float intensity) {
        switch (effectType) {
            case 1:
                mCurBeauty.setbrightenIntensity(intensity);
                break;
            case 2:
                mCurBeauty.setSmoothIntensity(intensity);
                break;
            case 4:
                mCurReShape.setEyeIntensity(intensity);
                break;
            case 5:
                mCurReShape.setCheekIntensity(intensity);
                break;
            case 17:
                mCurMakeup.setLipStickIntensity(intensity);
                break;
            case 18:
                mCurMakeup.setBlusherIntensity(intensity);
                break;
            case 19:
                mCurMakeup.setNasolabialIntensity(intensity);
                break;
            case 20:
                mCurMakeup.setPouchIntensity(intensity);
                break;
            default:
                break;
        }
        return mMediaRecordPresenter.setBeautyIntensity(effectType, intensity);
    }

    @Override
    public int setFilterNew(String resPath, float intensityLeft) {
        if (TextUtils.isEmpty(resPath)) {
            resPath = "";
        }
        mMediaRecordPresenter.setFilterNew(resPath, intensityLeft);
        mCurFilter.setLeftResPath(resPath);
        mCurFilter.setRightResPath(resPath);
        mCurFilter.setIntensity(intensityLeft);
        mCurFilter.setRightIntensity(intensityLeft);
        mCurFilter.setUseFilterResIntensity(false);
        mCurFilter.setPosition(1.0f);
        mCurFilter.setmUseEffectV3(true);

        return 0;
    }

    @Override
    public int setFilter(String resPath, float intensity, boolean useFilterResIntensity) {
        if (TextUtils.isEmpty(resPath)) {
            resPath = "";
            mMediaRecordPresenter.setFilter(resPath);
        } else {
            mMediaRecordPresenter.setFilter(resPath);
            if (!useFilterResIntensity) {
                mMediaRecordPresenter.setFilterIntensity(intensity);
            }
        }
        mCurFilter.setLeftResPath(resPath);
        mCurFilter.setRightResPath(resPath);
        mCurFilter.setIntensity(intensity);
        mCurFilter.setRightIntensity(intensity);
        mCurFilter.setUseFilterResIntensity(useFilterResIntensity);
        mCurFilter.setPosition(1.0f);
        mCurFilter.setmUseEffectV3(false);
        return 0;
    }

    @Override
    public void setFilter(String filterLeftPath, String filterRightPath, float filterPosition) {
        if (TextUtils.isEmpty(filterLeftPath)) {
            filterLeftPath = "";
        }
        if (TextUtils.isEmpty(filterRightPath)) {
            filterRightPath = "";
        }

        mCurFilter.setLeftResPath(filterLeftPath);
        mCurFilter.setRightResPath(filterRightPath);
        mCurFilter.setPosition(filterPosition);
        mCurFilter.setUseFilterResIntensity(true);
        mCurFilter.setIntensity(-1);
        mCurFilter.setRightIntensity(-1);
        mCurFilter.setmUseEffectV3(false);

        mMediaRecordPresenter.setFilter(filterLeftPath, filterRightPath, filterPosition);
    }

    @Override
    public void setFilterNew(String filterLeftPath, String filterRightPath, float filterPosition, float intensityLeft, float intensityRight) {
        if (TextUtils.isEmpty(filterLeftPath)) {
            filterLeftPath = "";
        }
        if (TextUtils.isEmpty(filterRightPath)) {
            filterRightPath = "";
        }

        mCurFilter.setLeftResPath(filterLeftPath);
        mCurFilter.setRightResPath(filterRightPath);
        mCurFilter.setPosition(filterPosition);
        mCurFilter.setUseFilterResIntensity(true);
        mCurFilter.setRightIntensity(intensityRight);
        mCurFilter.setIntensity(intensityLeft);
        mCurFilter.setmUseEffectV3(true);

        mMediaRecordPresenter.setFilterNew(filterLeftPath, filterRightPath, filterPosition, intensityLeft, intensityRight);
    }

    @Override
    public float getFilterIntensity(String filterPath) {
        return mMediaRecordPresenter.getFilterIntensity(filterPath);
    }

    @Override
    protected int switchEffectInternal(VEEffectFilterParam request) {
        if (request == null) {
            return -100;
        }

        mCurEffectRequest = request;

        mMediaRecordPresenter.setStickerPathWithTag(request.effectFilterType.ordinal(), request.effectPath,
                request.stickerId, request.reqId, request.stickerTag,
                request.composerTags, request.composerValues,
                request.needReload, request.isSyncLoadResource);

        return 0;
    }


    @Override
    public float getMaxZoom() {
        return mCameraManager.getMaxZoom();
    }

    @Override
    public int queryZoomAbility() {
        mCameraManager.getMaxZoom();
        return 0;
    }

    @Override
    public float queryShaderStep() {
        return mCameraManager.getShaderStep();
    }

    @Override
    public void startZoom(float zoom) {
        mCameraManager.startZoom(zoom);
    }

    @Override
    public void startShaderZoom(float scale) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setScale(scale);
        }
    }

    @Override
    public void stopZoom() {
        mCameraManager.stopZoom();
    }

    @Override
    public void registerCherEffectParamCallback(@NonNull VERecorder.VECherEffectParamCallback cb) {
        super.registerCherEffectParamCallback(cb);
        RecordInvoker.OnCherEffectParmaCallback callback = new RecordInvoker.OnCherEffectParmaCallback() {
            @Override
            public void onCherEffect(String[] keys, double[] matrix, boolean[] status) {
                cb.onCherEffect(keys, matrix, status);
            }
        };
        mMediaRecordPresenter.registerCherEffectParamCallback(callback);
    }

    @Override
    public void recoverCherEffect(VECherEffectParam param) {
        mMediaRecordPresenter.recoverCherEffect(param.getMatrix(), param.getDuration(), param.getSegUseCher());
    }

    @Override
    public void regHandDetectCallback(int[] keys, @NonNull VERecorder.VEHandDetectCallback callback) {
        super.regHandDetectCallback(keys, callback);
        RecordInvoker.OnHandDetectCallback hdCallback = new RecordInvoker.OnHandDetectCallback() {
            @Override
            public void onResult(int[] result) {
                callback.onResult(result);
            }
        };
        mMediaRecordPresenter.registerHandDetectCallback(keys, hdCallback);

    }

    @Override
    public void unRegHandDetectCallback() {
        super.unRegHandDetectCallback();
        mMediaRecordPresenter.unRegisterHandDetectCallback();
    }

    @Override
    public void useMusic(boolean enable) {
        mMediaRecordPresenter.setUseMusic(enable ? 1 : 0);
    }

    @Override
    public void enableAudio(boolean enable) {
        mMediaRecordPresenter.enableAudio(enable ? 1 : 0);
    }

    @Override
    public void sendEffectMsg(int msgId, long arg1, long arg2, String extraInfo) {
        mMediaRecordPresenter.sendEffectMsg(msgId, arg1, arg2, extraInfo);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        super.setEffectMessageListener(listener);
        RecordInvoker.setMessageListener(listener);
    }

    @Override
    public void setDetectListener(final VERecorder.DetectListener listener, int type) {
        RecordInvoker.setFaceDetectListener(new FaceDetectListener() {
            @Override
            public void onResult(int type, int result) {
                if (listener != null) {
                    listener.onResult(type, result);
                }
            }
        });
    }

    @Override
    public void setDeviceRotation(float[] anglesValue) {
        RecordManager.getInstance().setDeviceRotation(anglesValue);
    }

    @Override
    public void updateRotation(float roll, float pitch, float heading) {
        mMediaRecordPresenter.updateRotation(roll, pitch, heading);
    }

    @Override
    public int slamDeviceConfig(boolean isPano, boolean rotateEffect, boolean is360Degree, boolean showScanEffect) {
        return mMediaRecordPresenter.slamDeviceConfig(false, 0, isPano, rotateEffect, is360Degree, showScanEffect, "");
    }

    @Override
    public int processTouchEvent(float screenPosX, float screenPosY) {
        return mMediaRecordPresenter.processTouchEvent(screenPosX, screenPosY);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double timeStamp) {
        return mMediaRecordPresenter.slamProcessIngestAcc(x, y, z, timeStamp);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double timeStamp) {
        return mMediaRecordPresenter.slamProcessIngestGyr(x, y, z, timeStamp);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double timeStamp) {
        return mMediaRecordPresenter.slamProcessIngestGra(x, y, z, timeStamp);
    }

    @Override
    public int slamProcessIngestOri(double[] values, double timeStamp) {
        return mMediaRecordPresenter.slamProcessIngestOri(values, timeStamp);
    }

    @Override
    public int slamProcessTouchEventByType(int actionType, float pointX, float pointY, int pointI) {
        return mMediaRecordPresenter.slamProcessTouchEventByType(actionType, pointX, pointY, pointI);
    }

    @Override
    public int slamProcessPanEvent(float posX, float posY, float displacementX, float displacementY, float curVelocity) {
        return mMediaRecordPresenter.slamProcessPanEvent(posX, posY, displacementX, displacementY, curVelocity);
    }

    @Override
    public int slamProcessScaleEvent(float x, float y) {
        return mMediaRecordPresenter.slamProcessScaleEvent(x, y);
    }

    @Override
    public int slamProcessRotationEvent(float x, float y) {
        return mMediaRecordPresenter.slamProcessRotationEvent(x, y);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mMediaRecordPresenter.slamProcessDoubleClickEvent(x, y);
    }

    @Override
    public int slamSetInputText(String extra, int start, int before, String source) {
        return mMediaRecordPresenter.slamSetInputText(extra, start, before, source);
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean hasBtn) {
        return mMediaRecordPresenter.slamNotifyHideKeyBoard(hasBtn);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mMediaRecordPresenter.slamSetLanguage(language);
    }

    @Override
    public int slamGetTextLimitCount(VERecorder.OnARTextCallback callback) {
        return mMediaRecordPresenter.slamGetTextLimitCount(new RecordInvoker.OnARTextCountCallback() {
            @Override
            public void onResult(int count) {
                if (callback != null) {
                    callback.onLimitCountResult(count);
                }
            }
        });
    }

    @Override
    public int slamGetTextParagraphContent(VERecorder.OnARTextCallback callback) {
        return mMediaRecordPresenter.slamGetTextParagraphContent(new RecordInvoker.OnARTextContentCallback() {
            @Override
            public void onResult(String[] content) {
                if (callback != null) {
                    callback.onContentResult(content);
                }
            }
        });
    }

    @Override
    public int slamGetTextBitmap(final VERecorder.OnARTextBitmapCallback callback) {
        mMediaRecordPresenter.slamGetTextBitmap(new RecordInvoker.OnARTextBitmapCallback() {

            @Override
            public BefTextLayoutResult onResult(String content, BefTextLayout layout) {
                if (callback != null) {
                    return callback.onBefTextLayoutResult(content, layout);

                }
                return null;
            }

        });
        return 0;
    }

    @Override
    public void pauseEffectAudio(boolean mute) {
        mMediaRecordPresenter.pauseSlamAudio(mute);
    }

    @Override
    public void setDetectionMode(boolean isAsync) {
        mMediaRecordPresenter.setDetectionMode(isAsync);
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mMediaRecordPresenter.enableEffectBGM(enable);
    }



    @Override
    public void setOnFrameAvailableListenerExt(final VERecorder.OnFrameAvailableListenerExt onFrameAvailableListenerExt) {
        super.setOnFrameAvailableListenerExt(onFrameAvailableListenerExt);
        if (onFrameAvailableListenerExt == null) {
            mMediaRecordPresenter.setOnFrameAvailableListener(null);
        } else {
            final VERecorder.OnFrameAvailableListenerExt.Config config = onFrameAvailableListenerExt.config();
            mMediaRecordPresenter.setOnFrameAvailableListener(new MediaRecordPresenter.OnFrameAvailableListener() {
                @Override
                public void OnFrameAvailable(PreviewFrame previewFrame) {
                    VEFrame veFrame = null;
                    // An RGBA texture frame or a YUV420P buffer frame is built with rotation 0.
                    // Any other format leaves the frame null, and the listener still gets that
                    // null.
                    if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
                        veFrame = VEFrame.createTextureFrame(
                                previewFrame.context,
                                previewFrame.texID,
                                previewFrame.width,
                                previewFrame.height,
                                0,
                                previewFrame.timeStamp,
                                VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8
                        );

                    } else if (previewFrame.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
                        veFrame = VEFrame.createByteBufferFrame(
                                previewFrame.buffer,
                                previewFrame.width,
                                previewFrame.height,
                                0,
                                previewFrame.timeStamp,
                                VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
                    }

                    if(veFrame != null) {
                        veFrame.setFromFrontCamera(previewFrame.fromFrontCamera);
                    }
                    onFrameAvailableListenerExt.OnFrameAvailable(veFrame);
                }

                @Override
                public boolean shouldFrameRendered() {
                    return config.shouldFrameRendered;
                }
            }, config.format.ordinal());
        }
    }

    @Override
    public void setRenderCacheTexture(String name, String texturePath){
        mMediaRecordPresenter.setRenderCacheTexture(name, texturePath);
    }


    @Override
    public void setRenderCacheString(String key, String json) {
        mMediaRecordPresenter.setRenderCacheString(key, json);
    }

    @Override
    public void handleEffectAudioPlay(boolean start) {

        if (start) {
            mMediaRecordPresenter.bindEffectAudioProcessor(mContext);
        } else {
            mMediaRecordPresenter.unBindEffectAudioProcessor();
        }

    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mMediaRecordPresenter.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setLargeMattingModelEnable(boolean use) {
        mMediaRecordPresenter.useLargeMattingModel(use);
    }

    @Override
    public void setDLEEnable(boolean enable) {
        mMediaRecordPresenter.setDLEEnable(enable);
    }

    /**
     * The composer calls below pass their arguments to the presenter and return its result
     * unchanged.
     */
    @Override
    public int setComposerResourcePath(String resPath) {
        return mMediaRecordPresenter.setComposerResourcePath(resPath);
    }

    @Override
    public int setComposerNodes(String[] nodes, int nums) {
        return mMediaRecordPresenter.setComposerNodes(nodes, nums);
    }

    @Override
    public int setVEEffectParams(VEEffectParams veEffectParams) {
        return mMediaRecordPresenter.setVEEffectParams(veEffectParams);
    }

    @Override
    public int setComposerMode(int mode, int flag) {
        return mMediaRecordPresenter.setComposerMode(mode, flag);
    }

    @Override
    public int reloadComposerNodes(@NonNull String[] nodes, int nums) {
        return mMediaRecordPresenter.reloadComposerNodes(nodes, nums);
    }

    @Override
    public int appendComposerNodes(@NonNull String[] nodes, int nums) {
        return mMediaRecordPresenter.appendComposerNodes(nodes, nums);
    }

    @Override
    public int removeComposerNodes(@NonNull String[] nodes, int nums) {
        return mMediaRecordPresenter.removeComposerNodes(nodes, nums);
    }

    @Override
    public int replaceComposerNodes(@NonNull String[] oldNodes, int oldNums, @NonNull String[] newNodes, int newNums) {
        return mMediaRecordPresenter.replaceComposerNodes(oldNodes, oldNums, newNodes, newNums);
    }

    @Override
    public float getComposerNodeValue(@NonNull String nodes, String tag) {
        return mMediaRecordPresenter.getComposerNodeValue(nodes, tag);
    }

    @Override
    public String getComposerNodePaths() {
        return mMediaRecordPresenter.getComposerNodePaths();
    }

    @Override
    public int[] checkComposerNodeExclusion(String exNode, String node) {
        return mMediaRecordPresenter.checkComposerNodeExclusion(exNode, node);
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodeTag1, String exNode, String node) {
        return mMediaRecordPresenter.checkComposerNodeExclusion(nodeTag1, exNode, node);
    }

    @Override
    public int updateComposerNode(String node, String key, float value) {
        return mMediaRecordPresenter.updateComposerNode(node, key, value);
    }

    @Override
    public int setAlgorithmPreConfig(int algoMode, int flag) {
        return mMediaRecordPresenter.setAlgorithmPreConfig(algoMode, flag);
    }


    @Override
    public int switchCameraMode(int mode) {
        return 0;
    }

    @Override
    public int animateImageToPreview(@NonNull final String imageId, @NonNull final String json) {
        return mMediaRecordPresenter.animateImageToPreview(imageId, json);
    }

    @Override
    public int setEffectMaxMemoryCache(int size) {
        return mMediaRecordPresenter.setEffectMaxMemoryCache(size);
    }

    @Override
    public float getCameraFps() {
        return mMediaRecordPresenter.getCameraFrameRate();
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
    }


    @Override
    public void enableFaceExtInfo(int model) {
    }


    @Override
    public void enableSceneRecognition(boolean enable) {
        mMediaRecordPresenter.enableSceneRecognition(enable);
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
        mMediaRecordPresenter.enableStickerRecognition(enable);
    }

    @Override
    public void enableSkeletonDetect(boolean bDetect) {
        mMediaRecordPresenter.enableSkeletonDetect(bDetect);
    }

    @Override
    public void enableFaceBeautifyDetect(int mode) {
        mMediaRecordPresenter.enableFaceBeautifyDetect(mode);
    }


    @Override
    public void setScanArea(float x, float y, float width, float height) {
        mMediaRecordPresenter.setScanArea(x, y, width, height);
    }

    @Override
    public void enableScan(boolean enable, long scan_id) {
        mMediaRecordPresenter.enableScan(enable, scan_id);
    }

    @Override
    public boolean processTouchEvent(VETouchPointer touchPointer, int touchOrientation) {
        return mMediaRecordPresenter.processTouchEvent(touchPointer, touchOrientation);
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        return mMediaRecordPresenter.isGestureRegistered(gestureEvent);
    }

    @Override
    public boolean suspendGestureRecognizer(@NonNull VEGestureEvent gestureEvent, boolean suspend) {
        return mMediaRecordPresenter.suspendGestureRecognizer(gestureEvent, suspend);
    }

    @Override
    public void setEnableDuetV2(boolean enable) {
        mMediaRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public VEVideoController getVideoController() {
        return mMediaRecordPresenter.getVideoController();
    }

    @Override
    public void pauseRenderAsync(VEListener.VECallListener listener) {
        int ret = pauseRender();
        if (listener != null) {
            listener.onDone(ret);
        }
    }

    @Override
    public void startRenderAsync(VEListener.VECallListener listener) {
        int ret = startRender();
        if (listener != null) {
            listener.onDone(ret);
        }
    }

    @Override
    public int pauseRender() {
        return mMediaRecordPresenter.pauseRender();
    }

    @Override
    public int startRender() {
        return mMediaRecordPresenter.startRender();
    }

    @Override
    public VEFrame getFrameByConfig(VERecorder.FrameConfig frameConfig) {
        VEFrame result = null;
        switch (frameConfig.type) {
            case 1:
                ImageFrame imageFrame = mMediaRecordPresenter.getFrameByKey(frameConfig.key);
                if (imageFrame != null) {
                    result = VEFrame.createByteBufferFrame(imageFrame.byteBuffer,
                            imageFrame.width,
                            imageFrame.height,
                            imageFrame.rotate,
                            0,
                            VEFrame.ETEPixelFormat.values()[imageFrame.format]);
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return null;
    }

    @Override
    public void initFaceDetectExtParam(VEFaceDetectExtParam param) {
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam param) {
    }

    @Override
    public void initHandDetectExtParam(VEHandDetectExtParam param) {
    }

    @Override
    public void initFaceBeautyDetectExtParam(VEFaceBeautyDetectExtParam param) {
    }

    @Override
    public void initHDRNetDetectExtParam(VEHDRNetDetectExtParam param) {
    }

    @Override
    public void regFaceInfoCallback(@NonNull final VERecorder.VEFaceInfoCallback faceInfoCallback) {
        RecordInvoker.FaceResultCallback callback = new RecordInvoker.FaceResultCallback() {
            @Override
            public void onResult(FaceAttributeInfo attributeInfo, FaceDetectInfo faceInfo) {
                faceInfoCallback.onResult(VEFaceAttributeInfo.convert(attributeInfo), VEFaceDetectInfo.covert(faceInfo));
            }
        };
        mMediaRecordPresenter.registerFaceResultCallback(true, callback);
    }

    @Override
    public void unRegFaceInfoCallback() {
        mMediaRecordPresenter.unRegisterFaceResultCallback();
    }

    @Override
    public void regEffectAlgorithmCallback(@NonNull final VERecorder.VEEffectAlgorithmCallback effectAlgorithmCallback) {
        super.regEffectAlgorithmCallback(effectAlgorithmCallback);
        RecordInvoker.EffectAlgorithmCallback callback = new RecordInvoker.EffectAlgorithmCallback() {
            @Override
            public void onResult(int[] algorithmIds, long[] algorithmTimes, float faceDistance) {
                SparseArray<Long> algorithmMap = new SparseArray<>();
                for (int i = 0; i < algorithmIds.length; i ++) {
                    algorithmMap.put(algorithmIds[i], algorithmTimes[i]);
                }
                effectAlgorithmCallback.onResult(algorithmMap, faceDistance);
            }
        };
        mMediaRecordPresenter.registerEffectAlgorithmCallback(callback);
    }

    @Override
    public void unregEffectAlgorithmCallback() {
        super.unregEffectAlgorithmCallback();
        mMediaRecordPresenter.unRegisterEffectAlgorithmCallback();
    }

    @Override
    public void addSticker(Bitmap bitmap, int x, int y) {
        mMediaRecordPresenter.setSticker(bitmap, x, y);
    }

    @Override
    public void clearSticker() {
        mMediaRecordPresenter.removeSticker();
    }

    /**
     * Called by the presenter when audio play completes; nothing is done with it.
     */
    public void onComplete(boolean success) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setFocus(VEFocusSettings focusSettings) {
    }

    @Override
    public void setPreviewRatio(int ratioType, float ratio, VESize previewSize, VESize renderSize) {
    }

    /**
     * Returns 0 without taking a shot or calling either callback.
     */
    @Override
    public int shotScreen(int w, int h, boolean bRestart, VERecorder.IBitmapShotScreenCallback bitmapCallback, boolean cancel,
                          VERecorder.IVEFrameShotScreenCallback frameCallback) {
        return 0;
    }

    @Override
    public void updateAlgorithmRuntimeParam(int type, float value) {

    }
    /**
     * Wrapper class for Surface
     */
    public static class SurfaceWrapper {

        /**
         * When true, `release()` leaves the surface alone; every wrapper built in this class
         * passes true.
         */
        private boolean isRefOnly;

        private Surface surface;

        /**
         * constructor
         *
         * @param surface
         * @param isRefOnly 是否只持有其引用不负责释放
         */
        public SurfaceWrapper(Surface surface, boolean isRefOnly) {
            this.surface = surface;
            this.isRefOnly = isRefOnly;
        }

        public boolean isRefOnly() {
            return isRefOnly;
        }

        public Surface getSurface() {
            return surface;
        }

        /**
         * Does nothing for a null surface and releases only surfaces the wrapper owns.
         */
        public void release() {
            if (surface != null) {
                if (!isRefOnly) {
                    surface.release();
                }
            }
        }
    }

}

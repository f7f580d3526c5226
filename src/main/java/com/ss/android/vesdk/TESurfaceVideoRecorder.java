/*
 * Connects a display surface (from a SurfaceView or TextureView), a native TEVideoRecorder and a
 * TECameraCapture camera into one preview-and-record pipeline. Preview starts in startPreview only
 * when three volatile flags are all true: the surface exists (set by the view callbacks), GL is
 * ready (set by onOpenGLCreate, which also builds the OES camera texture), and the camera is open
 * (set by onCaptureStarted). Each of these events calls startPreview, so whichever arrives last
 * starts preview. On each frame, the native renderer calls onOpenGLDrawBefore to latch the newest
 * camera frame and onOpenGLDrawAfter to log FPS. Recording, background music, filters and beauty
 * effects go to the native recorder, while mbRecording and mBGMTrackIndex hold Java-side state.
 * init must run first, because the lifecycle and camera methods read mPreviewParams.
 */
package com.ss.android.vesdk;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ss.android.ttve.common.TECommonCallback;
import com.ss.android.ttve.common.TEEncodeParams;
import com.ss.android.ttve.common.TEPreviewParams;
import com.ss.android.ttve.common.TESizei;
import com.ss.android.ttve.common.TETextureUtils;
import com.ss.android.ttve.nativePort.NativeCallbacks;
import com.ss.android.ttve.nativePort.TEVideoRecorder;
import com.ss.android.ttvecamera.TECameraCapture;
import com.ss.android.ttvecamera.TECameraSettings;

public class TESurfaceVideoRecorder {
    private static final String TAG = "TESurfaceVideoRecorder";

    protected android.content.Context mContext;

    private TEVideoRecorder mVideoRecorder = new TEVideoRecorder();
    private TECameraCapture mCameraCapture;

    protected SurfaceTexture mSurfaceTexture;           //camera texture with OES format
    /**
     * Texture name created in onOpenGLCreate to back mSurfaceTexture; 0 means no texture exists,
     * and onOpenGLDestroy checks for that before deleting.
     */
    protected int mCameraTextureID = 0;
    /**
     * These three flags are written from view, native GL and camera callbacks, so they are
     * volatile; startPreview proceeds only when all three are true.
     */
    private volatile boolean mIsSurfaceCreated = false;
    private volatile boolean mIsGLReady = false;
    private volatile boolean mIsCameraOpened = false;

    protected TEPreviewParams mPreviewParams;

    private SurfaceView mSurfaceView;
    private Surface mTextureSurface;

    /**
     * Frames counted since the last FPS log; it is reset to 0 each time it reaches 30.
     */
    private int miFrameCount = 0;
    /**
     * Wall-clock milliseconds marking the end and start of the current 30-frame FPS window.
     */
    private long mlCurTimeMS = 0, mlLastTimeMS = 0;

    /**
     * Track index returned by addBackgroundMusic for the current background music; -1 means no
     * track is set.
     */
    private int mBGMTrackIndex = -1;
    /**
     * Java-side recording flag that guards startRecord and stopRecord; startRecord sets it
     * whatever the native call returned.
     */
    private boolean mbRecording = false;

    /**
     * Sends SurfaceView holder creation and destruction to the shared surface handlers; size
     * changes and redraw requests are only logged.
     */
    private SurfaceHolder.Callback2 mSurfaceCallback = new SurfaceHolder.Callback2() {
        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder) {
            VELogUtil.d(TAG, "surfaceRedrawNeeded...");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            onSurfaceCreated(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            VELogUtil.d(TAG, "surfaceChanged: pixel format = " + format + ", size [" + width + " , " + height + "]");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            onSurfaceDestroyed();
        }
    };

    private final TextureView.SurfaceTextureListener mTextureListener
            = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                              int width, int height) {
            VELogUtil.d(TAG, "onSurfaceTextureAvailable");
            // The wrapper Surface is kept in a field so onSurfaceTextureDestroyed can release it
            // once the recorder has been detached.
            mTextureSurface = new Surface(surface);
            onSurfaceCreated(mTextureSurface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {
            VELogUtil.d(TAG, "onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            VELogUtil.d(TAG, "onSurfaceTextureDestroyed");
            // The recorder is detached from the surface before the wrapper Surface is released.
            onSurfaceDestroyed();
            if (mTextureSurface != null) {
                mTextureSurface.release();
                mTextureSurface = null;
            }
            // Returning true tells TextureView that it may release the SurfaceTexture once this
            // call returns.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            VELogUtil.d(TAG, "onSurfaceTextureUpdated");

        }

    };

    /**
     * Callbacks the native recorder calls when its GL context is created, around each draw, when
     * the context is destroyed, and on preview-surface events; each returns 0 unless noted.
     */
    private NativeCallbacks.IOpenGLCallback mOpenGLCallback = new NativeCallbacks.IOpenGLCallback() {
        @Override
        public int onOpenGLCreate(int ret) {
            VELogUtil.i(TAG, "onOpenGLCreate: ret = " + ret);

            // The OES texture and its SurfaceTexture are made in the GL-creation callback, giving
            // the camera a target texture before preview is allowed to start.
            mCameraTextureID = TETextureUtils.genSurfaceTextureID();
            mSurfaceTexture = new SurfaceTexture(mCameraTextureID);

            mIsGLReady = true;
            // GL readiness may be the last of the three preconditions to arrive, so preview is
            // also tried here.
            startPreview();

            // Marks the start of the first FPS window.
            mlCurTimeMS = System.currentTimeMillis();
            mlLastTimeMS = mlCurTimeMS;
            return 0;
        }

        @Override
        public int onOpenGLDrawBefore(int flags, double position) {
            // Returns -304 when no SurfaceTexture exists yet and -1 when updateTexImage throws;
            // otherwise the newest camera frame is now in the OES texture for this draw.
            if (null == mSurfaceTexture) {
                VELogUtil.d(TAG, "Invalid SurfaceTexture");
                return -304;
            }
            try {
                mSurfaceTexture.updateTexImage();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                VELogUtil.e(TAG, ex.getMessage());
                return -1;
            }

            return 0;
        }

        @Override
        public int onOpenGLDrawAfter(int flags, double position) {
            // Every 30 frames, FPS is logged as 30000 divided by the elapsed milliseconds, e.g.
            // 1000 ms gives 30.0 and 1500 ms gives 20.0. The division is in float, so 0 elapsed ms
            // logs Infinity and does not throw.
            if (++miFrameCount == 30) {
                mlCurTimeMS = System.currentTimeMillis();
                VELogUtil.d(TAG, "Render FPS = " + (30 * 1000.0f / (mlCurTimeMS - mlLastTimeMS)));
                VELogUtil.d(TAG, "Timestamp = " + mVideoRecorder.getCurrentPosition());
                mlLastTimeMS = mlCurTimeMS;
                miFrameCount = 0;
            }

            return 0;
        }

        @Override
        public int onOpenGLDestroy(int flags) {
            VELogUtil.i(TAG, "onOpenGLDestroy: ret = " + flags);

            // Readiness is cleared first, so startPreview stops passing this texture to the camera
            // while it is torn down.
            mIsGLReady = false;
            // A value of 0 marks that no texture exists, so deletion is skipped in that case.
            if(mCameraTextureID != 0){
                GLES20.glDeleteTextures(1, new int[]{mCameraTextureID}, 0);
            }
            mCameraTextureID = 0;
            mSurfaceTexture.release();

            return 0;
        }

        @Override
        public int onPreviewSurface(int error) {
            VELogUtil.d(TAG, "onPreviewSurface: ret = " + error);

            // Error code 1 causes an extra updateTexImage to latch a frame; any other code is only
            // logged.
            if (1 == error) {
                mSurfaceTexture.updateTexImage();
            }

            return 0;
        }
    };

    /**
     * Tracks camera open and close results for startPreview; errors and info messages are only
     * logged.
     */
    private TECameraCapture.CameraObserver mCameraObserver = new TECameraCapture.CameraObserver() {
        @Override
        public void onError(int error, String msg) {
            VELogUtil.e(TAG, "onCameraError: code = " + error + ", msg = " + msg);
        }

        @Override
        public void onCaptureStarted(int state, int msg) {
            VELogUtil.d(TAG, "onCaptureStarted: " + msg);
            // msg 0 means success; only then is the camera marked open and preview tried.
            if (msg == 0) {
                mIsCameraOpened = true;
                startPreview();
            }
        }

        @Override
        public void onCaptureStopped(int msg) {
            VELogUtil.d(TAG, "onCaptureStopped: " + msg);
            // The camera is marked closed only when stopping reports 0.
            if (msg == 0) {
                mIsCameraOpened = false;
            }
        }

        @Override
        public void onInfo(int what, int msg, String arg) {
        }
    };

    private NativeCallbacks.INativeCreateCallback mNativeCreateCallback = new NativeCallbacks.INativeCreateCallback() {

        @Override
        public int onNativeCreate(int ret) {
            VELogUtil.d(TAG, "Native create ret = " + ret);
            return 0;
        }
    };

    public TESurfaceVideoRecorder(android.content.Context context, SurfaceView sv) {
        mContext = context;
        mSurfaceView = sv;
        // Registering for holder callbacks lets surface creation and destruction drive preview
        // start and teardown.
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
        new Handler(Looper.getMainLooper());
    }

    @Deprecated
    public TESurfaceVideoRecorder(android.content.Context context, TextureView tv) {
        mContext = context;
        tv.setSurfaceTextureListener(mTextureListener);
        new Handler(Looper.getMainLooper());
    }

    public void setOnErrorListener(TECommonCallback onError) {
        mVideoRecorder.setErrorListener(onError);
    }

    public void setOnInfoListener(TECommonCallback onInfo) {
        mVideoRecorder.setInfoListener(onInfo);
    }

    public int createScene(int flag, int algoFlag) {
        return mVideoRecorder.createScene(null, null, flag, algoFlag);
    }

    /**
     * Initializes the video recorder with the given camera settings.
     *
     * @return 0: suc; others: error code of the video recorder
     */
    public int init(VECameraSettings configurations, Surface galleryPath, String assetPath) {
        // GL callbacks are attached before native init, so any that fire during init reach this
        // class.
        mVideoRecorder.setOpenGLListeners(mOpenGLCallback);

        mVideoRecorder.setErrorListener(new TECommonCallback() {
            @Override
            public void onCallback(int error, int ext, float value, String msg) {
                VELogUtil.e(TAG, "onError " + error + ", " + ext + ", " + value);
            }
        });

        // Init & open camera
        mPreviewParams = new TEPreviewParams(configurations.getPreviewSize().width,
                configurations.getPreviewSize().height,
                configurations.getFps(),
                configurations.getCameraType().ordinal(),
                configurations.getCameraFacing().ordinal(),
                configurations.getHwLevel().ordinal(),
                assetPath,
                galleryPath);

        // Camera type, facing and hardware level are passed as enum ordinals, so reordering those
        // enum constants changes the values sent to native code.
        int ret = mVideoRecorder.init(mPreviewParams);
        if (ret != 0) {
            VELogUtil.e(TAG, "Video recorder init failed, ret = " + ret);
            return ret;
        }

        // The camera is opened only after native init returns 0; a nonzero code is returned at
        // once and the camera is not touched.
        openCamera();
        return 0;
    }

    public int init(TEPreviewParams params) {
        // The caller's object itself becomes mPreviewParams, so changeCamera later writes its
        // facing change into that same object.
        mPreviewParams = params;
        mVideoRecorder.setOpenGLListeners(mOpenGLCallback);

        mVideoRecorder.setErrorListener(new TECommonCallback() {
            @Override
            public void onCallback(int error, int ext, float value, String msg) {
                VELogUtil.e(TAG, "onError " + error + ", " + ext + ", " + value + ", " + msg);
            }
        });


        int ret = mVideoRecorder.init(params);
        if (ret != 0) {
            VELogUtil.e(TAG, "Video recorder init failed, ret = " + ret);
            return ret;
        }

        openCamera();
        return 0;
    }

    public void changeCamera() {
        // Facing toggles between 0 and 1; any other value becomes 0, then the camera is switched
        // to the new facing.
        if (mPreviewParams.cameraFacing == 0) {
            mPreviewParams.cameraFacing = 1;
        } else {
            mPreviewParams.cameraFacing = 0;
        }

        int facing = mPreviewParams.cameraFacing;
        mCameraCapture.switchCamera(facing);
    }

    public int getCameraFacing() {
        return mPreviewParams.cameraFacing;
    }

    public void setCameraFocus(float x, float y) {
        // The SurfaceView's current size is the reference frame for the tap point, x and y are
        // truncated to int, and 0.15f is passed as a fixed argument. This needs the SurfaceView
        // constructor, since only that constructor sets mSurfaceView.
        mCameraCapture.focusAtPoint(mSurfaceView.getWidth(), mSurfaceView.getHeight(), 0.15f, (int) x, (int) y);
    }

    public void cancelFocus() {
        mCameraCapture.cancelFocus();
    }

    public void toggleTorch(boolean enable) {
        mCameraCapture.toggleTorch(enable);
    }

    public boolean isSupportedExposureCompensation() {
        return mCameraCapture.isSupportedExposureCompensation();
    }

    public TECameraSettings.ExposureCompensationInfo getCameraECInfo() {
        return mCameraCapture.getCameraECInfo();
    }

    public int getExposureCompensation() {
        return mCameraCapture.getExposureCompensation();
    }

    public void setExposureCompensation(int ev) {
        mCameraCapture.setExposureCompensation(ev);
    }

    public void upExposureCompensation() {
        mCameraCapture.upExposureCompensation();
    }

    public void downExposureCompensation() {
        mCameraCapture.downExposureCompensation();
    }

    public int setPreviewScaleMode(int iSrcModFlag) {
        return mVideoRecorder.setPreviewScaleMode(iSrcModFlag);
    }

    public int setRecordBGM(String sAudioFileName, int iStart, int iEnd, int iSelectStart) {
        // Any existing track is removed first; if removal fails, its error is returned and no new
        // music is added.
        int ret = deleteBGM();
        if (0 != ret) {
            return ret;
        }

        ret = mVideoRecorder.addBackgroundMusic(sAudioFileName, iStart, iEnd, iSelectStart);
        // A non-negative result is a track index: it is stored and 0 is returned. Negative results
        // are returned unchanged as errors.
        if (ret >= 0) {
            mBGMTrackIndex = ret;
            ret = 0;
        }

        return ret;
    }

    public int deleteBGM() {
        int ret = 0;
        // With no track set, this returns 0 without calling native code. On a removal failure the
        // index is kept, so a later call tries the removal again.
        if (mBGMTrackIndex >= 0) {
            ret = mVideoRecorder.removeBackgroundMusic(mBGMTrackIndex);
            if (ret != 0) {
                VELogUtil.e(TAG, "removeBackgroundMusic failed, ret = " + ret);
                return ret;
            }
        }

        mBGMTrackIndex = -1;
        return ret;
    }

    public int startRecord(String sFileName, String sAudioFileName, VESize videoSize, float iVideoRate, boolean bAddAudio) {
        TEEncodeParams params = new TEEncodeParams(sFileName, sAudioFileName,
                new TESizei(videoSize.width, videoSize.height), iVideoRate, bAddAudio);
        // Returns -105 when a recording is already active; otherwise it returns the native result
        // and marks recording as started.
        if (!mbRecording) {
            int ret = mVideoRecorder.startRecord(params);
            mbRecording = true;
            return ret;
        } else {
            VELogUtil.e(TAG, "wrong state! already started!");
            return -105;
        }
    }

    public int startRecord(TEEncodeParams params) {
        if (!mbRecording) {
            int ret = mVideoRecorder.startRecord(params);
            mbRecording = true;
            return ret;
        } else {
            VELogUtil.e(TAG, "wrong state! already started!");
            return -105;
        }
    }

    public int stopRecord() {
        // Returns 0 whether or not a recording was active; the native stop runs only when
        // mbRecording is true.
        if (mbRecording) {
            mVideoRecorder.stopRecorder();
            mbRecording = false;
        }
        return 0;
    }

    public void clear(){

    }

    public void seek(int rate) {
        mVideoRecorder.seek(rate);
    }

    /**
     * Restores a session by setting background music and then seeking to trackPlayStartTime. The
     * seek result is returned only when the music step returned 0; otherwise the music error is
     * returned.
     */
    public int tryRestore(String soundtrackName, int soundtrackStart, int soundtrackEnd, int trackRecStartTime, int trackPlayStartTime) {
        int ret = 0;

        ret = setRecordBGM(soundtrackName, soundtrackStart, soundtrackEnd, trackRecStartTime);
        if (ret != 0) {
            return ret;
        } else {
            ret = mVideoRecorder.seek(trackPlayStartTime);
        }

        return ret;
    }

    public int getCurrentPosition() {
        return mVideoRecorder.getCurrentPosition();
    }

    public int switchFilter(String filterResPath, String filterName, float stickerIntensity) {
        return mVideoRecorder.switchFilter(filterResPath, filterName, stickerIntensity);
    }

    public int setFilter(String sFilterPath, float iFilterIntensity) {
        return mVideoRecorder.setFilter(sFilterPath, iFilterIntensity);
    }

    public int setFilterIntensity(float iFilterIntensity) {
        return mVideoRecorder.setFilterIntensity(iFilterIntensity);
    }

    public int switchEffect(String stickerResPath) {
        return mVideoRecorder.switchEffect(stickerResPath);
    }

    public int setFaceReshape(String sReshapePath, float iEyeRatio, float iFaceRatio) {
        return mVideoRecorder.setFaceReshape(sReshapePath, iEyeRatio, iFaceRatio);
    }

    public int setFaceMakeUp(String sMakeupPath, float iBlendIntensity, float iWarpIntensity) {
        int ret = 0;
        // A null or empty path clears makeup by passing an empty path with both intensities set to
        // 0.
        if (TextUtils.isEmpty(sMakeupPath)) {
            ret = mVideoRecorder.setFaceMakeUp("", 0, 0);
        } else {
            ret = mVideoRecorder.setFaceMakeUp(sMakeupPath, iBlendIntensity, iWarpIntensity);
        }
        return ret;
    }

    public int setBeautyFace(int type, String beautyFacePath) {
        return mVideoRecorder.setBeautyFace(type, beautyFacePath);
    }

    public int setBeautyFaceIntensity(float beautyFaceWhiten,
                                      float beautyFacePink) {

        return mVideoRecorder.setBeautyFaceIntensity(beautyFaceWhiten, beautyFacePink);
    }

    public int setBeautyIntensity(int what, float value) {
        return mVideoRecorder.setBeautyIntensity(what, value);
    }

    public int setDeviceRoation(float[] rotation) {
        return mVideoRecorder.setDeviceRoation(rotation);
    }

    public int shotScreen(String shotScreenPath, Rect rect) {
        return mVideoRecorder.shotScreen(shotScreenPath, rect);
    }

    public void onStop() {
        VELogUtil.i(TAG, "onStop...");
        // Only the camera is disconnected; the native recorder stays alive for onResume.
        mCameraCapture.disConnect();
    }

    public void onResume() {
        VELogUtil.i(TAG, "onResume...");
        // A non-positive source size means no params have been set, so nothing is reopened and
        // preview is not tried.
        if (mPreviewParams.srcWidth > 0 && mPreviewParams.srcHeight > 0) {
            openCamera();
            startPreview();
        } else {
            VELogUtil.d(TAG, "PreviewParams is not initialized!");
        }
    }

    public void onDestroy() {
        VELogUtil.i(TAG, "onDestroy...");
        mVideoRecorder.destroy();
    }

    private void openCamera() {
        // Returns without action unless both source dimensions are positive.
        if (mPreviewParams.srcWidth <= 0 || mPreviewParams.srcHeight <= 0) {
            return;
        }

        int width = mPreviewParams.srcWidth;
        int height = mPreviewParams.srcHeight;
        if (mPreviewParams.srcWidth < mPreviewParams.srcHeight) {
            height = mPreviewParams.srcHeight;
            width = mPreviewParams.srcWidth;
        }
    }

    /**
     * Synchronized because surface, GL and camera callbacks can each call it. When all three flags
     * are true, it starts camera capture into the OES texture, then native preview, and returns 0.
     * Otherwise it logs the first missing condition, checking surface, then GL, then camera, and
     * returns -1.
     */
    protected synchronized int startPreview() {
        if (mIsGLReady && mIsSurfaceCreated && mIsCameraOpened) {
            mCameraCapture.start(mSurfaceTexture, mCameraTextureID);
            mVideoRecorder.startPreview();
            return 0;
        }

        if (!mIsSurfaceCreated) {
            VELogUtil.w(TAG, "Surface not created");
        } else if (!mIsGLReady) {
            VELogUtil.w(TAG, "Video recorder is not ready!");
        } else {
            VELogUtil.w(TAG, "Camera not open!");
        }

        return -1;
    }

    private void onSurfaceCreated(Surface surface) {
        VELogUtil.i(TAG, "surfaceCreated...");

        // The flag is set before the surface is attached and preview is tried, because
        // startPreview checks it.
        mIsSurfaceCreated = true;
        mVideoRecorder.setSurface(surface);
        startPreview();
    }

    private void onSurfaceDestroyed() {
        VELogUtil.i(TAG, "surfaceDestroyed...");


        mIsSurfaceCreated = false;
        // The surface is detached from the recorder. An active recording and the preview are
        // stopped only when detaching returns 0, and mbRecording itself is not changed here, so a
        // later stopRecord still calls stopRecorder.
        int ret = mVideoRecorder.setSurface(null);
        if (ret == 0) {
            if(mbRecording) {
                mVideoRecorder.stopRecorder();
                mVideoRecorder.stopPreview();
            }
        } else {
            VELogUtil.e(TAG, "set surface to null failed. ret " + ret);
        }
    }

    /**
     * Returns true without passing the bitrate to the recorder.
     */
    public boolean setBitrate(int kbps){
        return true;
    }
}

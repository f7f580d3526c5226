/*
 * Stand-in for the video engine's native recorder: no renderer or camera hardware here, so it
 * opens the stand-in camera with the settings it is given, tells the app's listeners the engine
 * and camera are up, and draws each preview as one frame of a plain colour on the render view's
 * surface (the preview starts once the render view's surface is created); the first frame shown at
 * a preview ratio (the display settings' ratio) is told to the preview-ratio listener. A preview-data
 * listener gets the rendered frames (NV21 of the colour, at the display settings' render size). A recording is what
 * the camera shows while it runs: each stop writes the segment as an H.264 MP4 of the preview
 * colour, as many frames as the recorded time holds, into the work-space's segment folder; concat
 * joins the segments into one clip (no microphone here, so no audio file is written). A song set
 * with setRecordBGM plays through the platform's MediaPlayer while segments record. It keeps the
 * listener of the running effect's messages (no effect runs here to send one).
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.ttve.nativePort.TEVideoUtils;

import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.camera.VECameraCapture;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.render.VESurfaceCallback;
import com.ss.android.vesdk.runtime.VERecorderResManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TERecorder extends TERecorderBase implements VESurfaceCallback {
    /** The colour of every preview frame. */
    public static final int PREVIEW_COLOR = Color.rgb(96, 96, 96);

    private ICameraCapture cameraCapture = new VECameraCapture();
    private VEListener.VERecorderStateListener recorderStateListener;
    private VEListener.VECameraStateExtListener cameraStateListener;
    private VEListener.VERecorderPreviewListener previewListener;
    private VERecorder.VEPreviewRadioListener previewRadioListener;
    private VERecorder.OnPreviewDataCallbackListener previewDataListener;
    private Surface previewSurface;
    private boolean previewing;
    private int framesDrawn;
    /** Whether the preview ran when the engine was paused, so that onResume starts it again. */
    private boolean resumePreview;
    /** The preview ratio of the last frame shown (VEPreviewRadio ordinal); -1 before the first. */
    private int shownRadioMode = -1;
    private final Handler engineHandler = new Handler(Looper.getMainLooper());
    private final float[] rotation = new float[3];
    private float imageExposure;
    /** The size the engine renders at, from the display settings; null before any. */
    private VESize renderSize;

    public TERecorder(Context context, VERecorderResManager resManager, VERenderView renderView) {
        super(context, resManager, renderView);
        if (renderView != null) {
            renderView.addSurfaceCallback(this);
        }
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, String dir, String musicDir) {
        mCameraSettings = cameraSettings;
        return engineReady();
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings,
                    String dir, String musicDir) {
        mCameraSettings = cameraSettings;
        return engineReady();
    }

    @Override
    public int init(ICameraCapture capture, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, VEPreviewSettings previewSettings,
                    String dir, String musicDir) {
        if (capture != null) {
            cameraCapture = capture;
            mCameraSettings = capture.getCameraSettings();
        }
        return engineReady();
    }

    private int engineReady() {
        if (recorderStateListener != null) {
            recorderStateListener.onNativeInit(0, "stand-in recorder ready");
        }
        return 0;
    }

    @Override
    public void attachCameraSettings(VECameraSettings settings) {
        mCameraSettings = settings;
    }

    @Override
    public ICameraCapture getCurrentCameraCapture() {
        return cameraCapture;
    }

    @Override
    public void attachCameraCapture(ICameraCapture capture) {
        cameraCapture = capture;
    }

    @Override
    public ICameraCapture detachCameraCapture() {
        ICameraCapture old = cameraCapture;
        cameraCapture = null;
        return old;
    }

    @Override
    public void setRecorderStateListener(VEListener.VERecorderStateListener listener) {
        recorderStateListener = listener;
    }

    @Override
    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        cameraStateListener = listener;
    }

    @Override
    public void setRecorderPreviewListener(VEListener.VERecorderPreviewListener listener) {
        previewListener = listener;
    }

    @Override
    public void setPreviewRadioListener(VERecorder.VEPreviewRadioListener listener) {
        previewRadioListener = listener;
    }

    /** Hears the messages the running effect (a game's) sends; no effect runs in the stand-in to send one. */
    private MessageCenter.Listener effectMessageListener;

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        effectMessageListener = listener;
    }

    @Override
    public void startCameraPreview() {
        startPreview(mRenderView != null ? mRenderView.getSurface() : null);
    }

    @Override
    public void startPreview(Surface surface) {
        previewSurface = surface;
        int ret = openCamera();
        if (ret == 0) {
            previewing = true;
            drawFrame();
        }
        if (previewListener != null) {
            previewListener.onPreviewResult(ret, ret < 0 ? "Camera open error, preview failed" : "Preview success");
        }
    }

    @Override
    public void startPreviewAsync(Surface surface, VEListener.VECallListener callListener) {
        startPreview(surface);
        if (callListener != null) {
            callListener.onDone(previewing ? 0 : -1);
        }
    }

    private int openCamera() {
        if (cameraCapture == null) {
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenFailed(-1);
            }
            return -1;
        }
        int ret = cameraCapture.open(mCameraSettings);
        if (ret == 0) {
            cameraCapture.startPreview();
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenSuccess();
            }
        } else if (cameraStateListener != null) {
            cameraStateListener.cameraOpenFailed(ret);
        }
        return ret;
    }

    /** Fills the preview surface with the plain colour, once per started preview. */
    private void drawFrame() {
        Surface surface = previewSurface;
        if (surface != null && surface.isValid()) {
            try {
                Canvas canvas = surface.lockCanvas(null);
                canvas.drawColor(PREVIEW_COLOR);
                surface.unlockCanvasAndPost(canvas);
            } catch (RuntimeException e) {
                // the surface went away between the check and the draw: no frame this time
                return;
            }
        }
        framesDrawn++;
        handPreviewData();
        if (framesDrawn == 1 && cameraStateListener != null) {
            // the camera's info code for its first frame
            cameraStateListener.onInfo(3, 0, "first frame");
        }
        if (shownRadioMode != mPreviewRadioMode) {
            // the first frame on screen at this ratio (the first frame ever, or after a new display
            // ratio), told from the engine's side after the call that drew it
            shownRadioMode = mPreviewRadioMode;
            final VEPreviewRadio shown = VEPreviewRadio.values()[mPreviewRadioMode];
            engineHandler.post(() -> {
                if (previewRadioListener != null) {
                    previewRadioListener.onInfo(shown, VERecorder.VEPreviewRadioListener.FIRST_FRAME_ON_SCREEN);
                }
            });
        }
    }

    /**
     * The rendered frame goes to the preview-data listener at the render size the display settings
     * gave (the camera's preview size before any), as the engine hands its output frames.
     */
    private void handPreviewData() {
        if (previewDataListener != null && cameraCapture instanceof VECameraCapture) {
            VESize size = renderSize != null ? renderSize : ((VECameraCapture) cameraCapture).getPreviewSize();
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            java.util.Arrays.fill(nv21, (byte) 0x60);
            previewDataListener.onPreviewData(VEFrame.createByteBufferFrame(java.nio.ByteBuffer.wrap(nv21),
                    size.width, size.height, 0, System.currentTimeMillis(), VEFrame.ETEPixelFormat.TEPixFmt_NV21));
        }
    }

    /** While a preview-data listener is set and the preview runs, it gets ten frames a second. */
    private final Runnable previewDataFeed = new Runnable() {
        @Override
        public void run() {
            if (previewDataListener != null) {
                if (previewing) {
                    handPreviewData();
                }
                engineHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The display's ratio becomes the engine's preview ratio; the engine shows it from its next
     * frame, drawn on its own time (posted), not within this call.
     */
    @Override
    public int setDisplaySettings(VEDisplaySettings display) {
        if (display != null && display.getRenderSize() != null) {
            renderSize = display.getRenderSize();
        }
        if (display != null && display.getDisplayRatioMode() != null) {
            mPreviewRadioMode = display.getDisplayRatioMode().ordinal();
            if (previewing && shownRadioMode != mPreviewRadioMode) {
                engineHandler.post(() -> {
                    if (previewing) {
                        drawFrame();
                    }
                });
            }
        }
        return 0;
    }

    @Override
    public boolean changePreviewSize(VESize previewSize) {
        if (mCameraSettings != null && previewSize.equals(mCameraSettings.getPreviewSize())) {
            return false;
        }
        mCameraSettings = new VECameraSettings.Builder(mCameraSettings)
                .setPreviewSize(previewSize.width, previewSize.height).build();
        if (cameraCapture != null) {
            cameraCapture.switchCamera(mCameraSettings);
        }
        return true;
    }

    @Override
    public void setOnPreviewDataCallbackListener(VERecorder.OnPreviewDataCallbackListener listener) {
        previewDataListener = listener;
        engineHandler.removeCallbacks(previewDataFeed);
        engineHandler.postDelayed(previewDataFeed, 100);
    }

    /** A picture is a frame of the preview colour at the preview size. */
    @Override
    public void capture(VECaptureRequest request) {
        VERecorder.IBitmapCaptureCallback callback = request.getBitmapCaptureCallback();
        if (callback == null) {
            return;
        }
        VESize size = mCameraSettings != null ? mCameraSettings.getPreviewSize() : new VESize(1280, 720);
        Bitmap bitmap = colourBitmap(size.width, size.height);
        VEFrame frame = colourFrame(size.width, size.height, request.getImageDegree());
        callback.onShutter(size.width, size.height);
        callback.onResult(VERecorder.IBitmapCaptureCallback.STATE_CAMERA, 0);
        callback.onImageRenderPending(size.width, size.height);
        callback.onImage(bitmap, frame);
        callback.onImageRenderSuccess(bitmap, frame);
        callback.onResult(VERecorder.IBitmapCaptureCallback.STATE_RENDER, 0);
    }

    @Override
    public int shotScreen(int w, int h, boolean bRestart, VERecorder.IBitmapShotScreenCallback bitmapCallback,
                          boolean cancel, VERecorder.IVEFrameShotScreenCallback frameCallback) {
        if (bitmapCallback != null) {
            bitmapCallback.onShotScreen(colourBitmap(w, h), 0);
        }
        if (frameCallback != null) {
            frameCallback.onShotScreen(colourFrame(w, h, 0), 0);
        }
        return 0;
    }

    private static Bitmap colourBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PREVIEW_COLOR);
        return bitmap;
    }

    private static VEFrame colourFrame(int width, int height, int rotation) {
        int[] pixels = new int[Math.max(width, 1) * Math.max(height, 1)];
        java.util.Arrays.fill(pixels, PREVIEW_COLOR);
        return VEFrame.createIntArrayFrame(pixels, width, height, rotation, System.currentTimeMillis(),
                VEFrame.ETEPixelFormat.TEPixFmt_RGBA8888);
    }

    private final com.ss.android.medialib.style.StyleProxy styleProxy = new com.ss.android.medialib.style.StyleProxy();

    /** The style engine stand-in; there is no style audio engine. */
    @Override
    public Object getStyleProxy() {
        return styleProxy;
    }

    /**
     * The composer nodes the effects put on the preview, in order, and each node's values by tag. A
     * node is known by its effect's path: the app appends it as "path" or "path:tag:value" and
     * removes or replaces it by the path.
     */
    private final java.util.LinkedHashMap<String, java.util.Map<String, Float>> composerNodes = new java.util.LinkedHashMap<>();

    private static String nodePath(String node) {
        int tag = node.indexOf(':');
        return tag < 0 ? node : node.substring(0, tag);
    }

    @Override
    public synchronized int setComposerNodes(String[] nodes, int nums) {
        composerNodes.clear();
        return appendComposerNodes(nodes, nums);
    }

    @Override
    public synchronized int appendComposerNodes(String[] nodes, int nums) {
        for (String node : nodes) {
            java.util.Map<String, Float> values = composerNodes.get(nodePath(node));
            if (values == null) {
                values = new java.util.HashMap<>();
                composerNodes.put(nodePath(node), values);
            }
            String[] tagValue = node.split(":");
            if (tagValue.length == 3) {
                values.put(tagValue[1], Float.parseFloat(tagValue[2]));
            }
        }
        return 0;
    }

    @Override
    public synchronized int removeComposerNodes(String[] nodes, int nums) {
        for (String node : nodes) {
            composerNodes.remove(nodePath(node));
        }
        return 0;
    }

    /** Another effect of the same kind takes the old nodes' place. */
    @Override
    public synchronized int replaceComposerNodes(String[] oldNodes, int oldNums, String[] newNodes, int newNums) {
        removeComposerNodes(oldNodes, oldNums);
        return appendComposerNodes(newNodes, newNums);
    }

    /** A value of a node's tag (a beauty or filter strength); the node is put on when it is not. */
    @Override
    public synchronized int updateComposerNode(String node, String key, float value) {
        java.util.Map<String, Float> values = composerNodes.get(node);
        if (values == null) {
            values = new java.util.HashMap<>();
            composerNodes.put(node, values);
        }
        values.put(key, value);
        return 0;
    }

    @Override
    public synchronized float getComposerNodeValue(String node, String tag) {
        java.util.Map<String, Float> values = composerNodes.get(node);
        Float value = values == null ? null : values.get(tag);
        return value == null ? 0 : value;
    }

    @Override
    public synchronized String getComposerNodePaths() {
        return String.join(";", composerNodes.keySet());
    }

    /** The number of preview frames drawn since the preview last (re)started. */
    public int getFramesDrawn() {
        return framesDrawn;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** The longest side of a recorded frame; the preview's shape is kept. */
    private static final int RECORD_LONG_SIDE = 640;

    /** The recorded segments, oldest first, and each one's length in microseconds. */
    private final List<String> segmentPaths = new ArrayList<>();
    private final List<Long> segmentDurationsUs = new ArrayList<>();
    /** The uptime the running segment started at; -1 while nothing records. */
    private long recordStartMs = -1;
    private float recordSpeed = 1f;

    @Override
    public int startRecord(float speed) {
        return startRecord("", "", speed);
    }

    @Override
    public int startRecord(String fileName, float speed) {
        return startRecord(fileName, "", speed);
    }

    /** A segment starts when the camera previews and no other segment runs; else -1. */
    @Override
    public synchronized int startRecord(String videoPath, String audioPath, float speed) {
        if (!previewing || recordStartMs >= 0) {
            return -1;
        }
        recordStartMs = SystemClock.uptimeMillis();
        recordSpeed = speed > 0 ? speed : 1f;
        playBgm();
        return 0;
    }

    /** The song the recording is made to (setRecordBGM); empty for none. */
    private String bgmPath = "";
    private long bgmInMs;
    private MediaPlayer bgmPlayer;

    /** The song plays from its in point while segments record; a new song starts over. */
    @Override
    public synchronized int setRecordBGM(String path, long inPoint, long outPoint, int repeat) {
        String next = path == null ? "" : path;
        if (!next.equals(bgmPath) || inPoint != bgmInMs) {
            releaseBgm();
        }
        bgmPath = next;
        bgmInMs = inPoint;
        return 0;
    }

    private void playBgm() {
        if (bgmPath.isEmpty()) {
            return;
        }
        try {
            if (bgmPlayer == null) {
                bgmPlayer = new MediaPlayer();
                bgmPlayer.setDataSource(bgmPath);
                bgmPlayer.prepare();
                bgmPlayer.seekTo((int) bgmInMs);
            }
            bgmPlayer.start();
        } catch (IOException | RuntimeException e) {
            // A song the player cannot open is recorded without.
            releaseBgm();
        }
    }

    private synchronized void pauseBgm() {
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
        }
    }

    private void releaseBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    @Override
    public void startRecordAsync(float speed, VEListener.VECallListener callListener) {
        int ret = startRecord(speed);
        if (callListener != null) {
            callListener.onDone(ret);
        }
    }

    @Override
    public int stopRecord() {
        pauseBgm();
        return finishSegment(SystemClock.uptimeMillis());
    }

    @Override
    public int stopRecord(boolean storeAudio) {
        return stopRecord();
    }

    /** The segment ends now; it is written off the caller's thread and the listener hears its frame count. */
    @Override
    public void stopRecordAsync(VEListener.VECallListener callListener) {
        long endMs = SystemClock.uptimeMillis();
        pauseBgm();
        new Thread(() -> {
            int ret = finishSegment(endMs);
            if (callListener != null) {
                callListener.onDone(ret);
            }
        }, "stand-in-record").start();
    }

    /**
     * Writes the running segment; returns its frame count (0 when it was too short for one frame,
     * and nothing is kept), or -1 when nothing was recording or the file could not be written.
     */
    private synchronized int finishSegment(long endMs) {
        if (recordStartMs < 0) {
            return -1;
        }
        long recordedMs = (long) ((endMs - recordStartMs) / recordSpeed);
        recordStartMs = -1;
        int frames = (int) (recordedMs * TEVideoUtils.CLIP_FPS / 1000);
        if (frames <= 0) {
            return 0;
        }
        VESize size = mCameraSettings != null ? mCameraSettings.getPreviewSize() : new VESize(1280, 720);
        // portrait frames, as the picture is taken: the preview's height across
        int width = size.height;
        int height = size.width;
        float scale = Math.min(1f, RECORD_LONG_SIDE / (float) Math.max(width, height));
        width = Math.max(2, Math.round(width * scale) / 2 * 2);
        height = Math.max(2, Math.round(height * scale) / 2 * 2);
        String path = new File(mResManager.getSegmentDirPath(),
                "segment_" + System.nanoTime() + ".mp4").getAbsolutePath();
        int written = TEVideoUtils.writeColourClip(path, width, height, PREVIEW_COLOR & 0xffffff, frames);
        if (written <= 0) {
            return -1;
        }
        segmentPaths.add(path);
        segmentDurationsUs.add(frames * 1000000L / TEVideoUtils.CLIP_FPS);
        return written;
    }

    @Override
    public synchronized String[] getRecordedVideoPaths() {
        return segmentPaths.toArray(new String[0]);
    }

    @Override
    public synchronized int getRecordCount() {
        return segmentPaths.size();
    }

    /** The length of every recorded segment together. */
    @Override
    public synchronized long getSegmentFrameTimeUS() {
        long total = 0;
        for (long duration : segmentDurationsUs) {
            total += duration;
        }
        return total;
    }

    @Override
    public synchronized void deleteLastFrag() {
        if (!segmentPaths.isEmpty()) {
            deleteFrag(segmentPaths.size() - 1);
        }
    }

    @Override
    public synchronized int deleteFrag(int index) {
        if (index < 0 || index >= segmentPaths.size()) {
            return -1;
        }
        new File(segmentPaths.remove(index)).delete();
        segmentDurationsUs.remove(index);
        return 0;
    }

    @Override
    public synchronized void clearAllFrags() {
        while (!segmentPaths.isEmpty()) {
            deleteFrag(segmentPaths.size() - 1);
        }
    }

    /** Joins the segments into videoPath; the audio path stays unwritten. */
    @Override
    public synchronized int concat(String videoPath, String audioPath, int presetId, String numFilter,
                                   String speedFilter, int concatRegionWidth) {
        if (segmentPaths.isEmpty()) {
            return TEVideoUtils.ERROR_NO_ENGINE;
        }
        String[] segments = segmentPaths.toArray(new String[0]);
        return TEVideoUtils.concat(segments, videoPath, segments.length - 1);
    }

    /** The engine stops drawing while the app's page is paused (covered by another page). */
    @Override
    public void onPause() {
        resumePreview = previewing;
        previewing = false;
    }

    /**
     * A paused preview draws again, and its first frame is told to the camera listener as after an
     * open (a real engine restarts the camera's stream on resume).
     */
    @Override
    public void onResume() {
        if (resumePreview) {
            resumePreview = false;
            previewing = true;
            framesDrawn = 0;
            drawFrame();
        }
    }

    @Override
    public void stopPreview() {
        previewing = false;
        if (cameraCapture != null) {
            cameraCapture.stopPreview();
        }
    }

    @Override
    public void stopPreviewAsync(VEListener.VECallListener callListener) {
        stopPreview();
        if (callListener != null) {
            callListener.onDone(0);
        }
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID cameraFacing) {
        mCameraSettings = new VECameraSettings.Builder(mCameraSettings).setCameraFacing(cameraFacing).build();
        if (cameraCapture != null) {
            cameraCapture.switchCamera(mCameraSettings);
        }
        if (previewing) {
            drawFrame();
        }
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        if (cameraCapture != null) {
            cameraCapture.switchFlashMode(mode);
        }
    }

    /** A tap's focus and metering area goes to the camera. */
    @Override
    public void setFocus(VEFocusSettings focusSettings) {
        if (cameraCapture != null) {
            cameraCapture.focusAtPoint(focusSettings);
        }
    }

    /** The exposure the engine would give the frames (the shader's, when the camera's own is off). */
    @Override
    public void setImageExposure(float exposure) {
        imageExposure = exposure;
    }

    public float getImageExposure() {
        return imageExposure;
    }

    @Override
    public TECameraBase.ExposureCompensationInfo getCameraECInfo() {
        return new TECameraBase.ExposureCompensationInfo(-4, 4, 0.5f, 0);
    }

    @Override
    public void updateRotation(float roll, float pitch, float heading) {
        rotation[0] = roll;
        rotation[1] = pitch;
        rotation[2] = heading;
    }

    public float[] getRotation() {
        return rotation.clone();
    }

    @Override
    public void onDestroy() {
        engineHandler.removeCallbacks(previewDataFeed);
        stopPreview();
        if (cameraCapture != null) {
            cameraCapture.close();
        }
        if (mRenderView != null) {
            mRenderView.removeSurfaceCallback(this);
        }
    }

    @Override
    public void preSurfaceCreated() {
    }

    /** The engine starts the camera preview on its render surface as soon as it has one. */
    @Override
    public void surfaceCreated(Surface surface) {
        previewSurface = surface;
        if (previewing) {
            drawFrame();
        } else {
            startPreview(surface);
        }
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        previewSurface = surface;
        if (previewing) {
            drawFrame();
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        previewSurface = null;
    }

    @Override
    public void afterSurfaceDestroyed() {
    }
}

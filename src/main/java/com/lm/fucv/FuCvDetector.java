/*
 * Runs face, hand and attribute detection for camera frames on its own looper thread and maps the
 * newest result onto display coordinates for callers. The private constructor starts the
 * "face_detect" thread. Its run method builds the CvlibManager, installs MainHandler, marks the
 * detector ready and then loops. detect and several setters post messages to that handler, or
 * store values that run applies when no handler exists yet. processFrame converts each queued
 * frame into rgbaBuffer at the detect size, runs detection and publishes lastResult under the
 * instance monitor, where getDetectResult, getFaceCenters and getFaceRects read it back. In cycle
 * mode, before the main thread is ready, frames go to a separate "system-detect" handler that uses
 * SystemFaceDetector; handleCycleDetect drives task-based detection that reposts itself while the
 * task asks for more.
 */
package com.lm.fucv;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.WorkerThread;
import android.util.Log;
import android.util.Pair;

import com.lm.camerabase.detect.BgMask;
import com.lm.camerabase.detect.CameraDetector;
import com.lm.camerabase.detect.DetectConfig;
import com.lm.camerabase.detect.DetectFrame;
import com.lm.camerabase.detect.DetectUtils;
import com.lm.camerabase.detect.FaceAttribute;
import com.lm.camerabase.detect.FaceAttributes;
import com.lm.camerabase.common.DetectTask;
import com.lm.camerabase.common.Rotation;
import com.lm.camerabase.common.Sizes;
import com.lm.camerabase.input.DetectInput;
import com.lm.camerabase.monitor.Monitor;
import com.lm.camerabase.monitor.MonitorEvent;
import com.lm.camerabase.frame.CameraFrameSource;
import com.lm.camerabase.frame.FrameSource;
import com.lm.camerabase.app.AppContext;
import com.lm.camerabase.utils.FrameSizes;
import com.lm.camerabase.utils.FrameTimer;
import com.lm.camerabase.utils.ImageConverter;
import com.lm.camerabase.utils.LogUtil;
import com.lm.cvlib.CvlibConfig;
import com.lm.cvlib.CvlibManager;
import com.lm.cvlib.common.TTAttribute;
import com.lm.cvlib.common.TTDetectResult;
import com.lm.cvlib.common.TTFaceAttributeInfo;
import com.lm.cvlib.common.TTFaceInfoBase;
import com.lm.cvlib.common.TTFaceInfoExtra;
import com.lm.cvlib.common.TTHand;
import com.lm.cvlib.common.TTPoint;
import com.lm.cvlib.common.TTRect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Face detector that runs CvlibManager detection on its own thread.
 */
public class FuCvDetector implements CameraDetector, Runnable {

    private static final String TAG = "FuCvDetector";

    /*
   内核提供比例
    */
    public static final int RATIO_9_16 = 0;
    public static final int RATIO_3_4 = 1;
    public static final int RATIO_1_1 = 2;
    /**
     * Source-retained marker annotation for the RATIO_ values; it declares no members and is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Ratio {
    }


    /*
    基本属性。
     */
    private int srcWidth = -1;
    /**
     * srcWidth, srcHeight and mRotation remember the last raw frame size and rotation so
     * updatePreviewSize can skip work; dstWidth and dstHeight are the detect size frames are
     * converted to, and stay -1 until the first frame arrives.
     */
    private int srcHeight = -1;
    private int mRotation = 0;
    private int dstWidth = -1;
    private int dstHeight = -1;

    /**
     * Guards ready, handler and destroyed; waitReady waits on it and run notifies it once
     * MainHandler exists.
     */
    private final Object lock = new Object();
    private boolean ready = false;

    /**
     * True while processFrame or handleCycleDetect is working; detect drops new frames instead of
     * queueing them while it is set.
     */
    private boolean detecting = false;
    private boolean mInited = false;
    private boolean destroyed = false;

    /**
     * Replaced only by updateDetectConfig on the detect thread; its keepFrame, enableBgMask and
     * enableSlam flags steer frame copying, mask output and slam resets.
     */
    private DetectConfig detectConfig = new DetectConfig();
    /**
     * Caps how many faces fillFaceInfo, getFaceCenters and getFaceRects use; once the handler
     * exists it is changed only through MSG_MAX_FACE.
     */
    private int maxFaceCount = 5;

    /**
     * Faces found by SystemFaceDetector on the cycle path; getFaceCenters uses them once and then
     * sets this to null.
     */
    private FaceDetector.Face[] faces;

    private CvlibManager cvlibManager;
    /**
     * A config set before the handler existed; run sends it to the new handler, and sendMessage
     * retargets the message to that handler.
     */
    private volatile Message pendingConfig = null;
    /**
     * Newest detection result; readers take it under the instance monitor and work on their local
     * reference.
     */
    private TTDetectResult lastResult;
    /**
     * Detect-size buffer of 4 bytes per pixel that every processed frame is converted into before
     * detection.
     */
    private ByteBuffer rgbaBuffer;
    /**
     * Copy of rgbaBuffer kept only when keepFrame is on, so getDetectResult can hand the detected
     * image to callers.
     */
    private ByteBuffer lastFrameBuffer = null;
    /**
     * Size of the coordinate space of lastResult, written together with it under the instance
     * monitor.
     */
    private int frameWidth = 0;
    private int frameHeight = 0;

    /**
     * When cycleMode is set and the main detector is not ready, frames go to the system detector;
     * cycling is set by DetectHandler so processFrame takes the SystemFaceDetector path, and
     * detect skips frames while it is true.
     */
    private boolean cycleMode = false;
    private volatile boolean cycling = false;

    /**
     * Direction hint: when the last two results reported the same face direction, that direction
     * is passed to doDetect instead of the one mapped from the device; -1 means no face.
     */
    private int faceDirection = -1;
    private int previousFaceDirection = -1;

    /**
     * Created lazily by postCycleDetect and quit by setCycleMode(false) or onDestroy; every
     * create, use and null-out happens under cycleLock.
     */
    private Handler cycleHandler;
    private final Object cycleLock = new Object();

    private FrameTimer detectTimer = new FrameTimer("detect_time");
    private FrameTimer yuvTimer = new FrameTimer("yuv2Rgba_time");
    /**
     * Stored so run can apply it after the manager is created, and forwarded at once if the
     * manager already exists.
     */
    private int skeletonSize = 1;

    /**
     * saveFrame writes at most one frame per this interval.
     */
    private static final long CAPTURE_INTERVAL_MS = 1000L;
    private long lastCaptureTime = 0;

    /**
     * handleCycleDetect counts finished detections and reports the count roughly once per second.
     */
    private long lastFpsTime = 0;
    private int frameCount = 0;

    /**
     * Returned by getDetectSize; updatePreviewSize replaces it and getDetectSize overwrites it
     * from frameSize.
     */
    private Sizes.Size previewSize;
    /**
     * Face count of the most recent result, returned by getFaceCount.
     */
    private int faceCount;
    /**
     * Passed to DetectInput.getBuffer in handleCycleDetect; its width and height then serve as the
     * detect size there.
     */
    private FrameSizes.FrameSize frameSize = new FrameSizes.FrameSize();

    /**
     * Held only while the manager does not exist; run applies it if it is non-zero.
     */
    private float smoothLevel;
    /**
     * MainHandler bound to the detect thread's looper; null before run makes it and again after
     * the loop exits.
     */
    Handler handler;
    private SystemFaceDetector tracker;
    /**
     * Keyed weak references notified after each processFrame; putting an existing key replaces the
     * old callback.
     */
    private ConcurrentHashMap<String, WeakReference<DetectCallback>> callbacks;

    /**
     * Null means not set by a caller; run falls back to CvlibConfig.useFastFaceMode and applies
     * the score ranges only when they are non-null.
     */
    Boolean useFastFace;
    Float maleScoreRange, femaleScoreRange;


    /**
     * Weak references notified by handleCycleDetect through notifyResult; every access holds this
     * list's own monitor.
     */
    private final List<WeakReference<CameraDetector.DetectListener>> mListeners =
            new ArrayList<>();

    /**
     * Joined by onDestroy so the manager is destroyed before the converter is released.
     */
    private Thread mThread;
    private ImageConverter imageConverter;
    /**
     * Relative to the external storage directory; saveFrame creates it on demand.
     */
    private static final String CAPTURE_DIR = "FaceU/captureframe/";


    /**
     * The holder class is initialized on the first call, so the constructor and its thread start
     * run exactly once through the JVM's class initialization.
     */
    public static FuCvDetector getInstance() {
        return FuCvDetector.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        static final FuCvDetector INSTANCE = new FuCvDetector();
    }

    private FuCvDetector() {
        init();
    }

    /**
     * Everything the detect thread touches (callbacks, converter, tracker, logger) is created
     * before the thread starts; a second call would find no handler yet, so the guard only fires
     * after run has installed one.
     */
    private void init() {
        if (handler != null) {
            throw new RuntimeException("Face detector already initialized!");
        }
        callbacks = new ConcurrentHashMap<>();
        imageConverter = new ImageConverter();
        // Routes the native library's log output through LogUtil.
        CvlibManager.setLogger(new CvlibManager.ICvlibLog() {
            @Override
            public void i(String tag, String msg) {
                LogUtil.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                LogUtil.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                LogUtil.e(tag, msg, tr);
            }

            @Override
            public void d(String tag, String msg) {
                LogUtil.e(tag, msg);
            }
        });
        tracker = new SystemFaceDetector(1);
        // mInited tells onDestroy there is a thread to join.
        mInited = true;
        destroyed = false;
        mThread = new Thread(this, "face_detect");
        mThread.start();
    }

    @Override
    public void addDetectCallback(String key, DetectCallback callback) {
        if (callback != null) {
            callbacks.put(key, new WeakReference<DetectCallback>(callback));
            for (Map.Entry<String, WeakReference<DetectCallback>> entry : callbacks.entrySet()) {
                if (entry.getValue() == null) {
                    callbacks.remove(entry.getKey());
                }
            }
        }
    }

    @Override
    public void clearResult() {
        // cycleHandler is checked again under cycleLock because setCycleMode and onDestroy null it
        // on other threads.
        if (cycleHandler != null) {
            synchronized (cycleLock) {
                if (cycleHandler != null) {
                    cycleHandler.obtainMessage(MSG_RELEASE).sendToTarget();
                }
            }
        } else {
            lastResult = null;
        }
        // Zeroing counts and handles on the current result makes readers see no faces or hands at
        // once, even before a queued release has run.
        synchronized (this) {
            if (lastResult != null) {
                lastResult.faceCount = 0;
                lastResult.handCount = 0;
                lastResult.cvResultHandle = 0;
                lastResult.cvFaceFittingResultHandle = 0;
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (cycleLock) {
            if (cycleHandler != null) {
                cycleHandler.getLooper().quit();
                cycleHandler = null;
            }
        }
        Handler handler;
        boolean ready;
        synchronized (lock) {
            handler = this.handler;
            ready = this.ready;
            destroyed = true;
        }

        if (handler != null && ready) {
            handler.sendMessage(Message.obtain(this.handler, MSG_RELEASE));
        }

        if (mInited && mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mThread = null;
        }
        mInited = false;
        if (null != imageConverter) {
            imageConverter.release();
            imageConverter = null;
        }
    }

    /**
     * Blocks until run sets ready and notifies; an interrupt is printed and the wait resumes.
     */
    public void waitReady() {
        synchronized (lock) {
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setMaxFaceCount(int max) {
        max = (max == 0) ? 1 : max;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, MSG_MAX_FACE, max, 0));
        } else {
            maxFaceCount = max;
        }
    }

    @Override
    public void setDetectConfig(DetectConfig config) {
        if (handler != null) {
            handler.removeMessages(MSG_BG_MASK);
            handler.sendMessage(Message.obtain(handler, MSG_BG_MASK, 0, 0, config.copy()));
        } else {
            pendingConfig = Message.obtain(handler, MSG_BG_MASK, 0, 0, config.copy());
        }
    }

    @Override
    public boolean detect(FrameSource frame, Rotation rotation, int direction) {
        if (!ready && cycleMode) {
            postCycleDetect(frame, rotation, direction);
            return false;
        }
        Handler handler;
        synchronized (lock) {
            if (!ready) {
                return false;
            }
            handler = this.handler;
        }
        if (detecting || cycling) {
            return true;
        }
        DetectRequest req = new DetectRequest();
        req.rotation = rotation;
        req.frame = frame;
        req.direction = direction;
        if (null != frame) {
            // The frame stays marked in use until processFrame finishes with it.
            frame.setInUse(true);
        }
        // Removing older MSG_DETECT messages means only the newest waiting frame is processed.
        handler.removeMessages(MSG_DETECT);
        Message msg = Message.obtain(handler, MSG_DETECT, 0, 0, req);
        handler.sendMessage(msg);
        return true;
    }

    /**
     * Returns one age and gender per face of the last result: age defaults to 0 and gender to -1,
     * gender becomes 1 for "male", 0 for "female" and 2 for any other label, and age is parsed
     * from its label with Float.valueOf. Only the first min(faceAttributeCount, faceCount) faces
     * get attributes; with 2 faces and 1 attributed face, the second keeps age 0 and gender -1.
     */
    public FaceAttributes getFaceAttributes() {
        FaceAttributes faceAttributes = new FaceAttributes();
        TTDetectResult last;
        synchronized (this) {
            last = lastResult;
        }
        if (last == null) {
            return faceAttributes;
        }
        int faceCount = last.faceCount;
        float[] ages = new float[faceCount];
        int[] genders = new int[faceCount];
        for (int i = 0; i < faceCount; i++) {
            ages[i] = 0;
            genders[i] = -1;
        }
        int attributedFaceCount = Math.min(last.faceAttributeCount, faceCount);
        for (int i = 0; i < attributedFaceCount; i++) {
            for (TTAttribute attribute : last.attributeInfos[i].attributes) {
                if (attribute != null) {
                    if ("gender".equals(attribute.category)) {
                        if ("male".equals(attribute.label)) {
                            genders[i] = 1;
                        } else if ("female".equals(attribute.label)) {
                            genders[i] = 0;
                        } else {
                            genders[i] = 2;
                        }
                    }
                    if ("age".equals(attribute.category)) {
                        ages[i] = Float.valueOf(attribute.label);
                    }
                }
            }
        }

        faceAttributes.setAges(ages);
        faceAttributes.setFaceCount(faceCount);
        faceAttributes.setGenders(genders);
        return faceAttributes;
    }


    @Override
    public int getDetectResult(DetectFrame frame, int width, int height) {
        // Fall back to the frame size when no detection size was recorded yet.
        if (this.frameWidth <= 0) {
            this.frameWidth = frameSize.width;
        }
        if (this.frameHeight <= 0) {
            this.frameHeight = frameSize.height;
        }

        TTDetectResult result;
        int srcWidth;
        int srcHeight;
        // Result, sizes and the kept image are read together under the monitor so they describe
        // the same detection.
        synchronized (this) {
            result = lastResult;
            srcWidth = frameWidth;
            srcHeight = frameHeight;
            // this is image size
            frame.imageWidth = this.frameWidth;
            frame.imageHeight = this.frameHeight;
            if (detectConfig.keepFrame && lastFrameBuffer != null) {
                // The target buffer is reallocated only when its capacity differs, and both
                // positions are reset so the whole image is copied and read from the start.
                if (frame.imageBuffer == null
                        || frame.imageBuffer.capacity() != lastFrameBuffer.capacity()) {
                    frame.imageBuffer = ByteBuffer.allocateDirect(lastFrameBuffer.capacity());
                }
                frame.imageBuffer.clear();
                lastFrameBuffer.position(0);
                frame.imageBuffer.put(lastFrameBuffer);
                frame.imageWidth = frameWidth;
                frame.imageHeight = frameHeight;
                frame.imageBuffer.position(0);
            } else if (frame.imageBuffer != null && frame.imageBuffer.capacity() > 0) {
                // Without a kept frame the caller's buffer is left with no remaining bytes.
                frame.imageBuffer.position(frame.imageBuffer.capacity());
            }
        }
        if (detectConfig.enableBgMask && result != null &&
                result.hasCvBgMask && result.cvBagMask != null) {
            BgMask bgMask = new BgMask();
            bgMask.imageData = result.cvBagMask;
            bgMask.width = TTDetectResult.BgMask_W;
            bgMask.height = TTDetectResult.BgMsk_H;
            bgMask.imageHeight = dstHeight;
            bgMask.imageWidth = dstWidth;
            bgMask.flip = false;

            frame.bgMask = bgMask;
        } else {
            frame.bgMask.reset();
        }

        // Scale the display area to the source aspect ratio and center it.
        float srcRatio = (float) srcWidth / srcHeight;
        float dstRatio = (float) width / height;
        int scaledWidth = width;
        int scaledHeight = height;
        int scaleX = 0;
        int scaleY = 0;
        if (srcRatio > dstRatio) {
            scaledWidth = (int) (height * srcRatio);
            scaleX = (scaledWidth - width) / 2;
        } else if (srcRatio < dstRatio) {
            scaledHeight = (int) (width / srcRatio);
            scaleY = (scaledHeight - height) / 2;
        }

        int count = fillFaceInfo(frame, result, srcWidth, srcHeight, scaledWidth, scaledHeight, scaleX, scaleY);
        frame.faceCount = count;
        // A count above 0 implies result is non-null and holds at least one face.
        if (count > 0) {
            TTFaceInfoBase firstFace = result.faceInfoBases[0];
            frame.faceAction = firstFace.getSensetimeDefAction();
        }
        int handCount = fillHandInfo(frame, result, srcWidth, srcHeight, scaledWidth, scaledHeight, scaleX, scaleY);
        frame.handCount = handCount;
        if (handCount > 0) {
            TTHand first = result.hands[0];
            frame.handAction = first.getSensetimeDefAction();
        }

        // Native handles and attributes are copied only when a result exists; the attribute array
        // is rebuilt on every call.
        if (result != null) {
            frame.cvResultHandle = result.cvResultHandle;
            frame.cvFaceFittingResultHandle = result.cvFaceFittingResultHandle;
            if (result.faceAttributeCount > 0) {
                frame.faceAttributes = new FaceAttribute[result.faceAttributeCount];
                for (int i = 0; i < frame.faceAttributes.length; i++) {
                    TTFaceAttributeInfo attrInfo = result.attributeInfos[i];
                    FaceAttribute faceAttr = new FaceAttribute();
                    faceAttr.attributeCount = attrInfo.attributeCount;
                    faceAttr.attributes = new FaceAttribute.Attribute[faceAttr.attributeCount];
                    for (int j = 0; j < faceAttr.attributeCount; j++) {
                        TTAttribute ttAttr = attrInfo.attributes[j];
                        FaceAttribute.Attribute attr = new FaceAttribute.Attribute();
                        attr.category = ttAttr.category;
                        attr.label = ttAttr.label;
                        attr.score = ttAttr.score;
                        faceAttr.attributes[j] = attr;
                    }
                    frame.faceAttributes[i] = faceAttr;
                }
            }
        }
        // frame.faceCount was just set to count, so this returns count, which is never negative.
        return frame.faceCount <= 0 ? 0 : count;
    }

    /**
     * Queues a frame for the system face detector while the cvlib detector is not ready.
     */
    private void postCycleDetect(FrameSource frame, Rotation rotation, int direction) {
        if (null != frame) {
            frame.setInUse(true);
        }
        DetectRequest req = new FuCvDetector.DetectRequest();
        req.frame = frame;
        req.rotation = rotation;
        req.direction = direction;
        synchronized (cycleLock) {
            if (cycleHandler == null) {
                HandlerThread handlerThread = new HandlerThread("system-detect");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                cycleHandler = new DetectHandler(looper, this);
            }
            cycleHandler.removeMessages(MSG_DETECT);
            Message.obtain(cycleHandler, MSG_DETECT, req).sendToTarget();
        }
    }

    /**
     * Copies up to maxFaceCount faces into frame, so frame.faces must hold at least that many
     * entries; each coordinate is scaled from src to dst size and shifted by the centering
     * offsets. For a rect, left 360 with src width 720, dst width 1080 and scaledX 0 gives 360 *
     * 1080 / 720 = 540.
     */
    private int fillFaceInfo(DetectFrame frame,
                             TTDetectResult result,
                             int srcWidth,
                             int srcHeight,
                             int dstWidth,
                             int dstHeight,
                             int scaledX,
                             int scaledY) {
        // A missing or failed result clears the extra-point flag and hand count and reports no
        // faces.
        if (result == null || result.resultCode != 0) {
            frame.hasExtraPoints = false;
            frame.handCount = 0;
            return 0;
        }
        frame.faceCount = result.faceCount;
        TTFaceInfoBase[] ttFaces = result.faceInfoBases;
        if (result.faceCount == 0) {
            frame.hasExtraPoints = false;
            return 0;
        }
        frame.hasExtraPoints = result.faceExtraCount != 0;
        int count = Math.min(maxFaceCount, result.faceCount);
        for (int i = 0; i < count; i++) {
            TTPoint[] src = ttFaces[i].points_array;
            PointF[] points = frame.faces[i].getPoints();

            int dstPointLen = points.length;
            // Landmarks are copied up to the shorter of the two arrays.
            int pointCount = Math.min(src.length, dstPointLen);
            TTFaceInfoExtra extraInfo = result.faceInfoExtras[i];
            TTFaceInfoBase ttFaceInfoBase = result.faceInfoBases[i];
            // Extra points are copied only for faces inside faceExtraCount; the loops copy fixed
            // counts of 13, 22 and 64 points, so both source and target arrays must be at least
            // that long.
            if (extraInfo != null && i < result.faceExtraCount) {
                PointF[] dstEyebrowLeft = frame.faces[i].eyebrowLeft;
                PointF[] dstEyebrowRight = frame.faces[i].eyebrowRight;
                PointF[] dstEyeLeft = frame.faces[i].eyeLeft;
                PointF[] dstEyeRight = frame.faces[i].eyeRight;
                PointF[] dstLip = frame.faces[i].lips;

                TTPoint[] srcEyebrowLeft = extraInfo.eyebrowLeft;
                TTPoint[] srcEyebrowRight = extraInfo.eyebrowRight;
                TTPoint[] srcEyeLeft = extraInfo.eyeLeft;
                TTPoint[] srcEyeRight = extraInfo.eyeRight;
                TTPoint[] srcLip = extraInfo.lips;

                for (int j = 0; j < 13; j++) {
                    dstEyebrowLeft[j].x = srcEyebrowLeft[j].x / srcWidth * dstWidth - scaledX;
                    dstEyebrowLeft[j].y = srcEyebrowLeft[j].y / srcHeight * dstHeight - scaledY;
                    dstEyebrowRight[j].x = srcEyebrowRight[j].x / srcWidth * dstWidth - scaledX;
                    dstEyebrowRight[j].y = srcEyebrowRight[j].y / srcHeight * dstHeight - scaledY;
                }
                for (int j = 0; j < 22; j++) {
                    dstEyeLeft[j].x = srcEyeLeft[j].x / srcWidth * dstWidth - scaledX;
                    dstEyeLeft[j].y = srcEyeLeft[j].y / srcHeight * dstHeight - scaledY;
                    dstEyeRight[j].x = srcEyeRight[j].x / srcWidth * dstWidth - scaledX;
                    dstEyeRight[j].y = srcEyeRight[j].y / srcHeight * dstHeight - scaledY;
                }
                for (int j = 0; j < 64; j++) {
                    dstLip[j].x = srcLip[j].x / srcWidth * dstWidth - scaledX;
                    dstLip[j].y = srcLip[j].y / srcHeight * dstHeight - scaledY;
                }
            }
            for (int index = 0; index < pointCount; index++) {
                points[index].x = src[index].x / srcWidth * dstWidth - scaledX;
                points[index].y = src[index].y / srcHeight * dstHeight - scaledY;
            }
            // commitPoints follows the point writes so the face sees the updated landmarks.
            frame.faces[i].commitPoints();
            frame.faces[i].setId(ttFaceInfoBase.ID);
            frame.faces[i].setEulerAngles(ttFaceInfoBase.yaw,
                    ttFaceInfoBase.pitch, ttFaceInfoBase.roll);
            frame.faces[i].setEyeDistance(ttFaceInfoBase.eye_dist);
            TTRect rect = ttFaceInfoBase.rect;
            if (null != rect) {
                int left = (int) (rect.left * dstWidth / srcWidth) - scaledX;
                int top = (int) (rect.top * dstHeight / srcHeight) - scaledY;
                int right = (int) (rect.right * dstWidth / srcWidth) - scaledX;
                int bottom = (int) (rect.bottom * dstHeight / srcHeight) - scaledY;
                frame.faces[i].setRect(left, top, right, bottom);
                // The first face's rect is also copied into frame.faceRect.
                if (i == 0) {
                    frame.faceRect.set(left, top, right, bottom);
                }
            }
        }
        return count;
    }

    /**
     * Writes at most 5 hand rects straight into the Rect objects already held by frame.hands,
     * which must have at least that many entries.
     */
    private int fillHandInfo(DetectFrame frame,
                             TTDetectResult result,
                             int srcWidth,
                             int srcHeight,
                             int dstWidth,
                             int dstHeight,
                             int scaledX,
                             int scaledY) {
        if (result == null || result.resultCode != 0 || result.handCount <= 0) {
            frame.handAction = 0;
            frame.handCount = 0;
            return 0;
        }

        int count = result.handCount;
        TTHand[] ttHands = result.hands;
        count = Math.min(5, count);
        for (int i = 0; i < count; i++) {
            Rect rect = frame.hands[i].mRect;
            TTRect ttRect = ttHands[i].rect;
            rect.top = (int) (ttRect.top * dstHeight / srcHeight) - scaledY;
            rect.bottom = (int) (ttRect.bottom * dstHeight / srcHeight) - scaledY;
            rect.left = (int) (ttRect.left * dstWidth / srcWidth) - scaledX;
            rect.right = (int) (ttRect.right * dstWidth / srcWidth) - scaledX;
        }
        return count;
    }

    @Override
    public PointF[] getFaceCenters(int displayWidth, int displayHeight) {
        TTDetectResult result;
        int faceCount = 0;
        synchronized (this) {
            result = lastResult;
        }
        if (result != null && result.resultCode == 0) {
            faceCount = result.faceCount;
        }

        int length = Math.min(maxFaceCount, faceCount);
        int srcW = dstWidth;
        int srcH = dstHeight;
        int scaledX = 0;
        int scaledY = 0;

        float srcRatio = (float) srcW / srcH;
        float displayRatio = (float) displayWidth / displayHeight;
        if (srcRatio > displayRatio) {
            int scaledWidth = (int) (displayHeight * srcRatio);
            scaledX = (scaledWidth - displayWidth) / 2;
            displayWidth = scaledWidth;
        } else if (srcRatio < displayRatio) {
            int scaledHeight = (int) (displayWidth / srcRatio);
            scaledY = (scaledHeight - displayHeight) / 2;
            displayHeight = scaledHeight;
        }

        PointF[] points = null;
        if (length > 0) {
            List<PointF> pointList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                TTFaceInfoBase info = result.faceInfoBases[i];
                // A null face entry ends the loop, so later faces are not used.
                if (info == null) break;
                TTRect rect = info.rect;
                if (rect != null) {
                    float left = rect.left * 1.0f / srcW * displayWidth - scaledX;
                    float top = rect.top * 1.0f / srcH * displayHeight - scaledY;
                    float right = rect.right * 1.0f / srcW * displayWidth - scaledX;
                    float bottom = rect.bottom * 1.0f / srcH * displayHeight - scaledY;
                    pointList.add(new PointF((left + right) / 2f, (top + bottom) / 2.3f));
                }
            }
            points = pointList.toArray(new PointF[pointList.size()]);
        } else if (faces != null) {
            points = new PointF[faces.length];
            for (int i = 0; i < faces.length; i++) {
                points[i] = new PointF();
                faces[i].getMidPoint(points[i]);
                points[i].x = points[i].x / srcW * displayWidth - scaledX;
                points[i].y = points[i].y / srcH * displayHeight - scaledY;
            }
            faces = null;
        }
        return points;
    }

    @Override
    public RectF[] getFaceRects(int displayWidth, int displayHeight) {
        TTDetectResult result;
        synchronized (this) {
            result = lastResult;
        }

        int faceCount = 0;
        if (result != null && result.resultCode == 0) {
            faceCount = result.faceCount;
        }
        RectF[] rects = null;
        int length = Math.min(maxFaceCount, faceCount);
        int srcW = dstWidth;
        int srcH = dstHeight;
        int scaledX = 0;
        int scaledY = 0;
        float srcRatio = (float) srcW / srcH;
        float displayRatio = (float) displayWidth / displayHeight;
        if (srcRatio > displayRatio) {
            int scaledWidth = (int) (displayHeight * srcRatio);
            scaledX = (scaledWidth - displayWidth) / 2;
            displayWidth = scaledWidth;
        } else if (srcRatio < displayRatio) {
            int scaledHeight = (int) (displayWidth / srcRatio);
            scaledY = (scaledHeight - displayHeight) / 2;
            displayHeight = scaledHeight;
        }
        if (length > 0) {
            List<RectF> rectList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                TTFaceInfoBase info = result.faceInfoBases[i];
                if (info == null) break;
                TTRect rect = info.rect;
                if (rect != null) {
                    float left = rect.left * 1.0f / srcW * displayWidth - scaledX;
                    float top = rect.top * 1.0f / srcH * displayHeight - scaledY;
                    float right = rect.right * 1.0f / srcW * displayWidth - scaledX;
                    float bottom = rect.bottom * 1.0f / srcH * displayHeight - scaledY;
                    rectList.add(new RectF(left, top, right, bottom));
                }
            }
            rects = rectList.toArray(new RectF[rectList.size()]);
        }
        return rects;
    }


    @Override
    public void setCycleMode(boolean cycleMode) {
        this.cycleMode = cycleMode;
        if (!cycleMode && cycleHandler != null) {
            synchronized (cycleLock) {
                if (cycleHandler != null) {
                    Looper cycleLooper = cycleHandler.getLooper();
                    if (null != cycleLooper) {
                        cycleLooper.quit();
                    }
                    cycleHandler = null;
                }
            }
        }
    }

    @Override
    public int getFaceCount() {
        return faceCount;
    }

    @Override
    public int getFaceDirection() {
        return faceDirection;
    }

    @Override
    public boolean isDetecting() {
        return detecting;
    }

    @Override
    public Sizes.Size getDetectSize() {
        if (null != frameSize) {
            if (previewSize == null) {
                previewSize = new Sizes.Size(frameSize.width, frameSize.height);
            } else {
                previewSize.width = frameSize.width;
                previewSize.height = frameSize.height;
            }
        }
        return previewSize;
    }

    @Override
    public void run() {
        LogUtil.d(TAG, "Detect thread entering");
        if (useFastFace == null) {
            useFastFace = CvlibConfig.useFastFaceMode;
        }

        cvlibManager = new CvlibManager.Builder()
                .context(AppContext.getContext())
                .detectVideo()
                .detectFace()
                .create();
        applyFastFace(useFastFace);

        if (maleScoreRange != null)
            cvlibManager.setTtFaceMaleScoreRange(maleScoreRange);
        if (femaleScoreRange != null)
            cvlibManager.setTtFaceFemaleScoreRange(femaleScoreRange);

        Looper.prepare();
        // If onDestroy already ran, no handler is made, ready stays false and the loop is skipped,
        // so the thread goes straight to cleanup.
        boolean destroyed = false;
        synchronized (lock) {
            destroyed = this.destroyed;
            if (!destroyed) {
                handler = new MainHandler(this);
                if (pendingConfig != null) {
                    handler.sendMessage(pendingConfig);
                }
                // ready is set only after the handler exists and pendingConfig is queued, so
                // detect never sees ready with a null handler.
                ready = true;
                lock.notifyAll();
            }
        }
        if (smoothLevel != 0.0f) {
            cvlibManager.setTtFaceSmoothLevel(smoothLevel);
        }

        cvlibManager.resizeSkeleton(skeletonSize);
        if (!destroyed) {
            // Returns when MainHandler quits the looper on MSG_RELEASE.
            Looper.loop();
        }
        LogUtil.d(TAG, "Detect thread exiting");
        // Flags are cleared under lock so detect stops queueing before the manager is destroyed on
        // the thread that built it.
        synchronized (lock) {
            detecting = false;
            ready = false;
            handler = null;
        }
        if (cvlibManager != null) {
            cvlibManager.destroy();
            cvlibManager = null;
        }
    }

    @WorkerThread
    void processFrame(DetectRequest req) {
        Monitor.getInstance().reporter().report(MonitorEvent.stateEvent(16));
        detecting = true;
        long start = System.currentTimeMillis();
        yuvTimer.start();
        FrameSource.FrameData frameData = req.frame.getFrameData();
        boolean frameValidate = req.frame.isValid();
        if (!frameValidate) {
            req.frame.recycle();
            detecting = false;
            if (null != req.frame) {
                req.frame.setInUse(false);
            }
            return;
        }
        boolean nv21 = req.frame.isNv21();
        ByteBuffer frameBuffer = frameData.buffer;
        int width = frameData.width;
        int height = frameData.height;
        int rotation = frameData.rotation;
        Rotation rotate = req.rotation;
        rotation = rotation % 360;
        // Recomputes dstWidth and dstHeight before the buffer is sized from them.
        updatePreviewSize(width, height, rotate);
        int format = frameData.format;
        // Sizes rgbaBuffer as dstWidth * dstHeight * 4 bytes; a 360x640 detect size needs 921600
        // bytes.
        ensureRgbaBuffer(format);
        // NV21 frames are copied into rgbaBuffer unchanged, growing it when the source is larger.
        if (nv21) {
            byte[] rgba = frameBuffer.array();
            byte[] dst = rgbaBuffer.array();
            if (rgba.length > dst.length) {
                rgbaBuffer = ByteBuffer.allocateDirect(rgba.length);
                dst = rgbaBuffer.array();
            }
            System.arraycopy(rgba, 0, dst, 0, rgba.length);
        } else {
            // Camera frames take the integer rotation path and are flagged as converted; other
            // sources use the Rotation value.
            if (req.frame instanceof CameraFrameSource) {
                rotateYuv(frameBuffer, format, rotation, frameData.mirror);
                ((CameraFrameSource) req.frame).converted = true;
            } else {
                rotateRgba(frameBuffer, format, rotate, frameData.mirror);
            }
        }
        req.frame.recycle();
        // format is reused to hold the conversion time in milliseconds, which is reported in the
        // stats event below.
        format = (int) (System.currentTimeMillis() - start);
        yuvTimer.stop();

        // On the cycle path no cvlib result is kept, so readers fall back to the system detector's
        // faces.
        if (cycling) {
            lastResult = null;
            faces = tracker.findFaces(rgbaBuffer, dstWidth, dstHeight);
            detecting = false;
            faceDirection = -1;
            notifyListeners(false, req);
            cycling = false;
            if (null != req.frame) {
                req.frame.setInUse(false);
            }
            return;
        }

        if (cvlibManager == null) {
            detecting = false;
            faceDirection = -1;
            notifyListeners(false, req);
            if (null != req.frame) {
                req.frame.setInUse(false);
            }
            return;
        }

        long detectStart = System.currentTimeMillis();
        detectTimer.start();
        rgbaBuffer.position(0);
        // mapDirection throws for directions outside 0 to 3.
        int ttFaceDirection = mapDirection(req.direction).faceDirection;
        if (previousFaceDirection == faceDirection && faceDirection != -1) {
            ttFaceDirection = faceDirection;
        }
        TTDetectResult result = cvlibManager.doDetect(rgbaBuffer.array(), 0, ttFaceDirection, dstWidth, dstHeight);
        if (result.faceCount > 0 && result.faceInfoBases.length > 0) {
            previousFaceDirection = faceDirection;
            faceDirection = result.faceInfoBases[0].faceDirection;
        } else {
            faceDirection = -1;
            previousFaceDirection = -1;
        }
        // width is reused for the detection time in milliseconds, reported together with format in
        // the stats event.
        width = (int) (System.currentTimeMillis() - detectStart);
        detectTimer.stop();

        // The result, its coordinate size and the kept image are published together under the
        // monitor that the readers use.
        synchronized (this) {
            lastResult = result;
            frameWidth = dstWidth;
            frameHeight = dstHeight;
            if (detectConfig.keepFrame) {
                if (lastFrameBuffer == null
                        || lastFrameBuffer.capacity() != rgbaBuffer.capacity()) {
                    lastFrameBuffer = ByteBuffer.allocateDirect(rgbaBuffer.capacity());
                }
                rgbaBuffer.position(0);
                lastFrameBuffer.clear();
                lastFrameBuffer.put(rgbaBuffer);
            }
        }

        // detecting is cleared before callbacks run, so a callback may queue the next frame.
        detecting = false;
        boolean hasFace = result.faceCount > 0;
        notifyListeners( hasFace, req);
        if (result.faceCount != faceCount) {
            faceCount = result.faceCount;
        }
        if (null != req.frame) {
            req.frame.setInUse(false);
        }
        Monitor.getInstance().reporter().report(MonitorEvent.statsEvent(29, new int[]{
                result.faceCount,
                width, format
        }));
    }

    /**
     * Callbacks whose referent was collected are skipped but stay in the map.
     */
    private void notifyListeners(boolean find, DetectRequest req) {
        for (Map.Entry<String, WeakReference<DetectCallback>> entry : callbacks.entrySet()) {
            DetectCallback callback = entry.getValue().get();
            if (null != callback) {
                callback.onDetect(find, req.frame);
            }
        }
    }

    @WorkerThread
    void switchMaxFace(int max) {
        if (max == maxFaceCount) {
            return;
        }
        maxFaceCount = max;
        LogUtil.i(TAG, "switch max face: " + max);
    }

    /**
     * When no manager exists the config is dropped and detectConfig is unchanged; otherwise
     * FuCvHelper gets the old and new configs before the new one becomes current.
     */
    void updateDetectConfig(DetectConfig config) {
        if (cvlibManager == null) {
            return;
        }
        FuCvHelper.applyConfig(detectConfig, config, cvlibManager);
        detectConfig = config;
    }

    /**
     * Does nothing when size and rotation are unchanged. With slam enabled it turns slam off and
     * on to reset it for the new size. If the detect size already equals the raw size with
     * rotation 0, only the raw values are recorded; otherwise 90 and 270 swap width and height
     * before DetectUtils.calcDetectSize, so 1280x720 at ROTATION_90 is passed as 720x1280.
     */
    private void updatePreviewSize(int srcWidth, int srcHeight, Rotation rotation) {
        if (this.srcWidth == srcWidth &&
                this.srcHeight == srcHeight &&
                mRotation == rotation.asInt()) {
            return;
        }

        if (detectConfig.enableSlam && cvlibManager != null) {
            // reset slam location relying on size
            CvlibManager.Ability ability = cvlibManager.editAbility();
            ability.setEnableSlam(false);
            ability.commit();
            ability.setEnableSlam(true);
            ability.commit();
            Log.i(TAG, "reload slam for preview size change");
        }

        if (dstWidth == srcWidth && dstHeight == srcHeight
                && rotation.asInt() == 0) {
            this.srcWidth = srcWidth;
            this.srcHeight = srcHeight;
            mRotation = rotation.asInt();
            return;
        }

        int w = srcWidth;
        int h = srcHeight;
        if (rotation == Rotation.ROTATION_90 ||
                rotation == Rotation.ROTATION_270) {
            w = srcHeight;
            h = srcWidth;
        }

        Sizes.Size size = DetectUtils.calcDetectSize(w, h);
        dstWidth = size.width;
        dstHeight = size.height;

        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        mRotation = rotation.asInt();
        previewSize = new Sizes.Size(dstWidth, dstHeight);
    }

    /**
     * Reallocated only when the required capacity changes; the buffer uses native byte order.
     */
    private void ensureRgbaBuffer(int frameFormat) {
        int size = dstWidth * dstHeight * 4;
        if (rgbaBuffer == null || rgbaBuffer.capacity() != size) {
            rgbaBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            rgbaBuffer.position(0);
        }
    }

    /**
     * rot90 is true when the rotation is an odd multiple of 90. With rotation 90, dstWidth 360 and
     * dstHeight 640 the converter is given a 640x360 target; the raw size comes from srcWidth and
     * srcHeight as recorded by updatePreviewSize.
     */
    private void rotateYuv(ByteBuffer src,
                           int pixFormat,
                           int rotation,
                           boolean mirror) {
        boolean rot90 = (rotation / 90) % 2 != 0;
        int realRotated = dstWidth;
        int realWidth = rot90 ? dstHeight : realRotated;
        int altH = rot90 ? realRotated : dstHeight;
        if (null == imageConverter) {
            imageConverter = new ImageConverter();
        }
        imageConverter.nv21RotateAndScaleToAbgrV2(src.array(),
                srcWidth, srcHeight, rotation,
                mirror, rgbaBuffer.array(), realWidth, altH);
        rgbaBuffer.position(0);
    }

    /**
     * Converts only pixel format 42; for any other format rgbaBuffer keeps whatever it held
     * before.
     */
    private void rotateRgba(ByteBuffer src,
                            int pixFormat,
                            Rotation rotation,
                            boolean mirror) {
        if (pixFormat == 42) {
            if (null == imageConverter) {
                imageConverter = new ImageConverter();
            }
            imageConverter.rgbaRotateAndScale(src.array(),
                    srcWidth, srcHeight, rotation.asInt(),
                    mirror, rgbaBuffer.array(), dstWidth, dstHeight);
        }
    }

    /**
     * Maps device direction 0, 1, 2, 3 to 3, 0, 1, 2, with the same value for face and camera; any
     * other value throws IllegalArgumentException.
     */
    private FaceDirection mapDirection(int direction) {
        FaceDirection faceDirection = new FaceDirection();
        switch (direction) {
            case 0: {
                faceDirection.faceDirection = 3;
                faceDirection.cameraDirection = 3;
                break;
            }
            case 1: {
                faceDirection.faceDirection = 0;
                faceDirection.cameraDirection = 0;
                break;
            }
            case 2: {
                faceDirection.faceDirection = 1;
                faceDirection.cameraDirection = 1;
                break;
            }
            case 3: {
                faceDirection.faceDirection = 2;
                faceDirection.cameraDirection = 2;
                break;
            }
            default: {
                throw new IllegalArgumentException("direction Map device direction arg error.");
            }
        }
        return faceDirection;
    }

    /**
     * Called just before MainHandler quits the detect looper.
     */
    void onDetectReleased() {
    }


    /**
     * The first call only records the time; later calls write the bytes to a timestamp-named .yuv
     * file once more than CAPTURE_INTERVAL_MS has passed since the last write. IO errors are
     * printed and swallowed, and the stream is closed in finally.
     */
    private void saveFrame(byte[] bytes) {
        if (lastCaptureTime == 0) {
            lastCaptureTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        if (now - lastCaptureTime > CAPTURE_INTERVAL_MS) {
            lastCaptureTime = now;
            File folder = new File(Environment.getExternalStorageDirectory(), CAPTURE_DIR);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File frame = new File(Environment.getExternalStorageDirectory(),
                    CAPTURE_DIR + lastCaptureTime + ".yuv");
            OutputStream os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(frame));
                os.write(bytes);
                os.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Handler on the system-detect thread; it holds the detector weakly and ignores messages once
     * it is gone.
     */
    private static class DetectHandler extends Handler {
        private WeakReference<FuCvDetector> detectorRef;

        public DetectHandler(Looper looper, FuCvDetector detector) {
            super(looper);
            detectorRef = new WeakReference<>(detector);
        }

        @Override
        public void handleMessage(Message msg) {
            FuCvDetector detector = detectorRef.get();
            if (detector == null) {
                return;
            }

            switch (msg.what) {
                case MSG_DETECT:
                    // cycling is set before processFrame so the frame goes to SystemFaceDetector.
                    detector.cycling = true;
                    detector.processFrame((DetectRequest) msg.obj);
                    break;
                case MSG_RELEASE:
                    // Clearing here runs on the same thread that writes these fields on the cycle
                    // path.
                    detector.lastResult = null;
                    detector.faces = null;
                    break;
            }
        }
    }


    /**
     * Message codes for both handlers; DetectHandler handles only MSG_DETECT and MSG_RELEASE, and
     * on MainHandler MSG_RELEASE also quits the detect looper.
     */
    static final int MSG_DETECT = 0x00;
    static final int MSG_RELEASE = 0x01;
    static final int MSG_MAX_FACE = 0x02;
    static final int MSG_RESERVED_3 = 0x03;
    static final int MSG_BG_MASK = 0x04;
    static final int MSG_FAST_FACE = 0x05;
    static final int MSG_SCORE_RANGE = 0x06;


    static final int MSG_CYCLE_DETECT = 10;

    /**
     * Forwarded on the caller's thread; ignored until the manager exists.
     */
    public void updateSlamLocation(float x, float y) {
        if (cvlibManager != null) {
            cvlibManager.updateSlamLocation(x, y);
        }
    }

    public boolean isSlamEnabled() {
        return detectConfig.enableSlam;
    }

    public void resizeSkeleton(int size) {
        skeletonSize = size;
        if (cvlibManager != null) {
            cvlibManager.resizeSkeleton(size);
        }
    }

    /**
     * The level is stored only while the manager is missing, for run to apply.
     */
    public void setTtFaceSmoothLevel(float level) {
        if (cvlibManager != null) {
            cvlibManager.setTtFaceSmoothLevel(level);
        } else {
            smoothLevel = level;
        }
    }

    /**
     * Once the handler exists the flag is boxed into the message and applied on the detect thread;
     * before that it is stored for run.
     */
    public void setUseFastFace(boolean useFastFace) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(MSG_FAST_FACE, useFastFace));
        else
            this.useFastFace = useFastFace;
    }

    private void applyFastFace(boolean useFastFace) {
        if(cvlibManager != null) {
            cvlibManager.setUseFastFace(useFastFace);
        }
    }

    /**
     * The Pair is built as (female, male), the order MainHandler unpacks it in.
     */
    public void setScoreRange(float female, float male) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(MSG_SCORE_RANGE, new Pair(female, male)));
        else {
            femaleScoreRange = female;
            maleScoreRange = male;
        }
    }

    private void applyScoreRange(float female, float male) {
        if(cvlibManager != null) {
            cvlibManager.setTtFaceMaleScoreRange(male);
            cvlibManager.setTtFaceFemaleScoreRange(female);
        }
    }

    /**
     * One frame to detect, with the rotation and device direction given to detect.
     */
    static class DetectRequest {
        int direction;
        Rotation rotation;
        FrameSource frame;
    }

    /**
     * Created in run after Looper.prepare, so its no-looper constructor binds it to the detect
     * thread.
     */
    static class MainHandler extends Handler {

        WeakReference<FuCvDetector> detectorRef;

        public MainHandler(FuCvDetector detector) {
            detectorRef = new WeakReference<>(detector);
        }

        @Override
        public void handleMessage(Message msg) {
            FuCvDetector detector = detectorRef.get();
            if (detector == null) {
                return;
            }

            switch (msg.what) {
                case MSG_DETECT:
                    detector.processFrame((DetectRequest) msg.obj);
                    break;
                case MSG_RELEASE:
                    detector.onDetectReleased();
                    getLooper().quit();
                    break;
                case MSG_MAX_FACE:
                    detector.switchMaxFace(msg.arg1);
                    break;
                case MSG_BG_MASK:
                    detector.updateDetectConfig((DetectConfig) msg.obj);
                    break;
                case MSG_CYCLE_DETECT:
                    detector.handleCycleDetect((DetectTask) msg.obj);
                    break;

                case MSG_FAST_FACE: {
                    detector.applyFastFace((Boolean) msg.obj);
                    break;
                }
                case MSG_SCORE_RANGE: {
                    Pair pair = (Pair) msg.obj;
                    detector.applyScoreRange((Float) pair.first, (Float) pair.second);
                    break;
                }
            }
        }

    }

    /**
     * Both values are always set to the same number by mapDirection.
     */
    static class FaceDirection {
        int faceDirection;
        int cameraDirection;
    }


    /**
     * A null listener is ignored; adding the same listener twice keeps two references.
     */
    public void addListener(DetectListener listener) {
        if (listener == null) return;
        WeakReference<DetectListener> ref = new WeakReference<>(listener);
        synchronized (mListeners) {
            mListeners.add(ref);
        }
    }

    /**
     * Removes the first reference to this listener; breaking right after the removal keeps the
     * for-each from continuing over the changed list.
     */
    public void removeListener(DetectListener listener) {
        synchronized (mListeners) {
            if (mListeners.isEmpty()) return;
            for (WeakReference<DetectListener> ref : mListeners) {
                DetectListener target = ref.get();
                if (target != null && listener == target) {
                    mListeners.remove(ref);
                    break;
                }
            }
        }
    }

    /**
     * Listeners are called while the list's monitor is held; cleared references are collected and
     * removed only after the loop.
     */
    private void notifyResult(DetectFrame frame) {
        synchronized (mListeners) {
            if (mListeners.isEmpty()) return;
            List<WeakReference<DetectListener>> collect =
                    new ArrayList<>(mListeners.size());
            for (WeakReference<DetectListener> ref : mListeners) {
                if (ref == null) {
                    collect.add(ref);
                    continue;
                }
                DetectListener target = ref.get();
                if (target != null) {
                    target.onDetectResult(frame);
                } else {
                    collect.add(ref);
                }
            }
            mListeners.removeAll(collect);
        }
    }

    @Override
    public boolean startCycleDetect(DetectTask<? extends DetectInput> task) {
        if (handler != null) {
            handler.removeMessages(MSG_CYCLE_DETECT);
            handler.sendMessage(Message.obtain(handler, MSG_CYCLE_DETECT, 0, 0, task));
        }
        return true;
    }

    /**
     * Runs on the detect thread: detects on the task's buffer at frameSize, makes that the source
     * and detect size for later mapping, fills the task's DetectFrame, notifies listeners and
     * reposts the task when onDetectFinish asks for it. It returns early without a manager or
     * input.
     */
    private void handleCycleDetect(DetectTask<DetectInput> task) {
        DetectInput detectable = task.getInput();
        if (cvlibManager == null || null == detectable) {
            LogUtil.e(TAG, "handleCycleDetect return exception mCvlibManager:" + cvlibManager
                    + ", detectable:" + detectable);
            return;
        }
        detecting = true;
        TTDetectResult result;
        Monitor.getInstance().reporter().report(MonitorEvent.stateEvent(16));

        detectTimer.start();
        FaceDirection direction = mapDirection(detectable.getDirection());
        int ttFaceDirection = direction.faceDirection;
        if (previousFaceDirection == faceDirection && faceDirection != -1) {
            ttFaceDirection = faceDirection;
        }
        ByteBuffer in = detectable.getBuffer(frameSize);
        in.position(0);
        result = cvlibManager.doDetect(in.array(), 0, ttFaceDirection, frameSize.width, frameSize.height);
        lastResult = result;
        dstWidth = frameSize.width;
        dstHeight = frameSize.height;
        srcWidth = dstWidth;
        srcHeight = dstHeight;

        DetectFrame df = detectable.getDetectFrame();
        df.imageWidth = frameSize.width;
        df.imageHeight = frameSize.height;
        FuCvHelper.fillDetectFrame(df, result, detectConfig);
        // With keepFrame the input is copied into the frame's buffer, reallocated on capacity
        // change, and both positions are reset; otherwise the frame carries no image.
        if (detectConfig.keepFrame) {
            if (df.imageBuffer == null
                    || df.imageBuffer.capacity() != in.capacity()) {
                df.imageBuffer = ByteBuffer.allocateDirect(in.capacity());
            }
            df.imageBuffer.clear();
            in.position(0);
            df.imageBuffer.put(in);
            in.position(0);
            df.imageBuffer.position(0);
        } else {
            df.imageBuffer = null;
        }

        if (result.faceCount > 0 && result.faceInfoBases.length > 0) {
            previousFaceDirection = faceDirection;
            faceDirection = result.faceInfoBases[0].faceDirection;
        } else {
            faceDirection = -1;
            previousFaceDirection = -1;
        }

        notifyResult(df);
        Monitor.getInstance().reporter().report(MonitorEvent.statsEvent(29,
                new int[]{result.faceCount, (int) detectTimer.stop()}));
        boolean cycleTask = task.onDetectFinish(detectable);
        // frameCount grows only on calls inside the one-second window; the call that opens a new
        // window reports the count and resets it.
        if (System.currentTimeMillis() - lastFpsTime > 1000) {
            lastFpsTime = System.currentTimeMillis();
            Monitor.getInstance().reporter().report(MonitorEvent.fpsEvent(24, frameCount));
            LogUtil.i(TAG, "on Detect finish fps:" + frameCount);
            frameCount = 0;
        } else {
            frameCount++;
        }
        if (result.faceCount != faceCount) {
            faceCount = result.faceCount;
        }

        // The repost queues behind other messages, so config changes and frames can run between
        // cycles.
        if (cycleTask) {
            startCycleDetect(task);
        }
        detecting = false;
    }

    /**
     * Ignored until the manager exists; the value is passed through unchanged.
     */
    public void setFaceAttributeForceDetect(int v) {
        if(cvlibManager == null) {
            return;
        }
        cvlibManager.setFaceAttributeForceDetect(v);
    }

}

/*
 * Wraps one native template-player handle and an editor adapter obtained from it, and offers
 * playback, segment queries, keyframes, text, watermark, compile and many editing calls. The long
 * handle is created in the constructor, and most methods check that it is nonzero first, returning
 * an error code or a neutral value when it is not. Editing calls go through a VEEditorAdapter that
 * is fetched from native on first need and then cached. Native player events reach an internal
 * status listener, which init registers; it passes them on to an optional outer status listener
 * and to an ITemplatePlayerStateListener as numeric codes. Prepare results arrive on a worker
 * thread. release destroys and then frees the handle, and finalize frees it only if release was
 * never called.
 */
package com.ss.android.ugc.cut_android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.ss.android.ugc.cut_log.LogUtil;
import com.ss.android.ugc.cut_reportor_interface.ICutReporter;
import com.ss.android.ugc.cut_ui.core.ITemplatePlayer;
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerErrorListener;
import com.ss.android.ugc.cut_ui.core.ITemplatePlayerStateListener;
import com.ss.android.ugc.cut_ui.core.ITemplateSource;
import com.ss.android.ugc.cutsame.model.autogen.Crop;
import com.ss.android.ugc.cutsame.model.autogen.TailSegment;
import com.ss.android.ugc.cutsame.model.autogen.TemplateModel;
import com.ss.android.ugc.cutsame.model.autogen.TextSegment;
import com.ss.android.ugc.cutsame.model.autogen.VeConfig;
import com.ss.android.ugc.cutsame.model.autogen.VideoCompileParam;
import com.ss.android.ugc.cutsame.model.autogen.VideoPreviewConfig;
import com.ss.android.ugc.cutsame.model.autogen.VideoSegment;
import com.ss.android.ugc.util.Size;
import com.ss.android.ugc.veadapter.CompileListener;
import com.ss.android.ugc.veadapter.ISeekCommandFlushedListener;
import com.ss.android.ugc.veadapter.KeyframeListener;
import com.ss.android.ugc.veadapter.KeyframeProperties;
import com.ss.android.ugc.veadapter.KeyframeType;
import com.ss.android.ugc.veadapter.TemplatePlayerFirstFrameListener;
import com.ss.android.ugc.veadapter.TemplatePlayerStatusListener;
import com.ss.android.ugc.veadapter.VEEditorAdapter;
import com.ss.android.ugc.veadapter.VideoData;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the ITemplatePlayer methods (surface, data source, listeners, seekToDone, release,
 * prepareAsync, start, pause, stop) and adds a much broader API of its own. Each instance owns one
 * native handle from construction until releaseObject or finalize.
 */
public class TemplatePlayer extends ITemplatePlayer.Stub {
    /**
     * Native handle. 0 means creation failed or the handle was already released, and
     * makeSureNativeValid rejects it. Only releaseObject and finalize set it back to 0.
     */
    private long nativePlayer;
    /**
     * Read on the prepare worker thread. releaseObject clears it, so a prepare that finishes after
     * release notifies nobody.
     */
    private PrepareListener prepareListener;
    private TemplatePlayerStatusListener outStatusListener;
    /**
     * Cached by makeSureVEEditorAdapterValid after the first non-null fetch and never cleared.
     * After release, access is blocked only because the handle check runs first.
     */
    private VEEditorAdapter veEditorAdapter;
    /**
     * Holds the last TemplateSource given to setDataSource(TemplateSource). It is stored before
     * the native call, whatever that call returns.
     */
    private TemplateSource source;
    private ICutReporter iCutReporter;
    /**
     * Native events arrive here once init has registered this object. Every event goes to
     * outStatusListener. Play, pause, stop, prepared and progress also go to newStateListener,
     * with play as 1005, pause and stop both as 1004, and prepared as 1003.
     */
    private TemplatePlayerStatusListener statusListener = new TemplatePlayerStatusListener() {
        @Override
        public void onPlay() {
            super.onPlay();
            LogUtil.i(TAG, "onPlay");
            // Both outer listeners are read when the event fires, so setting or clearing them
            // after init takes effect on the next event without re-registering with native.
            if (outStatusListener != null) {
                outStatusListener.onPlay();
            }
            if (newStateListener != null) {
                newStateListener.onChanged(TemplatePlayer.this, 1005);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            LogUtil.i(TAG, "onPause");
            if (outStatusListener != null) {
                outStatusListener.onPause();
            }
            if (newStateListener != null) {
                newStateListener.onChanged(TemplatePlayer.this, 1004);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            LogUtil.i(TAG, "onStop");
            if (outStatusListener != null) {
                outStatusListener.onStop();
            }
            if (newStateListener != null) {
                // Stop reports the same code as pause, so a state listener cannot tell the two
                // apart by code alone.
                newStateListener.onChanged(TemplatePlayer.this, 1004);
            }
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            LogUtil.i(TAG, "onPrepared");
            if (outStatusListener != null) {
                outStatusListener.onPrepared();
            }
            if (newStateListener != null) {
                newStateListener.onChanged(TemplatePlayer.this, 1003);
            }
        }

        @Override
        public void onPlayProgress(long time) {
            super.onPlayProgress(time);
            if (outStatusListener != null) {
                outStatusListener.onPlayProgress(time);
            }
            // Progress reaches the state listener with the time unchanged, alongside this player
            // instance.
            if (newStateListener != null) {
                newStateListener.onPlayProgress(TemplatePlayer.this, time);
            }
        }

        @Override
        public void onPlayEOF() {
            super.onPlayEOF();
            LogUtil.i(TAG, "onPlayEOF");
            if (outStatusListener != null) {
                outStatusListener.onPlayEOF();
            }
        }

        @Override
        public void onFrameRefresh(int cache, int state) {
            super.onFrameRefresh(cache, state);
            if (outStatusListener != null) {
                outStatusListener.onFrameRefresh(cache, state);
            }
        }
    };
    /**
     * Both listeners may be null and are checked before each use. The status callbacks and the
     * prepare worker thread also read them.
     */
    private ITemplatePlayerStateListener newStateListener;
    private ITemplatePlayerErrorListener newErrorListener;

    public static final String SEGMENT_ID_VIDEO_MAIN_TRACK = "SEGMENT_ID_VIDEO_MAIN_TRACK";
    public static final String SEGMENT_ID_TEXT_EPILOGUE = "SEGMENT_ID_TEXT_EPILOGUE";
    public static final String MATERIAL_ID_TEXT_EPILOGUE = "MATERIAL_ID_TEXT_EPILOGUE";
    /**
     * Per-instance log tag ending in the handle modulo 10000, so several players can be told apart
     * in logs; for example, handle 123456789 gives "cut.TemplatePlayer_6789".
     */
    private final String TAG;

    static {
        // Runs once when the class loads, so TemplateSDK init always happens before any
        // constructor reaches nativeCreate.
        TemplateSDK.INSTANCE.init();
    }

    public TemplatePlayer() {
        // If nativeCreate returns 0, the instance stays unusable: every guarded call fails its
        // handle check and logs a warning.
        nativePlayer = nativeCreate();
        TAG = "cut." + TemplatePlayer.class.getSimpleName() + "_" + (nativePlayer % 10000L);

        LogUtil.i(TAG, "constructor : " + nativePlayer);

    }
    /**
     * Package-visible accessor for the source stored by setDataSource(TemplateSource); it is null
     * until that method runs with a valid handle.
     */
    TemplateSource getSource() {
        return source;
    }

    /**
     * Only prepareAsync uses the reporter. Leaving it null skips the report without affecting
     * prepare.
     */
    public void setReporter(ICutReporter iCutReporter) {
        this.iCutReporter = iCutReporter;
    }

    private static native long nativeGetCurrentPosition(long nativeTemplatePlayer);

    private static native long nativeGetDuration(long nativeTemplatePlayer);

    private static native int nativeGetErrorCode(long nativeTemplatePlayer);

    private static native String nativeGetErrorMsg(long nativeTemplatePlayer);

    private static native String nativeGetJsonFilePath(long nativeTemplatePlayer);

    private static native long nativeCreate();

    /**
     * Returns a separate handle. prepareAsync works through it on its worker thread and then frees
     * it with nativeReleasePtr.
     */
    private static native long nativeClone(long nativeTemplatePlayer);

    /**
     * nativeReleasePtr frees a handle and is used by releaseObject, finalize and the prepare
     * worker. nativeDestroy below is the logical teardown called only from destroyPlayer.
     */
    private static native void nativeReleasePtr(long nativeTemplatePlayer);

    private static native void nativeDestroy(long nativeTemplatePlayer);

    private static native void nativeSetSurface(long nativeTemplatePlayer, SurfaceView surfaceView);

    private static native int nativeInit(long nativeTemplatePlayer, Context context, String config);

    private static native void nativePrepare(long nativeTemplatePlayer);

    private static native TemplateModel nativeGetTemplateModel(long nativeTemplatePlayer);

    private static native void nativeSetOnInfoListener(long nativePlayerGlue, TemplateInfoListener infoListener);

    private static native void nativeStart(long nativePlayerGlue);

    private static native void nativePause(long nativePlayerGlue);

    private static native void nativeStop(long nativePlayerGlue);

    private static native void nativeSetVideoPreviewConfig(long nativePlayerGlue, String config);

    private static native void nativeAddWatermark(long nativePlayerGlue, String path, float x, float y, float width);

    private static native void nativeRemoveWatermark(long nativePlayerGlue);

    private static native int nativeGetState(long nativePlayer);

    private static native float[] nativeGetTextPosition(long nativePlayerGlue, String materialId);

    private static native String nativeGetTextSegments(long ptr);

    private static native int nativeSetVideoTimeClip(long ptr, String materialId, long startTimeMs);

    private static native int nativeSetVideoPath(long ptr, String materialId, String videoPath);

    private static native int nativeSetVideoSpaceClip(long ptr, String materialId, String spaceClip);

    private static native int nativeSetDataSource(long ptr, long sourcePtr);

    private static native void nativeSetEpilogueSource(long ptr, String segmentId, String materialId, String epiloguePath);

    private static native void nativeSetSinglePlaySource(long ptr, String segmentId, String source);

    private static native String nativeGetTailSegment(long ptr);

    private static native void nativeSetPlayerStatusListener(long ptr, TemplatePlayerStatusListener playerStatusListener);

    private static native String nativeGetVideoSegments(long ptr);

    private static native void nativeChangeText(long ptr, String name, String newName);

    private static native void nativeTextAnimSwitch(long ptr, String name, boolean isOn);

    private static native VEEditorAdapter nativeGetVEEditorAdapter(long ptr);

    private static native int nativeCompile(long ptr, String destPath, String outPutParam, CompileListener listener);

    private static native int nativeUpdateVideoKeyframe(long ptr, String id, String field, String prop);

    /**
     * These keyframe and metadata natives are package-visible rather than private, so other
     * classes in the package can call them with a handle.
     */
    static native int nativeSetKeyframe(long ptr, String id, long time, String prop);

    static native int nativeSetKeyframe(long ptr, String id, String segmentId, String field, long time, String prop);

    static native int nativeRemoveVideoKeyframe(long ptr, String id, int index);

    static native int nativeRemoveKeyframe(long ptr, String id, int index, int frameType, String field);

    static native int nativeRemoveKeyframe(long ptr, String id, String segmentId, int index, int frameType, String field);

    static native int nativeAddMetaData(long templatePlayer, String key, String value);

    private static native String nativeGetVideoSegmentId(long playerGlue, String materialId);

    private static native String nativeGetTextSegmentId(long playerGlue, String materialId);

    @Override
    public void setSurface(SurfaceView surfaceView) {
        LogUtil.i(TAG, "setSurface : " + surfaceView);
        // With a valid handle, the SurfaceView goes straight to native. Nothing is cached here, so
        // a new surface needs another call.
        if (makeSureNativeValid()) {
            nativeSetSurface(nativePlayer, surfaceView);
        } else {
            // Unlike most guarded methods, which return -22, the void playback entry points report
            // a missing handle to the error listener as code -22 with detail 0.
            if (newErrorListener != null) {
                newErrorListener.onError(this, -22, 0);
            }
        }
    }

    /**
     * 初始化播放器
     *
     * @param applicationContext 应用上下文
     */
    public void init(Context applicationContext) {
        // Uses a default-constructed VeConfig, which is serialized to JSON just as a
        // caller-supplied one would be.
        init(applicationContext, new VeConfig());
    }

    /**
     * 初始化播放器
     *
     * @param applicationContext 应用上下文
     * @param veConfig           配置
     */
    public void init(Context applicationContext, VeConfig veConfig) {
        if (makeSureNativeValid()) {
            LogUtil.i(TAG, "init : " + veConfig);
            // The config crosses to native as JSON. nativeInit runs before the status listener is
            // registered, and its return value is not inspected here.
            String config = veConfig.toJson();
            nativeInit(nativePlayer, applicationContext, config);
            // Without this registration no play, pause, stop, prepared or progress events reach
            // either outer listener, so init must precede playback when callbacks are needed.
            nativeSetPlayerStatusListener(nativePlayer, statusListener);
        } else {
            if (newErrorListener != null) {
                newErrorListener.onError(this, -22, 0);
            }
        }
    }

    /**
     * 设置TemplateSource
     *
     * @param source ITemplateSource
     */
    @Override
    public void setDataSource(@NotNull ITemplateSource source) {
        // Only TemplateSource instances are forwarded. Any other ITemplateSource implementation is
        // ignored with no log and no error callback.
        if (source instanceof TemplateSource) {
            setDataSource((TemplateSource) source);
        }
    }

    /**
     * 设置错误监听器
     *
     * @param listener ITemplatePlayer错误监听器
     */
    @Override
    public void setOnErrorListener(@Nullable ITemplatePlayerErrorListener listener) {
        newErrorListener = listener;
    }

    /**
     * 设置状态监听器
     *
     * @param listener ITemplatePlayer状态监听器
     */
    @Override
    public void setOnStateChangedListener(@Nullable ITemplatePlayerStateListener listener) {
        newStateListener = listener;
    }

    /**
     * seek结束
     *
     * @param position 位置
     * @param isAutoPlay whether playback resumes once the seek has succeeded
     */
    @Override
    public void seekToDone(int position, boolean isAutoPlay) {
        // The auto-play flag is passed through, with no seek listener.
        seekDone(position, isAutoPlay);
    }

    /**
     * 释放资源,必须调用
     */
    @Override
    public void release() {
        // The order matters: destroyPlayer needs the handle to still be nonzero, and releaseObject
        // then frees and zeroes it. In the reverse order, destroyPlayer would see 0 and skip
        // nativeDestroy.
        destroyPlayer();
        releaseObject();
    }

    /**
     * 获取视频列表
     *
     * @return 视频片段的列表
     */
    public List<VideoSegment> getVideoSegment() {
        // Returns null only when the handle is gone. A null or empty JSON string, or a null array
        // from listFromJson, gives an empty list instead.
        if (makeSureNativeValid()) {
            String json = nativeGetVideoSegments(nativePlayer);
            if (json == null || json.isEmpty()) return new ArrayList<>();

            ArrayList<VideoSegment> list = new ArrayList<>();
            VideoSegment[] arr = VideoSegment.listFromJson(json);
            if (arr != null) {
                Collections.addAll(list, arr);
            }
            return list;
        }
        return null;
    }

    public VideoSegment getVideoSegment(String materialId) {
        // The segment id is resolved first. A null or empty id returns null before the segment
        // list is fetched.
        String segment = getVideoSegmentId(materialId);

        if (TextUtils.isEmpty(segment)) {
            return null;
        }

        VideoSegment videoSegment = null;
        List<VideoSegment> allSegments = getVideoSegment();
        // Matches by material id and takes the first segment whose material id equals the
        // argument. If none matches, the method returns null without querying keyframes.
        for (VideoSegment item : allSegments) {
            if (android.text.TextUtils.equals(materialId, item.getMaterialId())) {
                videoSegment = item;
                break;
            }
        }

        // The keyframe query receives the resolved segment id, not the material id, and uses the
        // segment's source start time as the point to read.
        if (videoSegment != null) {
            // The source start time is narrowed to int milliseconds.
            KeyframeProperties properties = getSegmentKeyframeState(segment, KeyframeType.VIDEO, (int) videoSegment.getSourceStartTime());

            // The helper receives the very object taken from the list, so any state it applies
            // shows up on the returned segment.
            TemplatePlayerHelper.INSTANCE.tryUpdateKeyframeState(videoSegment, properties);
        }
        return videoSegment;
    }

    /**
     * 获取片尾片段
     *
     * @return 片尾片段
     */
    public TailSegment getTailSegment() {
        if (makeSureNativeValid()) {
            // A null JSON string gives null. Any other string, including an empty one, is parsed
            // into a new TailSegment.
            String json = nativeGetTailSegment(nativePlayer);
            if (json == null) {
                return null;
            } else {
                TailSegment tailSegment = new TailSegment();
                tailSegment.fromJson(json);
                return tailSegment;
            }
        }
        return null;
    }

    /**
     * 更新视频资源
     *
     * @param segmentId id
     * @param videoPath path
     * @return 0 is success
     */
    public int setVideoPath(String segmentId, String videoPath) {
        LogUtil.i(TAG, "setVideoPath, materialId=" + segmentId + ", videoPath" + videoPath);
        if (makeSureNativeValid()) {
            // Returns the native result, or -22 when the handle is gone. The id is passed
            // unchanged as the native material id.
            return nativeSetVideoPath(nativePlayer, segmentId, videoPath);
        }
        return -22;
    }

    /**
     * 更新时间裁剪信息
     *
     * @param segmentId id
     * @param startTime start
     * @return 0 is success
     */
    public int setVideoClip(String segmentId, long startTime) {
        LogUtil.i(TAG, "setVideoClip, materialId=" + segmentId + ", startTime" + startTime);
        if (makeSureNativeValid()) {
            return nativeSetVideoTimeClip(nativePlayer, segmentId, startTime);
        }
        return -22;
    }

    /**
     * 更新裁剪信息
     *
     * @param segmentId id
     * @param crop      crop
     * @return 0 is success
     */
    public int setVideoCrop(String segmentId, Crop crop) {
        LogUtil.i(TAG, "setVideoCrop, materialId=" + segmentId + ", crop=" + crop);
        if (makeSureNativeValid()) {
            // The Crop is sent to native as its JSON form, and the native return code is passed
            // back to the caller.
            String json = crop.toJson();
            return nativeSetVideoSpaceClip(nativePlayer, segmentId, json);
        }
        return -22;
    }

    /**
     * 设置资源准备监听器，与{@link #prepareAsync()}配套使用
     *
     * @param listener 准备监听器
     */
    public void setPrepareListener(PrepareListener listener) {
        LogUtil.d(TAG, "setPrepareListener");
        this.prepareListener = listener;
    }

    /**
     * 设置TemplateSource
     *
     * @param source TemplateSource
     * @return 0 is success
     */
    public int setDataSource(TemplateSource source) {
        LogUtil.i(TAG, "setDataSource, source=" + source);
        if (makeSureNativeValid()) {
            // The source is stored before the native call, so getSource returns it even when
            // nativeSetDataSource reports a failure.
            this.source = source;
            // Passes the source's own native pointer, so the player and the source each keep a
            // separate handle.
            return nativeSetDataSource(nativePlayer, source.getNativeSource());
        }
        return -22;
    }

    /**
     * 设置模板主视频资源中的图片片尾资源
     *
     * @param segmentId    主视频segment的id
     * @param materialId   片尾视频material的id
     * @param epiloguePath 图片路径
     */
    public void setEpilogueResource(String segmentId, String materialId, String epiloguePath) {
        LogUtil.i(TAG, String.format("setEpilogueResource, %s %s %s", segmentId, materialId, epiloguePath));
        if (makeSureNativeValid()) {
            nativeSetEpilogueSource(nativePlayer, segmentId, materialId, epiloguePath);
        }
    }


    public void setVideoPreviewConfig(VideoPreviewConfig config) {
        LogUtil.i(TAG, "setVideoPreviewConfig, config = " + config.toString());
        if (makeSureNativeValid()) {
            String json = config.toJson();
            nativeSetVideoPreviewConfig(nativePlayer, json);
        }
    }

    /**
     * 设置单个播放资源
     *
     * @param segmentId id
     * @param source    path
     */
    public void setSinglePlayerSource(String segmentId, String source) {
        LogUtil.i(TAG, "setSinglePlayerSource, materialId=" + segmentId + ", path=" + source);
        if (makeSureNativeValid()) {
            nativeSetSinglePlaySource(nativePlayer, segmentId, source);
        }
    }

    /**
     * Native returns an index into State. For example, 3 gives PLAYING, while -1, or any value
     * from 5 up, gives UNKNOWN, as does a released handle.
     */
    public State getState() {
        if (makeSureNativeValid()) {
            int stateOrdinal = nativeGetState(nativePlayer);
            State[] states = State.values();
            if (stateOrdinal >= 0 && stateOrdinal < states.length) {
                return states[stateOrdinal];
            } else {
                return State.UNKNOWN;
            }
        }
        return State.UNKNOWN;
    }

    /**
     * The order of the constants is the mapping to native: values()[i] is the state for native
     * value i, so inserting or reordering constants changes which native value means which state.
     */
    public enum State {
        UNKNOWN,
        IDLE,
        ERROR,
        PLAYING,
        PAUSED,
    }

    /**
     * asynchronously prepare，在子线程中执行
     */
    @Override
    public void prepareAsync() {
        // Returns at once and prepares on a new thread. When the handle is already 0, no thread
        // starts and no listener is called.
        LogUtil.i(TAG, "prepareAsync");
        if (makeSureNativeValid()) {
            // The worker uses only this clone and never reads nativePlayer, so releaseObject
            // zeroing the field meanwhile does not change the pointer the worker holds.
            long nativePtr = nativeClone(nativePlayer);
            Thread prepareThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // uptimeMillis brackets nativePrepare so the report carries the elapsed time;
                    // for example, a start of 1000 and an end of 1450 report "450".
                    long start = SystemClock.uptimeMillis();
                    nativePrepare(nativePtr);

                    if (null != iCutReporter) {
                        // The reporter receives event 2 with the native error code and the elapsed
                        // milliseconds as strings, a null, and a fixed build string.
                        iCutReporter.report(2,
                                String.valueOf(nativeGetErrorCode(nativePtr)),
                                String.valueOf(SystemClock.uptimeMillis() - start),
                                null, "1.8.18.5f821020");
                    }
                    int errCode = nativeGetErrorCode(nativePtr);

                    if (errCode == 0) {
                        LogUtil.i(TAG, "prepareAsync success");
                        // The listener is copied to a local so that a concurrent releaseObject
                        // nulling the field cannot cause a null dereference between the check and
                        // the calls.
                        PrepareListener listener = prepareListener;
                        if (null != listener) {
                            // Success callbacks run on the worker thread in this order:
                            // onPreSuccess, onProgress at 1.0 with an empty message, onSuccess,
                            // then state code 1002. The model is read once and shared by both
                            // calls.
                            TemplateModel model = nativeGetTemplateModel(nativePtr);
                            listener.onPreSuccess(model);
                            listener.onProgress(1.0f, "");
                            listener.onSuccess(model);
                        }
                        if (null != newStateListener) {
                            newStateListener.onChanged(TemplatePlayer.this, 1002);
                        }
                    } else {
                        // On a nonzero code, the prepare listener gets the code and the native
                        // message, the state listener gets 1006, and the error listener gets -10
                        // with the native code as detail.
                        LogUtil.w(TAG, "prepareAsync error : " + errCode);
                        PrepareListener listener = prepareListener;
                        if (null != listener) {
                            listener.onError(errCode, nativeGetErrorMsg(nativePtr));
                        }
                        if (newStateListener != null) {
                            newStateListener.onChanged(TemplatePlayer.this, 1006);
                        }
                        if (newErrorListener != null) {
                            newErrorListener.onError(TemplatePlayer.this, -10, errCode);
                        }
                    }

                    // the cloned pointer is owned by this thread
                    nativeReleasePtr(nativePtr);
                }
            });

            prepareThread.start();
        }
    }

    /**
     * Only stored. The internal statusListener already registered by init forwards to it, so no
     * native call is needed.
     */
    public void setPlayerStatusListener(TemplatePlayerStatusListener statusListener) {
        outStatusListener = statusListener;
    }

    /**
     * Unlike the status listener, the info listener goes straight to native, so it is set only
     * while the handle is valid.
     */
    public void setOnInfoListener(TemplateInfoListener infoListener) {
        if (makeSureNativeValid()) {
            nativeSetOnInfoListener(nativePlayer, infoListener);
        }

    }


    /**
     * 增加水印
     *
     * @param path      水印图片
     * @param x         水印位置x坐标
     * @param y         水印位置y坐标
     * @param rectWidth 水印宽度
     */
    public void addWatermark(String path, float x, float y, float rectWidth) {
        if (makeSureNativeValid()) {
            nativeAddWatermark(nativePlayer, path, x, y, rectWidth);
        }
    }

    /**
     * 移除水印
     */
    public void removeWatermark() {
        if (makeSureNativeValid()) {
            nativeRemoveWatermark(nativePlayer);
        }
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start");
        if (makeSureNativeValid()) {
            nativeStart(nativePlayer);
        } else {
            if (newErrorListener != null) {
                newErrorListener.onError(this, -22, 0);
            }
        }
    }

    @Override
    public void pause() {
        LogUtil.i(TAG, "pause");
        if (makeSureNativeValid()) {
            nativePause(nativePlayer);
        } else {
            if (newErrorListener != null) {
                newErrorListener.onError(this, -22, 0);
            }
        }
    }

    @Override
    public void stop() {
        LogUtil.i(TAG, "stop");
        if (makeSureNativeValid()) {
            nativeStop(nativePlayer);
        } else {
            if (newErrorListener != null) {
                newErrorListener.onError(this, -22, 0);
            }
        }
    }

    /**
     * -1 means the handle is gone rather than a position, and getDuration below uses the same
     * value.
     */
    public long getCurrentPosition() {
        if (makeSureNativeValid()) {
            return nativeGetCurrentPosition(nativePlayer);
        }
        return -1;
    }

    public long getDuration() {
        if (makeSureNativeValid()) {
            return nativeGetDuration(nativePlayer);
        }
        return -1;
    }

    public TemplateModel getTemplateModel() {
        if (makeSureNativeValid()) {
            return nativeGetTemplateModel(nativePlayer);
        }
        return null;
    }

    /**
     * 计算文字包围盒坐标，采用UI坐标系，左上角为原点
     *
     * @param id   素材ID
     * @param rect 文字贴纸UI坐标系下位置
     */
    public void getTextPosition(String id, RectF rect) {
        if (makeSureNativeValid()) {
            InfoStickerBorInfo position = getTextPosition(id);
            if (position == null) {
                return;
            }
            // The arithmetic maps a span of -1..1 onto 0..1, halves the sizes and flips y. For
            // example, x=0, y=0, width=1, height=0.5 gives left 0.25, right 0.75, bottom 0.625 and
            // top 0.375.
            rect.left = (position.getX() - position.getWidth() / 2.0f + 1.0f) / 2;
            rect.right = rect.left + position.getWidth() / 2.0f;
            rect.bottom = (1.0f - (position.getY() - position.getHeight() / 2.0f)) / 2;
            rect.top = rect.bottom - position.getHeight() / 2.0f;
        }
    }

    /**
     * 更新视频关键帧数据
     *
     * @param segmentId    video segment id
     * @param animationStr 动画
     * @param value        参数
     */
    public int updateVideoKeyframe(String segmentId, String animationStr, String value) {
        return nativeUpdateVideoKeyframe(nativePlayer, segmentId, animationStr, value);
    }


    /**
     * animationEnum fills the native time argument of the four-argument nativeSetKeyframe. It
     * returns -22 when the handle is gone.
     */
    public int setKeyframe(String segmentId, long animationEnum, String value) {
        if (!makeSureNativeValid()) {
            return -22;
        }
        return nativeSetKeyframe(nativePlayer, segmentId, animationEnum, value);
    }

    /**
     * segmentId fills the native id, textId the native segment id, animationStr the field and
     * animationType the time.
     */
    public int setKeyframe(String segmentId, String textId, String animationStr, long animationType, String value) {
        if (!makeSureNativeValid()) {
            return -22;
        }
        return nativeSetKeyframe(nativePlayer, segmentId, textId, animationStr, animationType, value);
    }

    /**
     * 删除视频关键帧数据
     *
     * @param segmentId 需要删除关键帧的segment id
     */
    public int removeVideoKeyframe(String segmentId, int index) {
        if (!makeSureNativeValid()) {
            return -22;
        }
        return nativeRemoveVideoKeyframe(nativePlayer, segmentId, index);
    }

    /**
     * 删除贴纸关键帧数据
     *
     * @param segmentId 需要删除关键帧的sticker segment id
     * @param index     index
     */
    public int removeStickerKeyframe(String segmentId, int index) {
        // Sticker and text removals share frame type 2 and differ only in field name. Audio
        // removal below uses type 1 with the volume filter name.
        return removeKeyframe(segmentId, index, 2, "info_sticker");
    }

    /**
     * 删除文字关键帧数据
     *
     * @param segmentId 需要删除关键帧的sticker segment id
     * @param index     index
     */
    public int removeTextKeyframe(String segmentId, int index) {
        return removeKeyframe(segmentId, index, 2, "text_sticker");
    }

    public int removeAudioKeyframe(String segmentId, int index) {
        return removeKeyframe(segmentId, index, 1, "audio volume filter");
    }

    /**
     * 删除关键帧数据
     *
     * @param segmentId 需要删除关键帧的segment id
     * @param index     index
     */
    public int removeKeyframe(String segmentId, int index, int animationType, String animationStr) {
        // Each removal returns the native result, or -22 when the handle is gone, before any
        // native call is made.
        if (!makeSureNativeValid()) {
            return -22;
        }
        return nativeRemoveKeyframe(nativePlayer, segmentId, index, animationType, animationStr);
    }

    public int removeKeyframe(String segmentId, String textId, int index, int animationType, String animationStr) {
        if (!makeSureNativeValid()) {
            return -22;
        }
        return nativeRemoveKeyframe(nativePlayer, segmentId, textId, index, animationType, animationStr);
    }


    public KeyframeProperties getSegmentKeyframeState(String materialId, KeyframeType type, int start) {
        // Fetches the adapter from native first if it has not been cached yet.
        makeSureVEEditorAdapterValid();
        return veEditorAdapter.getSegmentKeyframe(materialId, type, start);
    }
    /**
     * 添加元数据
     *
     * @param key   meta key
     * @param value meta value
     */
    public int addMetadata(String key, String value) {
        return nativeAddMetaData(nativePlayer, key, value);
    }

    public InfoStickerBorInfo getTextPosition(String segmentId) {
        if (makeSureNativeValid()) {
            // At least five floats are needed. A null or shorter array gives null, and
            // getTextPosition(id, rect) then leaves the rect untouched.
            float textPosition[] = nativeGetTextPosition(nativePlayer, segmentId);
            if (textPosition == null || textPosition.length < 5) {
                return null;
            } else {
                return new InfoStickerBorInfo(textPosition[0], textPosition[1], textPosition[2], textPosition[3], textPosition[4]);
            }
        }
        return null;
    }

    /**
     * 获得文字片段列表
     *
     * @return 文字片段列表
     */
    public List<TextSegment> getTextSegment() {
        // Same contract as the video list: null only for a released handle, and an empty list for
        // a null or empty string or a null parsed array.
        if (makeSureNativeValid()) {
            String json = nativeGetTextSegments(nativePlayer);
            if (json == null || json.isEmpty()) return new ArrayList<>();

            ArrayList<TextSegment> list = new ArrayList<>();
            TextSegment[] arr = TextSegment.listFromJson(json);
            if (arr != null) {
                Collections.addAll(list, arr);
            }
            return list;
        }
        return null;
    }

    /**
     * 获得文字片段
     *
     * @param materialId 文字片段material id
     * @param rect       文字贴纸UI坐标系下位置
     * @return 文字片段
     */
    public TextSegment getTextSegment(String materialId, RectF rect) {
        // Same lookup as getVideoSegment(String), except that the keyframe query uses
        // KeyframeType.TEXT at the segment's target start time.
        String id = getTextSegmentId(materialId);

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        TextSegment textSegment = null;

        List<TextSegment> allSegments = getTextSegment();
        for (TextSegment item : allSegments) {
            if (android.text.TextUtils.equals(materialId, item.getMaterialId())) {
                textSegment = item;
                break;
            }
        }


        if (textSegment != null) {
            KeyframeProperties properties = getSegmentKeyframeState(id, KeyframeType.TEXT, (int) textSegment.getTargetStartTime());

            // With no keyframe params, the rect comes from the native text position. Otherwise the
            // rect and the properties go to the helper. If no segment matches, the rect is not
            // touched.
            if (properties.getParams().isEmpty()) {
                getTextPosition(materialId, rect);
            } else {
                TemplatePlayerHelper.INSTANCE.tryUpdateKeyTextSegment(textSegment, rect, properties);
            }
        }
        return textSegment;
    }

    /**
     * 更新文字
     *
     * @param id      素材id
     * @param newText 新文字
     */
    public int changeText(String id, String newText) {
        // The native call returns nothing, so 0 only means the handle was valid, not that the text
        // was found or changed.
        LogUtil.i(TAG, "changeText, materialId=" + id + ", text=" + newText);
        if (makeSureNativeValid()) {
            nativeChangeText(nativePlayer, id, newText);
            return 0;
        } else return -22;
    }

    /**
     * 设置文字动画开关
     *
     * @param id   素材id
     * @param isOn 是否开启
     */
    public int setTextAnimSwitch(String id, boolean isOn){
        // As with changeText, 0 only confirms that the handle was valid when the switch was sent.
        if (makeSureNativeValid()) {
            nativeTextAnimSwitch(nativePlayer, id, isOn);
            return 0;
        } else return -22;
    }
    /**
     * 启动视频渲染操作
     *
     * @param desPath    视频渲染路径
     * @param param      渲染参数
     * @param veListener 渲染监听器
     * @return 渲染code
     */
    public int compile(String desPath, VideoCompileParam param, CompileListener veListener) {
        LogUtil.i(TAG, "compile, outFilePath=" + desPath);
        if (makeSureNativeValid()) {
            // Compile options travel as the JSON form of the VideoCompileParam. The listener is
            // handed to native with them, and the native code is returned.
            String options = param.toJson();
            return nativeCompile(nativePlayer, desPath, options, veListener);
        }
        return -22;
    }

    /**
     * 逻辑销毁，调用native层的destroy
     */
    public void destroyPlayer() {
        LogUtil.i(TAG, "destroyPlayer");
        // Leaves nativePlayer unchanged, so the handle still passes validity checks afterwards.
        // Only releaseObject zeroes it.
        if (nativePlayer != 0) {
            nativeDestroy(nativePlayer);
        }
    }

    /**
     * 物理销毁
     * <p>
     * 调用该方法之后不能再继续使用该TemplatePlayer
     */
    public void releaseObject() {
        LogUtil.i(TAG, "releaseObject");
        // Zeroing after the free makes every later guarded call fail fast and makes a second call
        // a no-op. prepareListener is cleared even when the handle was already 0.
        if (nativePlayer != 0) {
            nativeReleasePtr(nativePlayer);
            this.nativePlayer = 0;
        }
        prepareListener = null;
    }


    /**
     * Frame 0 is this method and frame 1 is makeSureNativeValid, so count 2 names its caller.
     * Through makeSureVEEditorAdapterValid, that caller is the adapter check. Text before
     * "TemplatePlayer" is cut off, and frames lacking it are not logged.
     */
    private void logMethodStack(int count) {
        String frame = new Throwable().getStackTrace()[count].toString();
        int nameStart = frame.indexOf("TemplatePlayer");
        if (nameStart >= 0) {
            frame = frame.substring(nameStart);
            LogUtil.w(TAG, frame);
        }
    }

    /**
     * Every native-backed method gates on this. A failure logs the calling frame plus a warning
     * and returns false without throwing.
     */
    private boolean makeSureNativeValid() {
        if (nativePlayer == 0) {
            logMethodStack(2);
            LogUtil.w(TAG, "makeSureNativeValid find nativePlayer is 0");
            return false;
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only when release was skipped. It frees the handle without nativeDestroy, logs an
        // error, and the finally block still chains to the superclass finalize.
        try {
            if (nativePlayer != 0) {
                LogUtil.e(TAG, "You forget to release TemplatePlayer !!");
                nativeReleasePtr(nativePlayer);
                this.nativePlayer = 0;
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * 设置视频数据源，交给VEEditorAdapter处理
     *
     * @param videoData 视频数据
     */
    public int setDataSource(VideoData videoData) {
        LogUtil.d(TAG, "setDataSource: " + videoData);
        // This overload goes to the editor adapter rather than to the native player, and it does
        // not touch the stored source.
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setDataSource(videoData);
        }
        return -22;
    }


    /**
     * 刷新当前帧
     */
    public int refreshCurrentFrame() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.refreshCurrentFrame();
        }
        return -22;
    }

    /**
     * 强制刷新当前帧
     */
    public int forceRefreshCurrentFrame() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.forceRefreshCurrentFrame();
        }
        return -22;
    }

    /**
     * 设置转场效果
     *
     * @param previousMaterialId 上一段视频的素材名称
     * @param transitionPath     转场资源
     * @param duration           转场持续时间
     * @param overlap            两个视频效果是否重叠
     */
    public int setTransition(String previousMaterialId, String transitionPath, int duration, int overlap) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setTransition(previousMaterialId, transitionPath, duration, overlap);
        }
        return -22;
    }

    /**
     * 增加变声/变调设置
     */
    public int changeVoice(String materialId, int trackIndex, String path) {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter takes path before track index, so the arguments are reordered here.
            return veEditorAdapter.changeVoice(materialId, path, trackIndex);
        }
        return -22;
    }

    /**
     * 调节音量
     */
    public int adjustVolume(String materialId, int trackIndex, float volume) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.adjustVolume(materialId, trackIndex, volume);
        }
        return -22;
    }

    /**
     * 调节某段视频的音量。
     */
    public int adjustVideoVolume(String segmentMaterialId, float volume) {
        String segmentId = getVideoSegmentId(segmentMaterialId);
        // The material id is resolved to a segment id first. A null or empty id returns -22 before
        // the adapter is touched.
        if (segmentId == null || segmentId.isEmpty()) {
            return -22;
        }
        // The resolved segment id goes to adjustVolume with track index 0.
        return adjustVolume(segmentId, 0, volume);
    }

    /**
     * add sounds
     */
    public int addAudioTrack(String materialId, String resourceId, String filePath, int trackIndex, int startTime, int endTime, boolean autoRepeat, float predictVolume) {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter expects predictVolume before autoRepeat, which is the reverse of this
            // method's parameter order.
            return veEditorAdapter.addAudioTrack(materialId, resourceId, filePath, trackIndex, startTime, endTime, predictVolume, autoRepeat);
        }
        return -22;
    }

    /**
     * add sounds
     */
    public int addAudioTrack(String materialId, String filePath, int start, int end, int timeType, int layer) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addAudioTrack(materialId, filePath,
                    start, end, timeType, layer);
        }
        return -22;
    }

    /**
     * 设置滤镜
     */
    public int setFilter(String materialId, String resourceId, float cleanDegree, int index) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setFilter(materialId, resourceId, cleanDegree, index);
        }
        return -22;
    }

    /**
     * 增加效果滤镜
     */
    public int addAmazingFilter(String segmentMaterialId, int length, String amazingFilter, String segmentId, String adjustInfo, float degree, int type, long start, long end) {
        if (makeSureVEEditorAdapterValid()) {
            // The degree is wrapped as a JSON string; for example, 0.5 becomes {"intensity":0.5}.
            // The adapter takes adjustInfo before that string, segmentId after it, and a final 0.
            return veEditorAdapter.addAmazingFilter(segmentMaterialId, length, amazingFilter, adjustInfo, "{\"intensity\":" + degree + "}", segmentId, type, start, end, 0);
        }
        return -22;
    }

    /**
     * 变形
     */
    public int setReshape(String materialId, String resourceId, float degree, float reshapeRatio, int type) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setReshape(materialId, resourceId, degree, reshapeRatio, type);
        }
        return -22;
    }

    /**
     * 设置抠图
     */
    public int chroma(String materialId, String color, String resourceId, int isClip) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.chroma(materialId, color, resourceId, isClip);
        }
        return -22;
    }

    /**
     * 移除抠图
     */
    public void removeChromaFilter(String materialId) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.removeChromaFilter(materialId);
        }
    }

    /**
     * 添加特效
     */
    public int addInfoEffect(String materialId, String effect, long startTime, long endTime, String effectId, boolean autoRepeat, int degree) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addInfoEffect(materialId, effect, startTime, endTime, effectId, autoRepeat, degree);
        }
        return -22;
    }

    /**
     * 增加效果滤镜
     */
    public int addAmazingFilter(String resourceId, int type, String tag, String value, String name, String adjustInfo, int degree, long startTime, long endTime) {
        if (makeSureVEEditorAdapterValid()) {
            // This overload passes a final 1 instead of 0, and it sends name before adjustInfo and
            // value unlike the other overload.
            return veEditorAdapter.addAmazingFilter(resourceId, type, tag, name, adjustInfo, value, degree, startTime, endTime, 1);
        }
        return -22;
    }

    /**
     * 删除amazing filter
     *
     * @param types
     */
    public int deleteAmazingFilter(String materialMaterialId, String[] types, String segmentId) {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter takes types and segmentId before the material id, so the arguments are
            // reordered here.
            return veEditorAdapter.deleteAmazingFilter(types, segmentId, materialMaterialId);
        }
        return -22;
    }

    /**
     * 删除amazing filter
     *
     * @param segmentMaterialId 素材id
     * @param tags
     */
    public int deleteAmazingFilter(String segmentMaterialId, String value, String tags[]) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.deleteAmazingFilter(segmentMaterialId, value, tags);
        }
        return -22;
    }


    /**
     * 改变效果滤镜的时间段
     */
    public int updateAmazingFilterTime(String tag, String name, String[] value, int start, int end) {
        if (makeSureVEEditorAdapterValid()) {
            // The call is forwarded to the adapter's updateAmazingAdjustTime with the same
            // arguments in the same order.
            return veEditorAdapter.updateAmazingAdjustTime(tag, name, value, start, end);
        }
        return -22;
    }

    /**
     * 更新声音片段
     */
    public int updateAudioTrack(String id, int startTime, int endTime, int trackIndex, int startRange, boolean autoRepeat) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateAudioTrack(id, startTime, endTime, trackIndex, startRange, autoRepeat);
        }
        return -22;
    }

    /**
     * 删除声音片段
     */
    public int deleteAudioTrack(String id) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.deleteAudioTrack(id);
        }
        return -22;
    }

    /**
     * 设置背景信息
     */
    public int setCanvasBackground(String id, VECanvasFilterParam transLine) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setCanvasBackground(id, transLine);
        }
        return -22;
    }

    /**
     * 美颜
     *
     * @param type
     */
    public int setBeauty(String materialId, String path, float degree, int type) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setBeauty(materialId, path, degree, type);
        }
        return -22;
    }

    /**
     * 获取画布大小
     */
    public Size getCanvasSize() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getCanvasSize();
        }
        // Size(-1, -1) means the adapter could not be obtained. getConfigCanvasSize and
        // getInitSize use the same result.
        return new Size(-1, -1);
    }

    public Size getConfigCanvasSize() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getConfigCanvasSize();
        }
        return new Size(-1, -1);
    }

    /**
     * 停止预览贴纸动画
     */
    public int stopStickerAnimationPreview() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.stopStickerAnimationPreview();
        }
        return -22;
    }

    /**
     * 批量调节画面
     * @param adjustParams
     */
    public int pictureAdjust(String volumeName, String[] params, String[] adjustParams, float[] degrees, int[] types) {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter takes degrees before adjustParams, the reverse of this method's order.
            // The single-value overload below likewise puts degree before adjustParam.
            return veEditorAdapter.setPictureAdjustBatch(volumeName, params, degrees, adjustParams, types);
        }
        return -22;
    }

    /**
     * 调节画面
     * @param filterId
     * @param adjustParam
     * @param degree
     * @param type
     */
    public int pictureAdjust(String volumeName, String filterId, String adjustParam, float degree, int type) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setPictureAdjust(volumeName, filterId, degree, adjustParam, type);
        }
        return -22;
    }

    /**
     * 取消视频合成
     */
    public int cancelCompile() {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter's cancel returns nothing, so 0 only means the adapter was available.
            veEditorAdapter.cancelCompile();
            return 0;
        }
        return -22;
    }


    /**
     * 替换视频文件
     */
    public int replaceVideoIndex(String resourceId, String tag, int time, int index, float value) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.replaceVideoIndex(resourceId, tag, time, index, value);
        }
        return -22;
    }

    /**
     * 批量添加视频
     */
    public int addVideo(String[] path, String volumeName, String[] timeSpaceStart, int[] timeSpaceEnd, int[] index) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addVideo(path, volumeName, timeSpaceStart, timeSpaceEnd, index);
        }
        return -22;
    }

    /**
     * 在最后位置添加视频
     */
    public int addVideoAtLast(String volumeName, String path, int timeSpaceStart, int timeSpaceEnd) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addVideoAtLast(volumeName, path, timeSpaceStart, timeSpaceEnd);
        }
        return -22;
    }

    /**
     * 更新视频大小
     */
    public int updateVideoSize(String volumeName, int transX, int transY, float rotation, float scaleX, float scaleY, boolean mute) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoSize(volumeName, transX, transY, rotation, scaleX, scaleY, mute);
        }
        return -22;
    }

    /**
     * 复制视频元素
     */
    public int copyVideo(String videoName, String tag, String[] value, int[] timeStart, int[] timeEnd) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.copyVideo(videoName, tag, value, timeStart, timeEnd);
        }
        return -22;
    }

    /**
     * 删除视频元素
     */
    public int removeVideo(String videoName) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.removeVideo(videoName);
        }
        return -22;
    }

    /**
     * 修改视频元素位置
     */
    public int updateVideoOrder(String[] path, int[] index) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoOrder(path, index);
        }
        return -22;
    }

    /**
     * 设置显示状态，渲染用
     */
    public int setDisplayState(float scaleFactor, float panX, float panY, int canvasWidth, int canvasHeight) {
        if (makeSureVEEditorAdapterValid()) {
            // 0 only confirms that the adapter was available. The display state is applied with no
            // result code.
            veEditorAdapter.setDisplayState(scaleFactor, panX, panY, canvasWidth, canvasHeight);
            return 0;
        }
        return -22;
    }

    public int setDisplayState(float scaleFactor, float panX, float panY, int canvasWidth, int canvasHeight, int displayMode) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.setDisplayState(scaleFactor, panX, panY, canvasWidth, canvasHeight, displayMode);
            return 0;
        }
        return -22;
    }

    /**
     * 裁剪视频尺寸
     */
    public int cropVideo(String volumeName, float[] values) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.cropVideo(volumeName, values);
        }
        return -22;
    }

    /**
     * 修改画布大小
     */
    public int changeCanvas(int width, int height) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.changeCanvas(width, height);
        }
        return -22;
    }

    /**
     * 添加文字贴纸
     */
    public int addTextSticker(String resourcePath, String volumeName, long startTime, long endTime, long timelineIn, float transX, float transY, boolean mirror, boolean bubble, float rotation, float scaleX, long endAnimationStartTime) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addTextSticker(resourcePath, volumeName, startTime, endTime, timelineIn, transX, transY, mirror, bubble, rotation, scaleX, endAnimationStartTime);
        }
        return -22;
    }

    /**
     * 获取贴纸包围盒
     *
     * @param tag
     * @param result
     */
    public boolean getInfoStickerBoundingBox(String tag, RectF result) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getInfoStickerBoundingBox(tag, result);
        }
        return false;
    }

    /**
     * 获取贴纸的位置
     *
     * @param tag
     * @param result
     */
    public boolean getInfoStickerPosition(String tag, float[] result) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getInfoStickerPosition(tag, result);
        }
        return false;
    }

    /**
     * 更新文字贴纸
     */
    public int updateTextSticker(String tag, String path, boolean hardCoded) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateTextSticker(tag, path, hardCoded);
        }
        return -22;
    }

    /**
     * 删除贴纸
     */
    public int deleteInfoSticker(String tag) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.deleteInfoSticker(tag);
        }
        return -22;
    }

    /**
     * 设置sticker动画
     */
    public int setStickerAnimation(String tag, boolean isHardCoded, String path, long startTime, String volumeName, long endTime) {
        if (makeSureVEEditorAdapterValid()) {
            // The adapter order is tag, path, volumeName, isHardCoded, start, end, which differs
            // from this method's parameters.
            return veEditorAdapter.setStickerAnimation(tag, path, volumeName, isHardCoded, startTime, endTime);
        }
        return -22;
    }

    /**
     * 添加贴纸
     */
    public int addInfoSticker(String tag, String path, String volumeName, float positionX, float positionY, long startTime, long endTIme, float rotation, float scale, boolean mirror, boolean blurCanvas, int stickerTemplateType, long animationEndTime) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addInfoSticker(tag, path, volumeName, positionX, positionY, startTime, endTIme, rotation, scale, mirror, blurCanvas, stickerTemplateType, animationEndTime);
        }
        return -22;
    }

    /**
     * 更新贴纸信息
     */
    public float adjustInfoSticker(String tag, float positionX, float positionY, float rotation, float scale, int stickerTemplateType, float animationEndTime, int width, int height, boolean mirrorFlip, boolean blurCanvas, boolean compose) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.adjustInfoSticker(tag, positionX, positionY, rotation, scale, stickerTemplateType, animationEndTime, width, height, mirrorFlip, blurCanvas, compose);
        }
        // -22.0F is the float error value used by the sticker adjust, layout and scale methods
        // when no adapter is available.
        return -22.0F;
    }

    /**
     * 调整贴纸布局
     *
     * @param tag
     * @param centerX
     * @param centerY
     * @param scaleFactorX
     * @param scaleFactorY
     * @param horizonRefection
     */
    public float layoutInfoSticker(String tag, float centerX, float centerY, float scaleFactorX, float scaleFactorY, int horizonRefection) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.layoutInfoSticker(tag, centerX, centerY, scaleFactorX, scaleFactorY, horizonRefection);
        }
        return -22.0F;
    }


    public float adjustStickerScale(String tag, float scale) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.adjustStickerScale(tag, scale);
        }
        return -22.0F;
    }

    /**
     * 调整视频
     *
     * @param volumeName
     * @param speed
     * @param mask
     * @param blurRadius
     */
    public int adjustVideo(String volumeName, int speed, int mask, float blurRadius, boolean roomMusic, float[] cropRect, float[] combineRect) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.adjustVideo(volumeName, speed, mask, blurRadius, roomMusic, cropRect, combineRect);
        }
        return -22;
    }

    /**
     * 取帧
     *
     * @param width
     * @param height
     * @param pts
     * @param onGetBitmapAvailableListener
     */
    public void getSpecificImage(int width, int height, int pts, Function1<Bitmap, Unit> onGetBitmapAvailableListener) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.getSpecificImage(width, height, pts, onGetBitmapAvailableListener);
        }
    }

    /**
     * 结束后台抽/取帧
     */
    public int cancelGetVideoFrames() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.cancelGetVideoFrames();
        }
        return -22;
    }

    public Size getInitSize() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getInitSize();
        }
        return new Size(-1, -1);
    }

    /**
     * @param duration
     * @param needSlowDown
     */
    public int setMiniCanvasDuration(int duration, boolean needSlowDown) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setMiniCanvasDuration(duration, needSlowDown);
        }
        return -22;
    }

    public int updateEffectTime(String tag, int start, int end) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateEffectTime(tag, start, end);
        }
        return -22;
    }

    /**
     * 添加声音淡入淡出
     *
     * @param id
     * @param fadeInDuration
     * @param fadeOutDuration
     */
    public int addAudioFade(String id, long fadeInDuration, long fadeOutDuration) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addAudioFade(id, fadeInDuration, fadeOutDuration);
        }
        return -22;
    }

    public Bitmap getCurrDecodeImage(String currentEditVideoVe) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getCurrDecodeImage(currentEditVideoVe);
        }
        return null;
    }

    public int seeking(int time) {
        if (makeSureVEEditorAdapterValid()) {
            // Sends an in-progress seek. The three-argument overload below adds a start time and
            // duration to the adapter call.
            return veEditorAdapter.onGoingSeek(time);
        }
        return -22;
    }

    public int seeking(int pts, float startTime, float duration) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.onGoingSeek(pts, startTime, duration);
        }
        return -22;
    }

    public int seekWithFlag(int timeMs, VEEditor.SEEK_MODE mode, VEListener.VEEditorSeekListener listener) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.seekWithFlag(timeMs, mode, listener);
        }
        return -22;
    }

    /**
     * @param timeMs seek结束的时间
     */
    public int seekDone(int timeMs, boolean autoPlay) {
        // Delegates to seekDonePlay with no seek listener, which is the path seekToDone uses.
        return seekDonePlay(timeMs, autoPlay, null);
    }

    public int seekDonePlay(int timeMs, boolean autoPlay, VEListener.VEEditorSeekListener  listener) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.seekDonePlay(timeMs, autoPlay, listener);
        }
        return -22;
    }

    /**
     * Despite the shared name, this overload calls the adapter's seekDone with a hard-coded flag,
     * not seekDonePlay with autoPlay.
     */
    public int seekDone(int timeMs, boolean isHardCoded, VEListener.VEEditorSeekListener listener) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.seekDone(timeMs, isHardCoded, listener);
        }
        return -22;
    }

    public int flushSeekCmd() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.flushSeekCmd();
        }
        return -22;
    }

    public int lockIndex(String index) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.lockIndex(index);
        }
        return -22;
    }

    public int unlockIndex() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.unlockIndex();
        }
        return -22;
    }

    public int enableStickerAnimationPreview(String playerId, boolean enable) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.enableStickerAnimationPreview(playerId, enable);
        }
        return -22;
    }

    public int startStickerAnimationPreview(int pts, int animationEndTime) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.startStickerAnimationPreview(pts, animationEndTime);
        }
        return -22;
    }

    public int setVideoAnim(String segmentMaterialId, String animId, long st, long duration) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setVideoAnim(segmentMaterialId, animId, st, duration);
        }
        return -22;
    }

    public int setBackgroundColor(int color) {
        if (makeSureVEEditorAdapterValid()) {

            return veEditorAdapter.setBackgroundColor(color);
        }
        return -22;
    }

    public int addSubVideo(String uuid, String path, String range, int st, int et, int layerIndex, int maxLayer, int insertIndex, VEVideoTransformFilterParam videoTransformFilterParam) {
        if (makeSureVEEditorAdapterValid()) {
            // The transform parameter is unpacked field by field. Its blendModePath goes right
            // after range, and the alpha, degree, scale, translation, mirror and animation fields
            // come after the insert index.
            return veEditorAdapter.addSubVideo(uuid, path, range, videoTransformFilterParam.blendModePath, st, et, layerIndex, maxLayer, insertIndex,
                    videoTransformFilterParam.alpha,
                    videoTransformFilterParam.degree,
                    videoTransformFilterParam.scaleFactor,
                    videoTransformFilterParam.transX,
                    videoTransformFilterParam.transY,
                    videoTransformFilterParam.mirror,
                    videoTransformFilterParam.animPath,
                    videoTransformFilterParam.animStartTime,
                    videoTransformFilterParam.animEndTime);
        }
        return -22;
    }

    public int updateVideoTransform(String subVideoId, float translationX, float translationY, float scale, float degree, float rotation, boolean mirror, String animPath) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoTransform(subVideoId, translationX, translationY, scale, degree, rotation, mirror, animPath);
        }
        return -22;
    }

    public int updateVideoMask(String subVideoId, String maskTypePath, String rect, int effect) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoMask(subVideoId, maskTypePath, rect, effect);
        }
        return -22;
    }

    public int updateVideoPath(String subVideoId, String videoPath) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoPath(subVideoId, videoPath);
        }
        return -22;
    }

    public int updateVideoTimeClip(String subVideoId, int st, int et, double speed) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.updateVideoTimeClip(subVideoId, st, et, speed);
        }
        return -22;
    }

    public int removeSubVideo(String subVideoName) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.removeSubVideo(subVideoName);
        }
        return -22;
    }

    public int setSubVideoLayer(String subVideoName, int layerIdx) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setSubVideoLayer(subVideoName, layerIdx);
        }
        return -22;
    }

    public int moveSubVideo(String subVideoName, int offset) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.moveSubVideo(subVideoName, offset);
        }
        return -22;
    }

    public int setClipReservePitch(String segmentMaterialId, int videoIdx, boolean isAdjust) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setClipReservePitch(segmentMaterialId, videoIdx, isAdjust);
        }
        return -22;
    }

    public int setInfoStickerCallSync(boolean sync) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setInfoStickerCallSync(sync);
        }
        return -22;
    }

    public int setEditorUsageType(String uagetype) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setEditorUsageType(uagetype);
        }
        return -22;
    }

    /**
     * The three surface callbacks do nothing when the adapter cannot be obtained; they give no
     * error code or log beyond the handle check.
     */
    public void onSurfaceCreated(Surface surface) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.onSurfaceCreated(surface);
        }
    }

    public void onSurfaceChanged(int width, int height) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.onSurfaceChanged(width, height);
        }
    }

    public void onSurfaceDestroyed() {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.onSurfaceDestroyed();
        }
    }

    public String getFileClipInfo(String filename, int dataType, String data) {
        if(makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getFileClipInfo(filename, dataType, data);
        }
        return null;
    }

    public int refreshWithCallback(VEListener.VEEditorSeekListener seekListener) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.refreshWithCallback(seekListener);
        }
        return -22;
    }

    /**
     * Prepares through the editor adapter and returns its code directly. It is separate from
     * prepareAsync, which prepares the native player and reports through PrepareListener.
     */
    public int prepareVE() {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.prepare();
        }
        return -22;
    }

    public int setFirstFrameListener(TemplatePlayerFirstFrameListener listener) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.setFirstFrameListener(listener);
            return 0;
        }
        return -22;
    }

    /**
     * getImages adapts this to VEListener.VEGetImageListener and passes it the same five
     * arguments.
     */
    public interface VEGetImageListener {
        /**
         * 获取图片
         */
        int onGetImageData(byte[] imageData, int width, int height, int rotation, float pts);
    }



    public int getImages(int[] times, int width, int height, GET_FRAMES_FLAGS getFramesFlags, VEGetImageListener listener) {

        if(makeSureVEEditorAdapterValid()) {
            VEEditor.GET_FRAMES_FLAGS flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL;
            // The flags are compared by getValue. NORMAL, and any value with no branch, falls back
            // to VEEditor's normal mode; for example, ORIGINAL_SCORE (12) maps to VEEditor's
            // ORIGINAL_SCORE.
            if (getFramesFlags.getValue() == GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT.getValue()) {
                flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT;
            } else if (getFramesFlags.getValue() == GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT_SCORE.getValue()) {
                flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NOEFFECT_SCORE;
            } else if (getFramesFlags.getValue() == GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL_SCORE.getValue()) {
                flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL_SCORE;
            } else if (getFramesFlags.getValue() == GET_FRAMES_FLAGS.GET_FRAMES_MODE_ORIGINAL.getValue()) {
                flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_ORIGINAL;
            } else if (getFramesFlags.getValue() == GET_FRAMES_FLAGS.GET_FRAMES_MODE_ORIGINAL_SCORE.getValue()) {
                flag = VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_ORIGINAL_SCORE;
            }
            return veEditorAdapter.getImages(times, width, height, flag, new VEListener.VEGetImageListener() {
                @Override
                public int onGetImageData(byte[] imageData, int width, int height, int rotation, float pts) {
                    // The wrapper forwards each frame's data unchanged and returns the caller's
                    // listener result to the adapter.
                    return listener.onGetImageData(imageData, width, height, rotation, pts);
                }
            });
        }
        return -22;
    }


    /**
     * Local flag set that getImages matches by its int value and maps one-to-one onto
     * VEEditor.GET_FRAMES_FLAGS.
     */
    public enum GET_FRAMES_FLAGS {
        GET_FRAMES_MODE_NORMAL(1),
        GET_FRAMES_MODE_NOEFFECT(2),
        GET_FRAMES_MODE_ORIGINAL(4),
        GET_FRAMES_MODE_NORMAL_SCORE(9),
        GET_FRAMES_MODE_NOEFFECT_SCORE(10),
        GET_FRAMES_MODE_ORIGINAL_SCORE(12),;

        private int mValue;

        GET_FRAMES_FLAGS(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 增加keyframe监听
     */
    public Boolean addKeyframeListener(KeyframeListener keyframeListener) {
        // The keyframe listener methods return boxed Booleans and log an error when the adapter is
        // unavailable; they give no -22 code.
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.addKeyframeListener(keyframeListener);
        } else {
            LogUtil.e(TAG, "VEEditorAdapter is invalid");
            return false;
        }
    }

    /**
     * 设置SEEK_COMMAND_FLUSHED的监听
     */
    public Boolean setSeekCommandFlushedListener(ISeekCommandFlushedListener listener) {
        if (makeSureVEEditorAdapterValid()) {
            veEditorAdapter.setSeekCommandFlushedListener(listener);
            return true;
        } else {
            LogUtil.e(TAG, "VEEditorAdapter is invalid");
            return false;
        }
    }

    /**
     * 删除keyframe监听
     */
    public Boolean removeKeyframeListener(KeyframeListener keyframeListener) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.removeKeyframeListener(keyframeListener);
        } else {
            LogUtil.e(TAG, "VEEditorAdapter is invalid");
            return false;
        }
    }
    /**
     * The handle is checked first, so a cached adapter is unreachable after release. The first
     * successful check fetches the adapter from native and caches it, and a null fetch is retried
     * on the next call.
     */
    private boolean makeSureVEEditorAdapterValid() {
        if (!makeSureNativeValid()) {
            return false;
        }
        if (veEditorAdapter != null) {
            return true;
        } else {
            veEditorAdapter = nativeGetVEEditorAdapter(nativePlayer);
        }
        return null == veEditorAdapter ? false : true;
    }

    @Nullable
    public Bitmap getSingleTrackProcessedImageForChroma(int timestamp, int segmentType, String segmentId) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.getSingleTrackProcessedImageForChroma(timestamp, segmentType, segmentId);
        }
        return null;
    }

    /**
     * @param segmentType segment类型
     * @param isIndex     是否为index
     * @param enable      是否启用
     */
    public int setTrackFilterEnable(int segmentType, boolean isIndex, boolean enable) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.setTrackFilterEnable(segmentType, isIndex, enable);
        }

        // This method returns -23 when the adapter is unavailable, unlike the -22 used elsewhere.
        return -23;
    }

    /**
     * Returns null when the handle is gone. Both id lookups log an error in that case.
     */
    public String getVideoSegmentId(String materialId) {
        if (makeSureNativeValid()) {
            return nativeGetVideoSegmentId(nativePlayer, materialId);
        } else {
            LogUtil.e(TAG, "getVideoSegmentId, nativePlayer is inValid!");
        }
        return null;
    }

    public String getTextSegmentId(String materialId) {
        if (makeSureNativeValid()) {
            return nativeGetTextSegmentId(nativePlayer, materialId);
        } else {
            LogUtil.e(TAG, "getTextSegmentId, nativePlayer is inValid!");
        }
        return null;
    }

    /**
     * @return 轨道上filter的index
     */
    public int filterIndexOfSegment(String segmentId, String filterName, int segmentType) {
        if (makeSureVEEditorAdapterValid()) {
            return veEditorAdapter.filterIndexOfSegment(segmentId, filterName, segmentType);
        }

        return -22;
    }
}

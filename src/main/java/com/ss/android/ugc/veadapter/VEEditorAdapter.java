/*
 * Wraps one VEEditor so callers can address clips, filters, stickers and audio tracks by string
 * segment ids instead of engine indices. A VEIndexMapper turns segment ids into track and clip
 * indices. mFilterIndexMap caches each engine filter the adapter creates, under a key built from
 * media type, track index and filter type, so later updates to the same filter reuse one engine
 * handle instead of adding more. The constructor builds the editor and its listeners;
 * setDataSource registers the main-track segments and runs the one-time engine init through
 * initOrUpdateCanvas, and most editing methods return -23 until that init succeeds and -20 for an
 * unknown segment id. Keyframe calls go to KeyframeProxy, which resolves indices through the same
 * mapper and filter map. The editor's keyframe listener gathers per-filter process callbacks into
 * KeyframeProperties and hands them to the registered KeyframeListeners.
 */
package com.ss.android.ugc.veadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.u;
import com.ss.android.ugc.cut_android.TemplateFilesManager;
import com.ss.android.ugc.cut_log.LogUtil;
import com.ss.android.ugc.cutsame.model.autogen.Crop;
import com.ss.android.ugc.cutsame.model.autogen.Keyframe;
import com.ss.android.ugc.cutsame.model.autogen.TimeClipParam;
import com.ss.android.ugc.cutsame.model.autogen.VeConfig;
import com.ss.android.ugc.cutsame.model.autogen.VideoCompileParam;
import com.ss.android.ugc.cutsame.model.autogen.VideoPreviewConfig;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;
import com.ss.android.ugc.util.AdjustType;
import com.ss.android.ugc.util.CanvasUtils;
import com.ss.android.ugc.util.FileUtils;
import com.ss.android.ugc.util.KeyframeDeserializer;
import com.ss.android.ugc.util.Size;
import com.ss.android.ugc.util.SizeUtil;
import com.ss.android.ugc.util.TimeClipParamExt;
import com.ss.android.ugc.util.VEUtils;
import com.ss.android.vesdk.VEAppField;
import com.ss.android.vesdk.VEAudioEffectBean;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VECommonCallback;
import com.ss.android.vesdk.VECurveSpeedUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VELogProtocol;
import com.ss.android.vesdk.VESDK;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.VETimelineParams;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.clipparam.VEClipSourceParam;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam;
import com.ss.android.vesdk.filterparam.VEAudioEffectFilterParam;
import com.ss.android.vesdk.filterparam.VEAudioFadeFilterParam;
import com.ss.android.vesdk.filterparam.VEAudioVolumeFilterParam;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;
import com.ss.android.vesdk.filterparam.VETransitionFilterParam;
import com.ss.android.vesdk.filterparam.VEVideoCropFilterParam;
import com.ss.android.vesdk.filterparam.VEVideoTransformFilterParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds exactly one VEEditor per instance. Engine messages and compile callbacks are delivered on
 * the looper of a private "ve-async" HandlerThread, which the constructor starts and destroy
 * quits.
 */
public class VEEditorAdapter {
    private static final String TAG = "cut.VEEditorAdapter";
    /**
     * Placeholder path value. When replaceNativeResource finds it in videoFilePaths, it replaces
     * it with a black PNG copied from assets into the app files dir.
     */
    private static final String MATERIAL_VIDEO_PATH_BLACK = "VIDEO_BLACK";
    /**
     * Placeholder path value, replaced in the same way by a transparent PNG copied from assets.
     */
    private static final String MATERIAL_VIDEO_PATH_TRANSPARENT = "VIDEO_TRANSPARENT";

    /**
     * Prefix for filter-cache keys of video filters. A full key is prefix + trackIndex + "&" +
     * filterType, for example "video_filter_key0&color_filter".
     */
    private static final String VIDEO_KEY = "video_filter_key";
    /**
     * Prefix for audio filter-cache keys. Keys are built the same way as video keys, for example
     * "audio_filter_key2&audio fading".
     */
    private static final String AUDIO_KEY = "audio_filter_key";
    /**
     * Prefix for sticker keys. addInfoSticker and addTextSticker store the sticker index under it,
     * keyed by the sticker's own index.
     */
    private static final String STICKER_KEY = "sticker_filter_key";
    /**
     * TYPE_VIDEO, TYPE_AUDIO and TYPE_STICKER choose the key prefix in getFilterIndexMapKey. In
     * getFilterIndex, any value other than TYPE_VIDEO is sent to the engine as track type 1.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_STICKER = 2;
    /**
     * Main video track index. setDataSource and addVideo register main-track segments under this
     * track.
     */
    private static final int VIDEO_TRACK_INDEX = 0;
    /**
     * Clip index used for every audio-track filter, pitch call and file-info lookup in this class.
     * Each audio track added here is addressed through clip 0.
     */
    private static final int AUDIO_CLIP_INDEX = 0;
    private VEEditorProxy editorProxy;
    private KeyframeProxy keyframeProxy;

    /**
     * Static, so it is shared by all adapters. The constructor calls it right after creating the
     * VEEditor, before this class adds its own listeners and settings.
     */
    @NonNull
    private static VEEditorInitializer initializer = new DefaultVEEditorInitializer();

    /**
     * Hook that lets the host configure a freshly created VEEditor before the adapter finishes
     * setting it up.
     */
    public interface VEEditorInitializer {
        void onCreate(@NonNull VEEditor editor);
    }

    /**
     * Looks up the keyframe values KeyframeProxy holds for the segment at the given time and
     * keyframe type.
     */
    public KeyframeProperties getSegmentKeyframe(String segmentId, KeyframeType keyframeType, int time) {
        return keyframeProxy.getSegmentKeyframe(segmentId, keyframeType, time);
    }

    /**
     * Returns the engine filter index cached for this filter type and track. It tries the video
     * key first, then the sticker key, then the audio key, and returns null when none of them is
     * cached. The order differs from the private filterIndexOfSegment, which checks audio before
     * sticker.
     */
    private Integer getMaterialType(String filterType, int trackIndex) {
        Integer type = mFilterIndexMap.get(getFilterIndexMapKey(0, filterType, trackIndex));
        if (type == null) {
            type = mFilterIndexMap.get(getFilterIndexMapKey(2, filterType, trackIndex));
        }
        if (type == null) {
            type = mFilterIndexMap.get(getFilterIndexMapKey(1, filterType, trackIndex));
        }
        return type;
    }

    /**
     * Listeners live in a CopyOnWriteArrayList, so the keyframe callbacks can iterate while
     * another thread adds or removes a listener. Returns whether the list changed.
     */
    public Boolean addKeyframeListener(@NonNull KeyframeListener listener) {
        return keyframeListeners.add(listener);
    }

    public Boolean removeKeyframeListener(@NonNull KeyframeListener listener) {
        return keyframeListeners.remove(listener);
    }

    /**
     * Affects only adapters constructed after this call, because the initializer runs once in the
     * constructor.
     */
    public static void setVEEditorInitializer(@NonNull VEEditorInitializer initializer) {
        VEEditorAdapter.initializer = initializer;
    }

    /**
     * Sets process-wide VESDK state: the working directory under the template base dir, GLES3 and
     * effect flags, log level 7, a logger bridge, app fields and an option config. useAssets makes
     * effects load through the asset manager; otherwise the downloadable-model resource finder is
     * installed.
     */
    public static void staticInit(Context context, boolean useAssets) {
        LogUtil.d(TAG, "initVESDK: ");
        VESDK.init(context, TemplateFilesManager.INSTANCE.getBaseDir(context) + "/" + TemplateFilesManager.Directory.VESDK);
        VESDK.enableGLES3(true);
        VESDK.setEffectForceDetectFace(true);
        VESDK.setEnableStickerAmazing(true);
        VESDK.enableNewRecorder(true);
        VESDK.setLogLevel((byte) 7);
        // Sends SDK log levels 1 to 4 to LogUtil d, i, w and e under the "VESDK" tag. Any other
        // level is dropped silently.
        VESDK.registerLogger(new VELogProtocol() {
            @Override
            public void logToLocal(int level, String msg) {
                switch (level) {
                    case 1:
                        LogUtil.d("VESDK", msg);
                        break;
                    case 2:
                        LogUtil.i("VESDK", msg);
                        break;
                    case 3:
                        LogUtil.w("VESDK", msg);
                        break;
                    case 4:
                        LogUtil.e("VESDK", msg);
                        break;
                }

            }
        });
        VEAppField appFiled = new VEAppField();
        appFiled.deviceId = "test_device";
        appFiled.userId = "test_user";
        appFiled.version = "1.8.18.5f821020";
        VESDK.setAppFiled(appFiled);
        VEEditor.setOptConfig(1898923);
        if (useAssets) {
            VESDK.setAssetManagerEnable(true);
        } else {
            VESDK.setEffectResourceFinder(DownloadableModelSupport.getInstance().getResourceFinder());
        }
    }

    /**
     * Set to true only by the compareAndSet in initOrUpdateCanvas, and set back to false when
     * engine init returns a negative code. isVENotInit reads it for the -23 guards.
     */
    private AtomicBoolean isVEInited = new AtomicBoolean(false);
    /**
     * Registered keyframe listeners. When the list is empty, both keyframe callbacks return at
     * once without collecting anything.
     */
    private List<KeyframeListener> keyframeListeners = new CopyOnWriteArrayList<>();
    private TemplatePlayerFirstFrameListener templatePlayerFirstFrameListener;
    /**
     * Called when the engine reports its seek-flush info code in the info listener below.
     */
    private ISeekCommandFlushedListener seekCommandFlushedListener = null;
    /**
     * Created with the adapter. The constructor starts it and hands its looper to the editor,
     * compile reuses that looper, and destroy calls quitSafely.
     */
    private HandlerThread asyncHandlerThread = new HandlerThread("ve-async");

    /**
     * Offscreen editor with default config. The canvas is sized from the video data's canvas
     * params when setDataSource runs.
     */
    public VEEditorAdapter(Context context) {
        this(context, null);
    }

    public VEEditorAdapter(Context context, SurfaceView surfaceView) {
        this(context, surfaceView, null);
    }

    /**
     * Order matters here: veConfig is parsed before the editor is built, because the surface
     * constructor and the posted runnable read it. The editor is created and passed to the
     * initializer, the proxies and listeners are attached, and the async thread is started last. A
     * null or empty veCtrlConfig keeps VeConfig's defaults.
     */
    public VEEditorAdapter(Context context, SurfaceView surfaceView, String veCtrlConfig) {
        LogUtil.d(TAG, "VEEditorAdapter constructor: " + veCtrlConfig);
        // Only the application context is kept. replaceNativeResource later uses it for files-dir
        // paths and asset copies.
        this.context = context.getApplicationContext();
        String vetempaltePath = TemplateFilesManager.INSTANCE.getBaseDir(context) + "/" + TemplateFilesManager.Directory.VEEDITOR;
        if (veCtrlConfig != null && !veCtrlConfig.isEmpty()) {
            veConfig.fromJson(veCtrlConfig);
        }
        // Without a surface, initOrUpdateCanvas runs only from setDataSource and takes its size
        // from the canvas params.
        if (surfaceView == null) {
            mVEEditor = new VEEditor(vetempaltePath);
            initializer.onCreate(mVEEditor);
        } else {
            mVEEditor = new VEEditor(vetempaltePath, surfaceView, veConfig.getVeCtrlSurface());
            initializer.onCreate(mVEEditor);
            this.surfaceView = surfaceView;
            LogUtil.d(TAG, "surfaceView.post");
            // Runs after the view has been measured. If setDataSource has already stored videoData
            // and autoPrepare is on, the canvas is initialized or resized from the measured
            // surface size. If videoData is still null, the posted task does nothing.
            surfaceView.post(new Runnable() {
                @Override
                public void run() {
                    // videoData is volatile and may be replaced by setDataSource on another
                    // thread. Reading it once into a local keeps the null check and the use on the
                    // same object.
                    VideoData data = videoData;
                    LogUtil.d(TAG, "surfaceView.post initOrUpdateCanvas. videoData = " + videoData);
                    if (data != null) {
                        if (veConfig.getAutoPrepare()) {
                            initOrUpdateCanvas(data, surfaceView, mVEEditor);
                        }
                    }
                }
            });
        }
        // KeyframeProxy does not know about segment ids. The callback resolves clip indices
        // through indexMapper and filter indices through the public filterIndexOfSegment, using
        // the keyframe type as the key type.
        keyframeProxy = new KeyframeProxy(mVEEditor, new KeyframeProxy.KeyframeProxyCallback() {
            @Override
            public int getVideoClipIndex(@NotNull String segmentId) {
                return indexMapper.getVideoSegmentClipIndex(segmentId);
            }

            @Override
            public int getFilterIndex(@NotNull String segmentId, int keyframeType, @NotNull String filterType) {
                return filterIndexOfSegment(segmentId, filterType, keyframeType);
            }
        });
        // Used by getSpecificImage and destroy.
        editorProxy = new VEEditorProxy(mVEEditor);
        mVEEditor.setEditorUsageType("cutsame-player");
        mVEEditor.setPreviewFps(30);
        mVEEditor.setBackgroundColor(Color.parseColor("#FF181818"));
        mVEEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS);
        // Each rendered frame reports its timestamp as play progress and then as a frame refresh.
        // The listener field is checked before each call because it can be cleared by destroy.
        mVEEditor.setVideoOutputListener(new VEListener.VEVideoOutputListener() {
            @Override
            public void onRefresh(final int frameIndex, final int timestamp) {
                if (mTemplatePlayerStatusListener != null) {
                    mTemplatePlayerStatusListener.onPlayProgress(timestamp);
                }
                if (mTemplatePlayerStatusListener != null) {
                    mTemplatePlayerStatusListener.onFrameRefresh(frameIndex, timestamp);
                }
            }
        });
        mVEEditor.setmKeyFrameListener(new VEListener.VEKeyFrameListener() {
            // Pending keyframe values keyed "segmentId&pts". onProcessCallback fills them and
            // onDisplayCallback delivers or discards them. It is touched only from these two
            // callbacks.
            HashMap<String, KeyframeProperties> properties = new HashMap<>();

            @Override
            public void onDisplayCallback(int srcPts, int srcIndex, int type) {
                if (keyframeListeners.isEmpty()) {
                    return;
                }
                Iterator<Map.Entry<String, KeyframeProperties>> iterator = properties.entrySet().iterator();
                while (iterator.hasNext()) {
                    KeyframeProperties property = iterator.next().getValue();
                    // type 1 reports audio keyframes, type 0 video keyframes
                    boolean audioMatch = property.isAudio() && type == 1;
                    boolean videoMatch = !property.isAudio() && type == 0;
                    if (property.getTime() < srcPts && (audioMatch || videoMatch)) {
                        iterator.remove();
                    } else if (property.getTime() == srcPts) {
                        for (KeyframeListener listener : keyframeListeners) {
                            // The first argument tells listeners whether the display came from
                            // source index 0.
                            listener.onDisplayWithProperties(srcIndex == 0, property.getSegmentId(), property);
                        }
                    }
                }

            }

            @Override
            public void onProcessCallback(int filterHandler, int srcPts, String params) {
                if (keyframeListeners.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                FilterArgs filterArgs = mFilterIndexSegmentMap.get(String.valueOf(filterHandler));
                if (filterArgs == null) {
                    LogUtil.d(TAG, "onProcessCallback ignore: filterIndex:" + filterHandler + ",time:" + srcPts + ",param:" + params);
                    return;
                }
                String segmentId = filterArgs.getSegmentId();
                // Video keyframes of main-track segments are grouped under an empty segment id, so
                // all main-track video filters processed at the same pts fill one entry, for
                // example key "&1500".
                if (indexMapper.getSegmentTrackIndex(segmentId) == 0 && filterArgs.getKeyframeType() == KeyframeType.VIDEO) {
                    segmentId = "";
                }
                String key = segmentId + "&" + srcPts;
                if (!properties.containsKey(key)) {
                    // Only the "audio volume filter" type marks an entry as audio. The display
                    // callback needs this to match the entry against type 1 reports.
                    boolean isAudio = "audio volume filter".equals(filterArgs.getFilterType());
                    properties.put(key, new KeyframeProperties(
                            srcPts,
                            segmentId,
                            filterArgs.getKeyframeType(),
                            isAudio));
                }
                // Params are stored per filter type within an entry. A second callback for the
                // same filter type at the same key overwrites the first.
                Objects.requireNonNull(properties.get(key)).getParams().put(filterArgs.getFilterType(), params);
            }
        });
        // Three info codes are acted on: end of playback, processor prepared and seek flush done.
        // Every code is logged first.
        mVEEditor.setOnInfoListener(new VECommonCallback() {
            @Override
            public void onCallback(int type, int ext, float value, String msg) {
                LogUtil.i(TAG, "VEEditor onInfo : type = " + Integer.toHexString(type) + "\uff0c ext=" + ext);
                switch (type) {
                    case 0x1002: {
                        if (mTemplatePlayerStatusListener != null) {
                            mTemplatePlayerStatusListener.onPlayEOF();
                        }
                        break;
                    }
                    case 0x1014: {
                        LogUtil.i(TAG, "TE_INFO_VIDEO_PROCESSOR_PREPARED");
                        if (mTemplatePlayerStatusListener != null) {
                            mTemplatePlayerStatusListener.onPrepared();
                        }
                    }
                    break;
                    case 0x1032:
                        LogUtil.i(TAG, "TE_INFO_SEEK_FLUSH_DONE");
                        if (seekCommandFlushedListener != null) {
                            seekCommandFlushedListener.onSeekFlushDone();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        asyncHandlerThread.start();
        mVEEditor.setMessageHandlerLooper(asyncHandlerThread.getLooper());
    }

    private final Context context;
    private VEEditor mVEEditor;
    private volatile VideoData videoData;
    private VeConfig veConfig = new VeConfig();
    private SurfaceView surfaceView;
    private TemplatePlayerStatusListener mTemplatePlayerStatusListener;
    private VEIndexMapper indexMapper = new VEIndexMapper();
    /**
     * Filter-cache key to engine filter index. getFilterIndex fills it; removeFilterIndex, the
     * deleteAmazingFilter overloads and removeChromaFilter clear it; the sticker adders also store
     * sticker indices here.
     */
    private ConcurrentHashMap<String, Integer> mFilterIndexMap = new ConcurrentHashMap<>();
    /**
     * Reverse map from an engine filter index, as a string, to its FilterArgs. It lets
     * onProcessCallback find the segment and filter type behind a handle.
     */
    private ConcurrentHashMap<String, FilterArgs> mFilterIndexSegmentMap = new ConcurrentHashMap<>();
    /**
     * Set only when initOrUpdateCanvas sees a measured surface and canvas params exist. While
     * either side is 0, getConfigCanvasSize falls back to the engine resolution.
     */
    private Size configCanvasSize = new Size(0, 0);
    /**
     * Last size applied to the engine by a successful init or canvas change. It starts at 0x0, so
     * the first call never matches the same-size shortcut.
     */
    private Size currentVECanvasSize = new Size(0, 0);
    private Gson gson = new GsonBuilder().a(Keyframe.class, new KeyframeDeserializer()).create();

    /**
     * Current playback position, or -23 before the engine is initialized.
     */
    private long getProgress() {
        if (isVENotInit()) {
            return -23L;
        }
        return mVEEditor.getCurPosition();
    }

    /**
     * Chooses the canvas size, then either runs the one-time engine init or resizes the canvas.
     * With a measured surface and canvas params, the size comes from CanvasUtils. Otherwise it
     * comes from the first canvas param, where 0 means 1080, or is 1080x1080 when there are no
     * params. Returns 0 when the size has not changed, the init result on first use, and otherwise
     * the result of the resize path.
     */
    private int initOrUpdateCanvas(VideoData videoData, SurfaceView surfaceView, VEEditor veEditor) {
        LogUtil.d(TAG, "initOrUpdateCanvas: ");
        // Rewrites placeholder paths in the caller's array in place, before the paths reach the
        // engine.
        replaceNativeResource(context, videoData.videoFilePaths);
        int width;
        int height;
        // Without a surface, the size comes from the first canvas param, and a 0 width or height
        // becomes 1080. Missing canvas params give 1080x1080, as in the surface branch.
        if (surfaceView == null) {
            boolean hasParams = (videoData.veCanvasFilterParams != null) && (videoData.veCanvasFilterParams.length > 0);
            width = !hasParams || videoData.veCanvasFilterParams[0].width == 0 ? 1080 : videoData.veCanvasFilterParams[0].width;
            height = !hasParams || videoData.veCanvasFilterParams[0].height == 0 ? 1080 : videoData.veCanvasFilterParams[0].height;
        } else {
            // Measured sizes are 0 until the view has been laid out. The else branch below then
            // falls back to the canvas params, as in the no-surface case.
            int initSurfaceWidth = surfaceView.getMeasuredWidth();
            int initSurfaceHeight = surfaceView.getMeasuredHeight();
            if (initSurfaceWidth > 0 && initSurfaceHeight > 0) {
                if ((videoData.veCanvasFilterParams != null) && (videoData.veCanvasFilterParams.length > 0)) {
                    // The computed size is also kept in configCanvasSize for getConfigCanvasSize.
                    configCanvasSize = CanvasUtils.INSTANCE.handleCanvasWidth(videoData.veCanvasFilterParams[0], initSurfaceWidth, initSurfaceHeight);
                    width = configCanvasSize.width;
                    height = configCanvasSize.height;
                } else {
                    width = 1080;
                    height = 1080;
                }
            } else {
                if ((videoData.veCanvasFilterParams != null) && (videoData.veCanvasFilterParams.length > 0)) {
                    width = videoData.veCanvasFilterParams[0].width == 0 ? 1080 : videoData.veCanvasFilterParams[0].width;
                    height = videoData.veCanvasFilterParams[0].height == 0 ? 1080 : videoData.veCanvasFilterParams[0].height;
                } else {
                    width = 1080;
                    height = 1080;
                }
            }
            LogUtil.d(TAG, "initSurfaceWidth: " + initSurfaceWidth + " initSurfaceHeight: " + initSurfaceHeight);
        }
        LogUtil.d(TAG, "initVEWidth: " + width + " initVEHeight: " + height);
        // Skips work when the engine already runs at this size. Because currentVECanvasSize
        // changes only on success, a failed init is not skipped by this shortcut.
        if (width == currentVECanvasSize.width &&
                height == currentVECanvasSize.height) {
            LogUtil.d(TAG, "initOrUpdateCanvas, same size, not set");
            return 0;
        }
        // Only the first caller that flips the flag runs init. A later call, such as the posted
        // surface task after setDataSource, takes the resize branch instead.
        if (isVEInited.compareAndSet(false, true)) {
            VECanvasFilterParam[] modelCanvasFilterParams = null;
            if ((videoData.veCanvasFilterParams != null) && (videoData.veCanvasFilterParams.length > 0)) {
                // All canvas params are converted for the engine, but only the first one gets the
                // computed size. With no params, null is passed to init.
                modelCanvasFilterParams = new VECanvasFilterParam[videoData.veCanvasFilterParams.length];
                for (int i = 0; i < videoData.veCanvasFilterParams.length; i++) {
                    modelCanvasFilterParams[i] = videoData.veCanvasFilterParams[i].toVECanvasFilterParam();
                }
                modelCanvasFilterParams[0].width = width;
                modelCanvasFilterParams[0].height = height;
            }
            int ret = veEditor.initWithCanvasAndInfos(videoData.videoFilePaths, videoData.videoFileInfos, videoData.vTrimIn, videoData.vTrimOut, null,
                    videoData.audioFilePaths, videoData.audioFileInfos, videoData.aTrimIn, videoData.aTrimOut, videoData.speed,
                    modelCanvasFilterParams,
                    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
                    VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
                    VEEditor.VIDEO_SCALETYPE.CENTER);
            // On a negative result the flag is reset so a later call can try init again.
            // currentVECanvasSize is recorded only on success, so a retry at the same size runs
            // init again.
            if (ret < 0){
                isVEInited.set(false);
            } else {
                currentVECanvasSize = new Size(width, height);
            }
            // Pre-registers the main track's "canvas blend" filter for the first segment. Later
            // transform and animation calls on main-track segments then reuse this engine filter.
            if (videoData.segmentIds.length > 0) {
                FilterArgs filterArgs = new FilterArgs(videoData.segmentIds[0], "canvas blend", KeyframeType.VIDEO);
                VECanvasFilterParam filterParam = new VECanvasFilterParam();
                getFilterIndex(TYPE_VIDEO, VIDEO_TRACK_INDEX, filterArgs, filterParam);
            }
            // With autoPrepare off, the caller must call prepare itself before playing.
            if (veConfig.getAutoPrepare()) {
                prepare();
            }
            return ret;
        } else {
            LogUtil.d(TAG, "initOrUpdateCanvas: update canvas");
            // Resize path. On success the new size is recorded. The result is play()'s code when
            // the editor is STARTED and -4 otherwise, even though the canvas did change. Example:
            // paused at 1080x1920, surface becomes 720x1280, changeCanvas returns 0, the method
            // returns -4, and currentVECanvasSize is now 720x1280.
            int result = changeCanvas(width, height);
            if (result == 0) {
                currentVECanvasSize = new Size(width, height);
                VEEditor.VEState state = veEditor.getState();
                LogUtil.d(TAG, "initOrUpdateCanvas: update canvas: state " + state);
                if (state == VEEditor.VEState.STARTED) {
                    return veEditor.play();
                } else {
                    return -4;
                }
            } else {
                LogUtil.e(TAG, "initOrUpdateCanvas: update canvas: result error " + result);
                return result;
            }
        }
    }

    /**
     * Each placeholder entry triggers a fresh asset copy to a fixed file name, so repeated
     * placeholders share one file. Other paths are left untouched.
     */
    private void replaceNativeResource(Context context, String[] videoFilePaths) {
        LogUtil.d(TAG, "replaceNativeResource: ");
        for (int i = 0; i < videoFilePaths.length; i++) {
            String videoFilePath = videoFilePaths[i];
            if (MATERIAL_VIDEO_PATH_BLACK.equals(videoFilePath)) {
                String materialPath = context.getFilesDir() + "/material_black.png";
                FileUtils.INSTANCE.copyAssets(context, "material_black.png", materialPath);
                videoFilePaths[i] = materialPath;
            } else if (MATERIAL_VIDEO_PATH_TRANSPARENT.equals(videoFilePath)) {
                String materialPath = context.getFilesDir() + "/material_transparent.png";
                FileUtils.INSTANCE.copyAssets(context, "material_transparent.png", materialPath);
                videoFilePaths[i] = materialPath;
            }
        }
    }

    /**
     * Stores the data, then maps each segment id to track 0 with its array position as clip index,
     * for example ids [a, b] give a to clip 0 and b to clip 1. It then initializes or resizes the
     * canvas. A null argument clears videoData and returns -3.
     */
    public int setDataSource(VideoData videoData) {
        LogUtil.d(TAG, "setDataSource: " + videoData);
        this.videoData = videoData;
        if (videoData != null) {
            for (int i = 0; i < videoData.segmentIds.length; i++) {
                String segmentId = videoData.segmentIds[i];
                indexMapper.addSegment(segmentId, 0);
                indexMapper.addMainSegmentClipIndex(segmentId, i);
            }
            return initOrUpdateCanvas(videoData, surfaceView, mVEEditor);
        } else {
            return -3;
        }
    }

    /**
     * Only the loop flag of the parsed preview config is applied. Always returns 0.
     */
    public int setVideoPreviewConfig(String jsonString) {
        LogUtil.d(TAG, "setVideoPreviewConfig: " + jsonString);
        VideoPreviewConfig videoPreviewConfig = new VideoPreviewConfig();
        videoPreviewConfig.fromJson(jsonString);
        mVEEditor.setLoopPlay(videoPreviewConfig.getLoop());
        return 0;
    }

    /**
     * Engine errors are forwarded to the native onCommonCallback, together with the address given
     * here, passed through unchanged.
     */
    public void setOnErrorListener(long sysMethodAddress) {
        mVEEditor.setOnErrorListener(new VECommonCallback() {
            @Override
            public void onCallback(int type, int ext, float value, String msg) {
                onCommonCallback(sysMethodAddress, type, ext, value, msg);
            }
        });
    }

    /**
     * Native side of the error callback above.
     */
    public native void onCommonCallback(long sysMethodAddress, int type, int ext, float value, String msg);

    /**
     * Receives prepared, play, pause, stop, EOF, progress and frame-refresh events. destroy sets
     * it to null.
     */
    public void setOnStatusListener(TemplatePlayerStatusListener listener) {
        mTemplatePlayerStatusListener = listener;
    }

    public int setBackgroundColor(int color) {
        LogUtil.d(TAG, "setBackgroundColor: " + color);
        mVEEditor.setBackgroundColor(color);
        return 0;
    }

    public void setMessageHandlerLooper(Looper looper) {
        mVEEditor.setMessageHandlerLooper(looper);
    }

    /**
     * A running sticker animation preview is stopped before playback starts. The status listener
     * is told about play whatever the engine's play result is.
     */
    public void play() {
        LogUtil.d(TAG, "play");
        if (isVENotInit()) return;
        stopStickerAnimationPreview();
        mVEEditor.play();
        if (mTemplatePlayerStatusListener != null) {
            mTemplatePlayerStatusListener.onPlay();
        }
    }

    public void pause() {
        LogUtil.d(TAG, "pause");
        if (isVENotInit()) return;
        mVEEditor.pause();
        if (mTemplatePlayerStatusListener != null) {
            mTemplatePlayerStatusListener.onPause();
        }
    }

    public void stop() {
        LogUtil.d(TAG, "stop");
        if (isVENotInit()) return;
        mVEEditor.stop();
        if (mTemplatePlayerStatusListener != null) {
            mTemplatePlayerStatusListener.onStop();
        }
    }

    /**
     * Engine position, or -23 before init.
     */
    public int getCurPosition() {
        if (isVENotInit()) return -23;
        return mVEEditor.getCurPosition();
    }

    public int getDuration() {
        if (isVENotInit()) return -23;
        return mVEEditor.getDuration();
    }

    /**
     * Reduces the engine state to a small int. PREPARED and PAUSED both give 4, STARTED 3, SEEKING
     * 5, ERROR 2, the idle-like states 1 and any other state 0. Unlike most methods, this one does
     * not check init.
     */
    public int getState() {
        switch (mVEEditor.getState()) {
            case PREPARED:
                return 4;
            case STARTED:
                return 3;
            case PAUSED:
                return 4;
            case SEEKING:
                return 5;
            case ERROR:
                return 2;
            case STOPPED:
            case COMPLETED:
            case IDLE:
            case INITIALIZED:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The long time is cast to int before the forward seek, so values beyond the int range wrap
     * around.
     */
    public void seek(long time) {
        LogUtil.d(TAG, "seek : " + time);
        if (isVENotInit()) return;
        mVEEditor.seek((int) time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_Forward);
    }

    /**
     * Looks up a filter of this type on the segment's track, trying the video, audio and sticker
     * keys in that order. Returns -20 for an unknown segment or when no key is cached.
     */
    private int filterIndexOfSegment(String segmentId, String filterType) {
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "updateVideoKeyframe: index error");
            return -20;
        }
        Integer index = null;
        int[] types = {TYPE_VIDEO, TYPE_AUDIO, TYPE_STICKER};
        for (int type : types) {
            String key = getFilterIndexMapKey(type, filterType, trackIndex);
            index = mFilterIndexMap.get(key);
            if (index != null) {
                break;
            }
        }
        if (index == null) {
            return -20;
        }
        return index;
    }

    /**
     * Used by KeyframeProxy through its callback. keyframeType is used directly as the key type,
     * so a value that is not 1 or 2 falls back to the video prefix. Returns -20 for an unknown
     * segment and -1 when no filter is cached.
     */
    public int filterIndexOfSegment(String segmentId, String filterType, int keyframeType) {
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "hasUpdateFilterType: index error");
            return -20;
        }
        String key = getFilterIndexMapKey(keyframeType, filterType, trackIndex);
        Integer index = mFilterIndexMap.get(key);
        if (index == null) {
            return -1;
        }
        return index;
    }

    /**
     * Builds the cache key. Example: TYPE_AUDIO, "audio fading", track 3 gives
     * "audio_filter_key3&audio fading". Any type other than TYPE_AUDIO or TYPE_STICKER gets the
     * video prefix.
     */
    @NotNull
    private String getFilterIndexMapKey(int type, String filter, int trackIndex) {
        String key;
        switch (type) {
            case TYPE_AUDIO:
                key = AUDIO_KEY;
                break;
            case TYPE_STICKER:
                key = STICKER_KEY;
                break;
            case TYPE_VIDEO:
            default:
                key = VIDEO_KEY;
                break;
        }
        return key + trackIndex + "&" + filter;
    }

    /**
     * Removes every cached key for one track by matching the prefix with an empty filter, for
     * example "video_filter_key1&". The trailing "&" keeps track 1 from matching track 11. Only
     * mFilterIndexMap is cleared; the reverse map keeps its entries.
     */
    private void removeFilterIndex(int type, int trackIndex) {
        String prefix = getFilterIndexMapKey(type, "", trackIndex);
        Iterator<String> it = mFilterIndexMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (key.contains(prefix)) {
                it.remove();
            }
        }
    }

    /**
     * Applies a mask effect through one cached "mask_filter" per track. The parameters are then
     * pushed to the segment's clip.
     */
    public int updateVideoMask(String segmentId, String path, String param, int order) {
        LogUtil.d(TAG, "updateVideoMask: path " + path + " params " + param);
        if (isVENotInit()) return -23;
        int videoTrackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        int videoClipIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (videoTrackIndex == -11011 || videoClipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoMask: index error");
            return -20;
        }
        VEAmazingFilterParam maskParam = new VEAmazingFilterParam();
        maskParam.path = path;
        maskParam.param = param;
        maskParam.order = order;
        maskParam.filterDurationType = 1;
        FilterArgs filterArgs = new FilterArgs(segmentId, "mask_filter", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, videoTrackIndex, filterArgs, maskParam);
        return mVEEditor.updateTrackClipFilter(videoClipIndex, filterIndex, maskParam);
    }

    /**
     * Takes a processed frame of the segment's track while every cached video filter except those
     * whose key contains "reshape" is switched off, then switches them back on. The other tracks'
     * filters are toggled as well, because the loop covers all video keys.
     */
    public Bitmap getSingleTrackProcessedImageForChroma(int timeStamp, int orientation, String segmentId) {
        setVideoFiltersEnable(false, "reshape");
        int indexTemp = indexMapper.getSegmentTrackIndex(segmentId);
        Bitmap res = mVEEditor.getSingleTrackProcessedImage(timeStamp, orientation, indexTemp);
        setVideoFiltersEnable(true, "reshape");
        return res;
    }

    /**
     * Iterates the ConcurrentHashMap keys, which is weakly consistent, so filters added during the
     * loop may or may not be toggled. The third argument false is passed on to
     * setTrackFilterEnable.
     */
    private void setVideoFiltersEnable(boolean enable, String excludeType) {
        Iterator<String> iterator = mFilterIndexMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.contains(VIDEO_KEY) || key.contains(excludeType)) {
                continue;
            }
            Integer index = mFilterIndexMap.get(key);
            setTrackFilterEnable(index, enable, false);
        }
    }

    public int setTrackFilterEnable(int filterIndex, boolean bEnable, boolean bUpScreen) {
        return mVEEditor.setTrackFilterEnable(filterIndex, bEnable, bUpScreen);
    }

    /**
     * Mode 0 applies a constant speed and honours reservePitch. Any other mode reads a curve from
     * param, converts it, and uses the curve's average speed as the clip speed. Returns -19 for an
     * empty curve, -24 for malformed JSON, and the engine result otherwise.
     */
    public int adjustSpeed(String segmentId, long start, long duration, int mode, float speed, String param, boolean reservePitch) {
        LogUtil.d(TAG, "adjustSpeed: mode is " + mode + " start " + start + " duration " + duration + " speed " + speed + " param " + param);
        if (isVENotInit()) return -23;
        int videoTrackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        int videoClipIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (videoTrackIndex == -11011 || videoClipIndex == -11011) {
            LogUtil.e(TAG, "adjustSpeed: index error");
            return -20;
        }
        if (mode == 0) { // normal speed
            return internalAdjustSpeed(videoTrackIndex, videoClipIndex,
                    start, duration,
                    null, null,
                    speed,
                    reservePitch);
        } else { // curve speed
            if (TextUtils.isEmpty(param)) {
                LogUtil.e(TAG, "curveParamJson is empty");
                return -19;
            }
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Expected shape: {"speed_points":[{"x":..,"y":..},...]}, with one x and y pair
                // per point and the arrays kept in point order.
                JSONArray speedPinArray = jsonObject.getJSONArray("speed_points");
                int length = speedPinArray.length();
                float[] curveSpeedPointY = new float[length];
                float[] curveSpeedPointX = new float[length];
                for (int i = 0; i < length; i++) {
                    JSONObject speedPin = speedPinArray.getJSONObject(i);
                    float pinValueX = (float) speedPin.getDouble("x");
                    float pinValueY = (float) speedPin.getDouble("y");
                    curveSpeedPointX[i] = pinValueX;
                    curveSpeedPointY[i] = pinValueY;
                }
                // The converted X array and the original Y values feed both the engine's curve and
                // VECurveSpeedUtils, whose average becomes the clip's speed. The curve path passes
                // false for the pitch flag, whatever reservePitch is.
                final float[] curvesSpeedXArrayInMs = VECurveSpeedUtils.transferTrimPointXtoSeqPointX(curveSpeedPointX, curveSpeedPointY);
                final double averSpeed = new VECurveSpeedUtils(curvesSpeedXArrayInMs, curveSpeedPointY).getAveCurveSpeed();
                return internalAdjustSpeed(videoTrackIndex, videoClipIndex, start, duration, curveSpeedPointY, curvesSpeedXArrayInMs, averSpeed, false);
            } catch (JSONException e) {
                e.printStackTrace();
                return -24;
            }
        }
    }

    public float calculateAveCurveSpeed(String param) {
        return VEUtils.INSTANCE.calculateAveCurveSpeed(param);
    }

    /**
     * Sets the clip's trim window from start and duration, for example start 2000 and duration
     * 3000 give trimIn 2000 and trimOut 5000, together with the curve arrays and speed. The pitch
     * flag is then sent inverted, so rervePitch true becomes false. The timeline update's result
     * is returned and the pitch call's result is ignored.
     */
    private int internalAdjustSpeed(int videoTrackIndex, int videoClipIndex,
                                    long start, long duration,
                                    float[] curveSpeedPointY, float[] curvesSpeedXArrayInMs, double averSpeed,
                                    boolean rervePitch) {
        LogUtil.d(TAG, "internalAdjustSpeed: ");
        if (isVENotInit()) return -23;
        int[] videoIndexArray = new int[]{videoClipIndex};
        VEClipTimelineParam timelineParam = new VEClipTimelineParam();
        timelineParam.trimIn = (int) start;
        timelineParam.trimOut = (int) (start + duration);
        timelineParam.curveSpeedPointX = curvesSpeedXArrayInMs;
        timelineParam.curveSpeedPointY = curveSpeedPointY;
        VEClipTimelineParam[] videoTimelineParamArray = new VEClipTimelineParam[]{timelineParam};
        timelineParam.speed = averSpeed;
        int ret = mVEEditor.updateClipsTimelineParam(0,
                videoTrackIndex, videoIndexArray, videoTimelineParamArray);
        mVEEditor.setClipReservePitch(0, videoTrackIndex,
                videoClipIndex, !rervePitch);
        return ret;
    }

    /**
     * Swaps the clip's source file on a type 0 track, keeping the clip's place on the timeline.
     */
    public int updateVideoPath(String id, String videoPath) {
        LogUtil.d(TAG, "updateVideoPath: " + videoPath);
        if (isVENotInit()) return -23;
        int videoTrackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoClipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (videoTrackIndex == -11011 || videoClipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoPath: index error");
            return -20;
        }
        VEClipSourceParam clipParam = new VEClipSourceParam();
        clipParam.clipFilePath = videoPath;
        clipParam.sourceType = 0;
        int[] videoIndexArray = new int[]{videoClipIndex};
        VEClipSourceParam[] videoParamArray = new VEClipSourceParam[]{clipParam};
        return mVEEditor.updateClipSourceParam(0, videoTrackIndex,
                videoIndexArray, videoParamArray);
    }

    /**
     * Converts the model's time-clip param with TimeClipParamExt and applies it to the segment's
     * single clip.
     */
    public int updateVideoTimeClipParam(String id, TimeClipParam timeClipParam) {
        LogUtil.d(TAG, "updateVideoTimeClip: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoTimeClip: index error");
            return -20;
        }
        VEClipTimelineParam timelineParam = TimeClipParamExt.toVE(timeClipParam);
        int[] videoIndexArray = new int[]{clipIndex};
        VEClipTimelineParam[] videoParamArray = new VEClipTimelineParam[]{timelineParam};
        return mVEEditor.updateClipsTimelineParam(0,
                trackIndex, videoIndexArray, videoParamArray);
    }

    /**
     * Applies trim points and speed as given. Unlike adjustSpeed, trimOut here is an absolute
     * point, not a duration.
     */
    public int updateVideoTimeClip(String id, int trimIn, int trimOut, double speed) {
        LogUtil.d(TAG, "updateVideoTimeClip: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoTimeClip: index error");
            return -20;
        }
        VEClipTimelineParam timelineParam = new VEClipTimelineParam();
        timelineParam.trimIn = trimIn;
        timelineParam.trimOut = trimOut;
        timelineParam.speed = speed;
        int[] videoIndexArray = new int[]{clipIndex};
        VEClipTimelineParam[] videoParamArray = new VEClipTimelineParam[]{timelineParam};
        return mVEEditor.updateClipsTimelineParam(0,
                trackIndex, videoIndexArray, videoParamArray);
    }

    /**
     * Parses the crop JSON into a Crop model, converts it with CropEx and applies it through the
     * track's cached "crop filter". cropVideo updates that same filter.
     */
    int updateVideoCrop(String id, String crop) {
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoCrop: index error");
            return -20;
        }
        Crop cropModel = new Crop();
        cropModel.fromJson(crop);
        LogUtil.d(TAG, "updateVideoCrop: " + crop);
        VEVideoCropFilterParam param = CropEx.toVE(cropModel);
        FilterArgs filterArgs = new FilterArgs(id, "crop filter", KeyframeType.NONE);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(clipIndex, filterIndex, param);
    }

    /**
     * Builds the crop param straight from coordinate values. It shares the "crop filter" cache
     * entry with updateVideoCrop, so the latest call of either wins.
     */
    public int cropVideo(String id, float[] coord) {
        LogUtil.d(TAG, "cropVideo: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "cropVideo: index error");
            return -20;
        }
        VEVideoCropFilterParam param = new VEVideoCropFilterParam(coord);
        FilterArgs filterArgs = new FilterArgs(id, "crop filter", KeyframeType.NONE);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(clipIndex, filterIndex, param);
    }

    /**
     * Rotation is truncated to an int and wrapped into 0..359, for example -90 gives 270, 450
     * gives 90 and 45.7 gives 45. The param goes to the track's "canvas blend" filter, which
     * setVideoAnim and addSubVideo share.
     */
    public int updateVideoTransform(String id, float transAlpha, float scale, float rotation, float dx, float dy, boolean hasInvertHorizontal, String blendMode) {
        LogUtil.d(TAG, "updateVideoTransform: " + "alpha " + transAlpha + " scale " + scale + " transX " + dx + " transY " + dy);
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoTransform: index error");
            return -20;
        }
        VEVideoTransformFilterParam param = new VEVideoTransformFilterParam();
        param.alpha = transAlpha;
        param.scaleFactor = scale;
        int degree = ((int) rotation) % 360;
        if (degree < 0) {
            degree += 360;
        }
        param.degree = degree;
        param.transX = dx;
        param.transY = dy;
        param.mirror = hasInvertHorizontal ? 1 : 0;
        param.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_TRANSFORM.ordinal();
        param.blendModePath = blendMode;
        FilterArgs filterArgs = new FilterArgs(id, "canvas blend", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);

        return mVEEditor.updateTrackClipFilter(clipIndex, filterIndex, param);
    }

    /**
     * Adds an external video track, then creates that track's "canvas blend" filter with transform
     * and animation params and applies it at clip 0. A negative track result or filter-update
     * result is returned before the id is mapped, and in that case later calls with this id return
     * -20. On success the new track index is returned.
     */
    public int addSubVideo(String id, String filePath, String fileInfoString, String blendMode, long trimIn, long trimOut, long beginTime, long endTime,
                           int layer, float alpha, int degree, float scale, float dx, float dy, int mirror, String gifPath, int gifDelay, int gifDuration) {
        LogUtil.d(TAG, "addSubVideo: " + "segmentId=" + id + ", degree=" + degree + ", scaleFactor=" + scale + ", transX=" + dx + ", transY=" + dy);
        if (isVENotInit()) return -23;
        VEVideoTransformFilterParam param = new VEVideoTransformFilterParam();
        param.alpha = alpha;
        param.degree = degree;
        param.scaleFactor = scale;
        param.transX = dx;
        param.transY = dy;
        param.mirror = mirror;

        param.animPath = gifPath;
        param.animStartTime = gifDelay;
        param.animEndTime = gifDuration;

        param.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION_AND_ANIMATION.ordinal();
        param.blendModePath = blendMode;
        // Times are narrowed to int before the engine call.
        int trackIndex = mVEEditor.addExternalVideoTrackWithFileInfo(filePath, fileInfoString, (int) trimIn, (int) trimOut, (int) beginTime, (int) endTime, layer);
        if (trackIndex < 0) {
            return trackIndex;
        }
        FilterArgs filterArgs = new FilterArgs(id, "canvas blend", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        int ret = mVEEditor.updateTrackClipFilter(VIDEO_TRACK_INDEX, filterIndex, param);
        if (ret < 0) {
            return ret;
        }
        indexMapper.addSegment(id, trackIndex);
        indexMapper.addOtherSegmentClip(id);
        return trackIndex;
    }

    /**
     * Deletes the external track, then clears its cached video filter keys and the id mapping. The
     * engine's delete result is returned even when it is negative.
     */
    public int removeSubVideo(String id) {
        LogUtil.d(TAG, "removeSubVideo: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "removeSubVideo: index error");
            return -20;
        }
        int ret = mVEEditor.deleteExternalVideoTrack(trackIndex);
        removeFilterIndex(TYPE_VIDEO, trackIndex);
        indexMapper.removeSegment(id);
        return ret;
    }

    /**
     * Sets the sub video's layer.
     */
    public int setSubVideoLayer(String id, int layer) {
        LogUtil.d(TAG, "setSubVideoLayer: ");
        if (isVENotInit()) return -23;
        int videoTrackIndex = indexMapper.getSegmentTrackIndex(id);
        if (videoTrackIndex == -11011) {
            LogUtil.e(TAG, "setSubVideoLayer: index error");
            return -20;
        }
        return mVEEditor.setExternalVideoTrackLayer(videoTrackIndex, layer);
    }

    /**
     * Moves the sub video by setting its sequence in-point.
     */
    public int moveSubVideo(String id, int seqs) {
        LogUtil.d(TAG, "moveSubVideo: ");
        if (isVENotInit()) return -23;
        int videoTrackIndex = indexMapper.getSegmentTrackIndex(id);
        if (videoTrackIndex == -11011) {
            LogUtil.e(TAG, "moveSubVideo: index error");
            return -20;
        }
        return mVEEditor.setExtVideoTrackSeqIn(videoTrackIndex, seqs);
    }

    /**
     * Same as the info-based overload, with no file info.
     */
    public int addAudioTrackNotFileInfo(String id, String path, long audioInTimeInMillis, long beginTimeInMillis, long duration,  float speed, boolean reverypitch) {
        LogUtil.d(TAG, "addAudioTrack: " + "id=" + id
                + ", file=" + path
                + ", audioInTimeInMillis=" + audioInTimeInMillis
                + ", beginTimeInMillis=" + beginTimeInMillis
                + ", duration=" + duration
                + ", speed=" + speed
                + ", reverse=" + reverypitch);
        return addAudioTrack(id, path, null, audioInTimeInMillis, beginTimeInMillis, duration,  speed, reverypitch);
    }
    /**
     * The source window is trimIn..trimIn+duration. The timeline window is
     * start..start+duration/speed, for example duration 4000 at speed 2 fills 2000 ms of timeline.
     * The pitch setting is applied only when speed is not 1. The new track is mapped under id and
     * its index returned.
     */
    public int addAudioTrack(String id, String path, String fileInfo,long trimIn, long start,long duration,  float speed, boolean reverypitch) {
        LogUtil.d(TAG, "addAudioTrack: ");
        if (isVENotInit()) return -23;
        int trackIndex = mVEEditor.addAudioTrackWithInfo(path, fileInfo, (int) trimIn, (int) (trimIn + duration),
                                                        (int) start, (int) (start + duration / speed), false, true);
        if (speed != 1) {
            mVEEditor.setClipReservePitch(1, trackIndex,
                                          0, reverypitch);
        }
        if (trackIndex < 0) {
            return trackIndex;
        }
        indexMapper.addSegment(id, trackIndex);
        return trackIndex;
    }

    /**
     * Times go to the engine as given, with no speed scaling and no pitch handling.
     */
    public int addAudioTrack(String id, String path, int trimIn, int trimOut, int start, int duration) {
        LogUtil.d(TAG, "addAudioTrack: ");
        if (isVENotInit()) return -23;
        int trackIndex = mVEEditor.addAudioTrack(path, trimIn, trimOut, start, duration, false, true);
        if (trackIndex < 0) {
            return trackIndex;
        }
        indexMapper.addSegment(id, trackIndex);
        return trackIndex;
    }

    /**
     * Sets the transition at the segment's clip index. The duration is narrowed to int.
     */
    public int setTransition(String id, String filePath, long duration, int trantype) {
        LogUtil.d(TAG, "setTransition: " + " filePath is " + filePath + " duration is " + duration + " tran type is " + trantype);
        if (isVENotInit()) return -23;
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (videoIndex == -11011) {
            LogUtil.e(TAG, "setTransition: index error");
            return -20;
        }
        VETransitionFilterParam transParam = new VETransitionFilterParam();
        transParam.transName = filePath;
        transParam.tranDuration = (int) duration;
        transParam.tranType = trantype;
        return mVEEditor.changeTransitionAt(videoIndex, transParam);
    }

    /**
     * The animation ends at delay plus duration, for example 500 and 1000 give an end time of
     * 1500. It updates the shared "canvas blend" filter with the animation-only transform type.
     */
    public int setVideoAnim(String id, String animPath, long aniDelay, long animDuration) {
        LogUtil.d(TAG, "setVideoAnim: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setVideoAnim: index error");
            return -20;
        }
        VEVideoTransformFilterParam param = new VEVideoTransformFilterParam();
        param.animPath = animPath;
        param.animStartTime = (int) aniDelay;
        param.animEndTime = (int) (aniDelay + animDuration);
        param.transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal();
        FilterArgs filterArgs = new FilterArgs(id, "canvas blend", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(videoIndex, filterIndex, param);
    }

    /**
     * Uses one cached "color_filter" per track, so a new path or intensity replaces the previous
     * one. gradation 0.8 gives param {"intensity":0.8}.
     */
    public int setFilter(String id, String filterPath, float gradation, int zorderIndex) {
        LogUtil.d(TAG, "setFilter: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setFilter: index error");
            return -20;
        }
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.order = zorderIndex;
        param.path = filterPath;
        param.filterDurationType = 1;
        param.param = "{\"intensity\":" + gradation + "}";
        FilterArgs filterArgs = new FilterArgs(id, "color_filter", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(videoIndex, filterIndex, param);
    }

    /**
     * Intensity is scaled by 0.7 and sharpening is 0.35 only for a positive gradation. For
     * example, 1.0 gives intensity 0.7 and sharpen 0.35, while 0 gives 0 for both. Whitening is
     * fixed at 0.
     */
    public int setBeauty(String id, String beautyResPath, float gradation, int zorderIndex) {
        LogUtil.d(TAG, "setBeauty: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setBeauty: index error");
            return -20;
        }
        float sharpenValue = (gradation > 0) ? 0.35f : 0.0f;
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.order = zorderIndex;
        param.path = beautyResPath;
        param.param = "{\"intensity\":" + gradation * 0.7f + ", \"Internal_Whiten\":0, \"Internal_Sharpen\":" + sharpenValue + "}";
        param.filterDurationType = 1;
        FilterArgs filterArgs = new FilterArgs(id, "beauty_filter", KeyframeType.NONE);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(videoIndex, filterIndex, param);
    }

    /**
     * The eye intensity is derived as gradation*0.7 and the cheek intensity is eyeGradation, for
     * example 0.5 and 0.2 give 0.5, 0.35 and 0.2. The "reshape" type is the one
     * getSingleTrackProcessedImageForChroma leaves enabled.
     */
    public int setReshape(String id, String reshapeEffectPath, float gradation, float eyeGradation, int zorderIndex) {
        LogUtil.d(TAG, "setReshape: ");
        if (isVENotInit()) return -23;
        if (indexMapper.getSegmentTrackIndex(id) == -11011
                || indexMapper.getVideoSegmentClipIndex(id) == -11011) {
            LogUtil.e(TAG, "setReshape: index error");
            return -20;
        }
        String reshapeJSONStr = "{\"intensity\":" + gradation + ", \"eyeIntensity\":" + gradation * 0.7f
                + ", \"cheekIntensity\":" + eyeGradation + "}";
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.order = zorderIndex;
        param.path = reshapeEffectPath;
        param.param = reshapeJSONStr;
        param.filterDurationType = 1;
        FilterArgs filterArgs = new FilterArgs(id, "reshape", KeyframeType.NONE);
        int ret = getFilterIndex(TYPE_VIDEO, indexMapper.getSegmentTrackIndex(id), filterArgs, param);
        return mVEEditor.updateTrackClipFilter(indexMapper.getVideoSegmentClipIndex(id), ret, param);
    }

    /**
     * The "chroma" filter registered here is the one removeChromaFilter deletes by key.
     */
    public int chroma(String id, String chromaPath, String param, int zorderIndex) {
        LogUtil.d(TAG, "chroma: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "chroma: index error");
            return -20;
        }
        VEAmazingFilterParam amazing = new VEAmazingFilterParam();
        amazing.order = zorderIndex;
        amazing.path = chromaPath;
        amazing.param = param;
        amazing.filterDurationType = 1;
        FilterArgs filterArgs = new FilterArgs(id, "chroma", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, indexMapper.getSegmentTrackIndex(id), filterArgs, amazing);
        return mVEEditor.updateTrackClipFilter(indexMapper.getVideoSegmentClipIndex(id), filterIndex, amazing);
    }

    /**
     * Adds the effect with no in-time offset.
     */
    public int addInfoEffect(String fileName, String info, long startTime, long duration, String segmentId, boolean mute, int zorderIndex) {
        return addInfoEffectWithOffset(fileName, info, startTime, duration, 0, segmentId, mute, zorderIndex);
    }

    /**
     * mute selects engine type 0 and otherwise 2. Each effect file gets its own cache entry per
     * track, through the filter type "video_effect&" + fileName, with fileName as the entry's
     * segment id. Start time and duration take effect only when the filter is first created. A
     * returned index of 0 or less is reported as -1.
     */
    public int addInfoEffectWithOffset(String fileName, String info, long startTime, long duration, long offset, String segmentId, boolean mute, int zorderIndex) {
        int targetType = mute ? 0 : 2;
        LogUtil.d(TAG, "addAmazingFilter: " + segmentId + " video_effect " + info + " {\"intensity\":1.0} " + fileName + " " + zorderIndex + " " + startTime + " " + duration + " " + targetType);
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "addAmazingFilter: index error");
            return -20;
        }
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.path = info;
        param.order = zorderIndex;
        param.param = "{\"intensity\":1.0}";
        param.amazingEngineType = targetType;
        param.filterDurationType = 0;
        FilterArgs filterArgs = new FilterArgs(fileName, "video_effect&" + fileName, KeyframeType.NONE);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, param, filterArgs, startTime, duration);
        if (filterIndex <= 0) {
            return -1;
        }
        // The offset is applied before the param update. A failed offset stops the method with its
        // code.
        if (offset > 0) {
            int ret = mVEEditor.setFilterInTimeOffset(filterIndex, (int) offset);
            if (ret < 0) {
                return ret;
            }
        }
        return mVEEditor.updateTrackFilterParam(filterIndex, param);
    }

    /**
     * types, gradations and paths are read in parallel by position, and zorderIndexes too when it
     * is non-null. ret is the running sum of the engine results, so the failure log fires for
     * every type from the point the sum turns negative.
     */
    public int setPictureAdjustBatch(String segmentId, String[] types, float[] gradations, String[] paths, int[] zorderIndexes) {
        LogUtil.d(TAG, "setPictureAdjust: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setPictureAdjust: index error");
            return -20;
        }
        if (types == null || types.length == 0) {
            LogUtil.e(TAG, "setPictureAdjust types is empty");
            return -100;
        }
        int ret = 0;
        for (int i = 0; i < types.length; i++) {
            VEAmazingFilterParam param = new VEAmazingFilterParam();
            param.path = paths[i];
            if (zorderIndexes != null) {
                param.order = zorderIndexes[i];
            }
            param.param = "{\"intensity\":" + gradations[i] + "}";
            param.filterDurationType = 1;
            FilterArgs filterArgs = new FilterArgs(segmentId, types[i], KeyframeType.VIDEO);
            int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
            ret += mVEEditor.updateTrackClipFilter(videoIndex, filterIndex, param);
            if (ret < 0) {
                LogUtil.e(TAG, "setPictureAdjust fail, " + types[i] + " " + paths[i]);
            }
        }
        return ret;
    }

    /**
     * Single-type version of the batch call, with one cache entry per type and track.
     */
    public int setPictureAdjust(String segmentId, String type, float gradation, String path, int zorderIndex) {
        LogUtil.d(TAG, "setPictureAdjust: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setPictureAdjust: index error");
            return -20;
        }
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.path = path;
        param.order = zorderIndex;
        param.param = "{\"intensity\":" + gradation + "}";
        param.filterDurationType = 1;
        FilterArgs filterArgs = new FilterArgs(segmentId, type, KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        int ret = mVEEditor.updateTrackClipFilter(videoIndex, filterIndex, param);
        if (ret < 0) {
            LogUtil.e(TAG, "setPictureAdjust fail, " + type + " " + path);
        }
        return ret;
    }

    /**
     * Needs a file name or a cloud id, otherwise it returns -19. The sticker index serves as the
     * segment's track index and as its filter index. With only a cloud id, the scale is halved, so
     * 1.0 becomes 0.5. The angle is negated for the engine. A layer is set only when positive. On
     * success the sticker index is returned; the flip and offset results are not checked.
     */
    public int addInfoSticker(String id, String fileName, String cloudId, float scale, float angle, long beginTime, long duration, float centerX, float centerY, boolean hFlip, boolean vFlip, int layer, long offset) {
        LogUtil.d(TAG, "addInfoSticker: " + "path " + fileName + " " + cloudId + " " + scale + " " + angle + " " + beginTime + " " + duration + " " + centerX + " " + centerY
                + " " + hFlip + " " + vFlip + " " + layer + " " + offset);
        if (isVENotInit()) return -23;
        if ((fileName == null || fileName.isEmpty()) && (cloudId == null || cloudId.isEmpty())) {
            LogUtil.e(TAG, "addInfoSticker: param error " + fileName + " " + cloudId);
            return -19;
        }
        int stickerIndex = mVEEditor.addInfoStickerOrEmoji(fileName, cloudId);
        if (stickerIndex < 0) {
            return stickerIndex;
        }
        indexMapper.addSegment(id, stickerIndex);
        FilterArgs filterArgs = new FilterArgs(id, "info_sticker", KeyframeType.STICKER);
        // Registers the sticker under the sticker prefix with its own index, so
        // filterIndexOfSegment and the keyframe callbacks can resolve it.
        mFilterIndexMap.put(getFilterIndexMapKey(TYPE_STICKER, "info_sticker", stickerIndex), stickerIndex);
        mFilterIndexSegmentMap.put(String.valueOf(stickerIndex), filterArgs);
        if (fileName == null || fileName.isEmpty()) {
            scale = scale / 2.0f;
        }
        int result = mVEEditor.setInfoStickerScale(stickerIndex, scale);
        if (result < 0) {
            return result;
        }
        result = mVEEditor.setInfoStickerTime(stickerIndex, (int) beginTime, (int) duration);
        if (result < 0) {
            return result;
        }
        result = mVEEditor.setInfoStickerPosition(stickerIndex, centerX, centerY);
        if (result < 0) {
            return result;
        }
        result = mVEEditor.setInfoStickerRotation(stickerIndex, -angle);
        if (result < 0) {
            return result;
        }
        mVEEditor.setInfoStickerFlip(stickerIndex, hFlip, vFlip);
        if (offset > 0) {
            mVEEditor.setFilterInTimeOffset(stickerIndex, (int) offset);
        }
        if (layer > 0) {
            result = mVEEditor.setInfoStickerLayer(stickerIndex, layer);
            if (result < 0) {
                return result;
            }
        }
        return stickerIndex;
    }

    /**
     * Sets layer (only when positive), time, position and flip, then a synchronous scale and the
     * negated rotation, stopping at the first negative result. The offset result is not checked.
     * Returns the sticker index.
     */
    public int addTextSticker(String id, String label, long layer, long beginTime, long duration,
                              float positionX, float positionY, boolean hFlip, boolean vFlip, float inputSize, float angle, long offset) {
        LogUtil.d(TAG, "addTextSticker: " + label + " " + beginTime + " " + duration);
        if (isVENotInit()) return -23;
        int stickerIndex = mVEEditor.addTextSticker(label);
        if (stickerIndex < 0) {
            return stickerIndex;
        }
        indexMapper.addSegment(id, stickerIndex);
        FilterArgs filterArgs = new FilterArgs(id, "text_sticker", KeyframeType.TEXT);
        mFilterIndexMap.put(getFilterIndexMapKey(TYPE_STICKER, "text_sticker", stickerIndex), stickerIndex);
        mFilterIndexSegmentMap.put(String.valueOf(stickerIndex), filterArgs);

        int result = 0;
        if (layer > 0) {
            result = mVEEditor.setInfoStickerLayer(stickerIndex, (int) layer);
            if (result < 0) {
                return result;
            }
        }

        result = mVEEditor.setInfoStickerTime(stickerIndex, (int) beginTime, (int) duration);
        if (result < 0) {
            return result;
        }
        result = mVEEditor.setInfoStickerPosition(stickerIndex, (float) positionX, (float) positionY);
        if (result < 0) {
            return result;
        }
        result = mVEEditor.setInfoStickerFlip(stickerIndex, hFlip, vFlip);
        if (result < 0) {
            return result;
        }
        // The scale call returns a float. A negative value is floored to an int error code, for
        // example -20.0 gives -20 and -0.5 gives -1.
        float retScale = mVEEditor.setInfoStickerScaleSync(stickerIndex, inputSize);
        if (retScale < 0) {
            return (int) Math.floor(retScale);
        }
        result = mVEEditor.setInfoStickerRotation(stickerIndex, -angle);
        if (result < 0) {
            return result;
        }
        if (offset > 0) {
            mVEEditor.setFilterInTimeOffset(stickerIndex, (int) offset);
        }
        return stickerIndex;
    }

    /**
     * Sets the sticker's in or out animation over the given time span.
     */
    public int setStickerAnimation(String id, String animName, String resPath, boolean isInAnimation, long startTime, long endTime) {
        LogUtil.d(TAG, "setStickerAnimation: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.e(TAG, "setStickerAnimation: index error");
            return -20;
        }
        return mVEEditor.setStickerAnimation(index, isInAnimation, animName, (int) startTime, resPath, (int) endTime);
    }

    /**
     * Parses the keyframe JSON with the Gson instance that has KeyframeDeserializer registered,
     * then lets KeyframeProxy apply it. Parse or proxy failures propagate as Throwable.
     */
    public int setKeyframe(String segmentId, long time, String keyframe) throws Throwable {
        if (isVENotInit()) return -23;
        Keyframe valueKeyframe = gson.fromJson(keyframe, Keyframe.class);
        return keyframeProxy.setKeyframe(segmentId, time, valueKeyframe);
    }

    /**
     * Keyframe set on one named filter of the segment, identified by filterType and keyframeId.
     */
    public int setKeyframe(String segmentId, String keyframeId, String filterType, long time, String keyframe) throws Throwable {
        if (isVENotInit()) return -23;
        Keyframe valueKeyframe = gson.fromJson(keyframe, Keyframe.class);
        return keyframeProxy.setKeyframe(segmentId, keyframeId, time, filterType, valueKeyframe);
    }

    /**
     * The default value handed to the proxy is 0 for "audio volume filter" and -1 for every other
     * type. A null filterType throws here.
     */
    public int removeKeyframe(String segmentId, int keyframeType, int time, String filterType) {
        if (isVENotInit()) return -23;
        int defaultVal = -1;
        if (filterType.equals("audio volume filter")) {
            defaultVal = 0;
        }
        return keyframeProxy.removeKeyframe(segmentId, keyframeType, time, filterType, defaultVal);
    }

    /**
     * The path "filterType&keyframeId" has the same form as the filter keys built by
     * addAmazingFilter.
     */
    public int removeKeyframe(String segmentId, String keyframeId, int keyframeType, int time, String filterType) {
        if (isVENotInit()) return -23;
        String path = filterType + "&" + keyframeId;
        return keyframeProxy.removeKeyframe(segmentId, keyframeType, time, path, -1);
    }

    /**
     * Removes the segment's video keyframe at the given time through KeyframeProxy.
     */
    public int removeVideoKeyframe(String segmentId, int time) {
        if (isVENotInit()) return -23;
        return keyframeProxy.removeVideoKeyframe(segmentId, time);
    }

    /**
     * Attaches metadata to the editor.
     */
    public int addMetadata(String id, String metadata) {
        return mVEEditor.addMetadata(id, metadata);
    }


    /**
     * Uses engine type 0 and duration type 0.
     */
    public int addAmazingFilterNotType(String segmentId, String filterType, String path, String extra, String filterId, int zorderIndex, long startTime, long duration) {
        return addAmazingFilter(filterType, 0, segmentId, path, extra, filterId, zorderIndex, startTime, duration, 0);
    }
    /**
     * The keyframe type comes from the filter type: "global_color_filter" gives FILTER, AdjustType
     * types give ADJUST and anything else NONE. filterId is the segment id in FilterArgs and the
     * cache key ends in "&filterType&filterId", so each id keeps its own engine filter per track.
     * An index of 0 or less is reported as -1.
     */
    public int addAmazingFilter(String filterType, int type, String segmentId, String path, String extra, String filterId,
            int zorderIndex, long startTime, long duration, int filterDurationType) {
        LogUtil.d(TAG, "addAmazingFilter: " + segmentId
                + " " + filterType
                + " " + path
                + " " + extra
                + " " + filterId
                + " " + zorderIndex
                + " " + startTime
                + " " + duration
                + " " + type);
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "addAmazingFilter: index error");
            return -20;
        }
        VEAmazingFilterParam param = new VEAmazingFilterParam();
        param.path = path;
        param.order = zorderIndex;
        param.param = extra;
        param.amazingEngineType = type;
        param.filterDurationType = filterDurationType;
        String filterKey = filterType + "&" + filterId;
        KeyframeType keyframeType = KeyframeType.NONE;
        if ("global_color_filter".equals(filterType)) {
            keyframeType = KeyframeType.FILTER;
        } else if (AdjustType.INSTANCE.isAdjustType(filterType)){
            keyframeType = KeyframeType.ADJUST;
        }
        FilterArgs filterArgs = new FilterArgs(filterId, filterKey, keyframeType);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, param, filterArgs, startTime, duration);
        if (filterIndex <= 0) {
            return -1;
        }
        return mVEEditor.updateTrackFilterParam(filterIndex, param);
    }

    /**
     * For each known segment, removes every cached video key containing "filterType&filterId" on
     * that track and collects their engine indices. It then deletes them all in one engine call.
     * Unknown segments are skipped. If nothing matched it returns 0. The reverse map is left
     * unchanged.
     */
    public int deleteAmazingFilter(String[] segmentIds, String filterId, String filterType) {
        LogUtil.d(TAG, "deleteAmazingFilter: ");
        if (isVENotInit()) return -23;
        ArrayList<Integer> removeIds = new ArrayList<>();
        for (String segmentId : segmentIds) {
            int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
            if (trackIndex == -11011) {
                LogUtil.e(TAG, "deleteAmazingFilter: index error");
                continue;
            }
            String filterIndexMapKey = getFilterIndexMapKey(TYPE_VIDEO, filterType + "&" + filterId, trackIndex);
            Iterator<String> it = mFilterIndexMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (key.contains(filterIndexMapKey)) {
                    removeIds.add(mFilterIndexMap.get(key));
                    it.remove();
                }
            }
        }
        if (removeIds.isEmpty()) {
            LogUtil.w(TAG, "deleteAmazingFilter: not removeIds");
            return 0;
        }
        int[] filterIndexArray = new int[removeIds.size()];
        for (int i = 0; i < removeIds.size(); i++) {
            filterIndexArray[i] = removeIds.get(i);
        }
        return mVEEditor.deleteFilters(filterIndexArray);
    }

    /**
     * Same removal on one segment's track, over several filter types that share one filterId. An
     * unknown segment returns -20 and no matches return 0.
     */
    public int deleteAmazingFilter(String segmentId, String filterId, String[] filterTypes) {
        LogUtil.d(TAG, "deleteGlobalAdjust: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "deleteGlobalAdjust: segment id not found " + segmentId);
            return -20;
        }
        ArrayList<Integer> removeIds = new ArrayList<>();
        for (String filterType : filterTypes) {
            String filterIndexMapKey = getFilterIndexMapKey(TYPE_VIDEO, filterType + "&" + filterId, trackIndex);
            Iterator<String> it = mFilterIndexMap.keySet().iterator();

            while (it.hasNext()) {
                String key = it.next();
                if (key.contains(filterIndexMapKey)) {
                    removeIds.add(mFilterIndexMap.get(key));
                    it.remove();
                }
            }
        }

        if (removeIds.isEmpty()) {
            LogUtil.w(TAG, "deleteGlobalAdjust: remove ids");
            return 0;
        }

        int[] filterIndexArray = new int[removeIds.size()];
        for (int i = 0; i < removeIds.size(); i++) {
            filterIndexArray[i] = removeIds.get(i);
        }
        return mVEEditor.deleteFilters(filterIndexArray);
    }

    /**
     * Updates start and end for each listed type on the segment's track. Missing cache entries are
     * logged and skipped, and the engine results are ignored, so after the id check the result is
     * 0.
     */
    public int updateAmazingAdjustTime(String segmentId, String filterId, String[] filterIds, int startTime, int endTime) {
        LogUtil.d(TAG, "updateAmazingAdjustTime: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(segmentId);
        if (index == -11011) {
            LogUtil.e(TAG, "updateAmazingAdjustTime: index error");
            return -20;
        }
        for (String type : filterIds) {
            String key = getFilterIndexMapKey(TYPE_VIDEO, type + "&" + filterId, index);
            Integer idx = mFilterIndexMap.get(key);
            if (idx != null) {
                mVEEditor.updateTrackFilterTime(idx, startTime, endTime);
            } else {
                LogUtil.e(TAG, "updateAmazingAdjustTime: index null " + key);
            }
        }
        return 0;
    }

    /**
     * The path argument is used as the segment id. The voice name must be in the VEVoiceEffectData
     * map, otherwise the method returns -19. The effect JSON is parsed into a VEAudioEffectBean,
     * and a null result or the caught parse exception returns -24. changeType picks both the cache
     * prefix and the clip: clip 0 for audio, the segment's clip otherwise.
     */
    public int changeVoice(String path, String name, int changeType) {
        LogUtil.d(TAG, "changeVoice: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(path);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "changeVoice: index error");
            return -20;
        }
        if (TextUtils.isEmpty(name)) {
            return -19;
        }
        VEVoiceEffectData voiceEffect = VEVoiceEffectData.INSTANCE;
        String effectJSON = voiceEffect.getAUDIO_EFFECT_MAP().get(name);
        if (effectJSON == null) {
            return -19;
        }
        try {
            VEAudioEffectBean audioEffect = gson.fromJson(effectJSON, VEAudioEffectBean.class);
            if (audioEffect == null) {
                return -24;
            }
            VEAudioEffectFilterParam param = new VEAudioEffectFilterParam();
            param.audioEffectBean = audioEffect;
            FilterArgs filterArgs = new FilterArgs(path, "audio effect", KeyframeType.NONE);
            int filterIndex = getFilterIndex(changeType, trackIndex, filterArgs, param);
            int targetIndex = (changeType == TYPE_AUDIO) ? AUDIO_CLIP_INDEX : indexMapper.getVideoSegmentClipIndex(path);
            return mVEEditor.updateTrackClipFilter(targetIndex, filterIndex, param);
        } catch (u e) {
            return -24;
        }
    }

    /**
     * Frame extraction is delegated to the engine, and results arrive through the listener.
     */
    public int getImages(int[] pts, int width, int height, VEEditor.GET_FRAMES_FLAGS flag, VEListener.VEGetImageListener listener) {
        LogUtil.d(TAG, "getImages: ");
        if (isVENotInit()) return -23;
        return mVEEditor.getImages(pts, width, height, flag, listener);
    }

    /**
     * Audio tracks use clip 0 and keyframe type AUDIO, and other tracks use the segment's clip and
     * VIDEO. The "audio volume filter" type is the one the keyframe listener treats as audio.
     */
    public int adjustVolume(String segmentId, int trackType, float volume) {
        LogUtil.d(TAG, "adjustVolume: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "adjustVolume: index error");
            return -20;
        }
        VEAudioVolumeFilterParam param = new VEAudioVolumeFilterParam();
        param.volume = volume;
        int clipIndex;
        KeyframeType keyframeType;
        if (trackType == TYPE_AUDIO) {
            clipIndex = AUDIO_CLIP_INDEX;
            keyframeType = KeyframeType.AUDIO;
        } else {
            clipIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
            keyframeType = KeyframeType.VIDEO;
        }
        FilterArgs filterArgs = new FilterArgs(segmentId, "audio volume filter", keyframeType);
        int filterIndex = getFilterIndex(trackType, trackIndex, filterArgs, param);

        return mVEEditor.updateTrackClipFilter(clipIndex, filterIndex, param);
    }

    /**
     * Fade lengths are narrowed to int and applied to clip 0 through one cached "audio fading"
     * filter per track.
     */
    public int addAudioFade(String segmentId, long fadeInDuration, long fadeOutDuration) {
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "addAudioFade: index error");
            return -20;
        }
        LogUtil.d(TAG, "addAudioFade: ");
        VEAudioFadeFilterParam param = new VEAudioFadeFilterParam();
        param.fadeInLength = (int) fadeInDuration;
        param.fadeOutLength = (int) fadeOutDuration;
        FilterArgs filterArgs = new FilterArgs(segmentId, "audio fading", KeyframeType.NONE);
        int filterIndex = getFilterIndex(TYPE_AUDIO, trackIndex, filterArgs, param);

        return mVEEditor.updateTrackClipFilter(AUDIO_CLIP_INDEX, filterIndex, param);
    }

    /**
     * Start 0 and duration -1 for filters that are not time-bounded.
     */
    private int getFilterIndex(int type, int trackIndex, FilterArgs filterArgs, VEBaseFilterParam param) {
        return getFilterIndex(type, trackIndex, param, filterArgs, 0, -1);
    }

    /**
     * Returns the cached engine index for the key when present, and otherwise adds a filter and
     * caches it. The cached index is returned without touching the param, so callers must still
     * push the param themselves. Start and duration count only on first creation. A negative
     * engine result is returned and not cached, so the next call tries again. Negative track
     * indices are clamped to 0.
     */
    private int getFilterIndex(int type, int trackIndex, VEBaseFilterParam param, FilterArgs filterArgs, long startTime, long duration) {
        int clampedTrackIndex = trackIndex;
        if (clampedTrackIndex < 0) {
            clampedTrackIndex = 0;
        }
        String key = getFilterIndexMapKey(type, filterArgs.getFilterType(), clampedTrackIndex);
        Integer filterIndex = mFilterIndexMap.get(key);
        if (filterIndex != null) {
            return filterIndex;
        }
        int videoOrAudioTrackIndex = (type == TYPE_VIDEO) ? 0 : 1;
        filterIndex = mVEEditor.addTrackFilter(videoOrAudioTrackIndex, clampedTrackIndex, param, (int) startTime, (int) duration);
        if (filterIndex >= 0) {
            // Uses the unclamped track index. Main-track video filters have their FilterArgs
            // segment id replaced, so the reverse map stores the shared id.
            if (trackIndex == 0 && filterArgs.getKeyframeType() == KeyframeType.VIDEO) {
                // main track video
                String segmentId = "SEGMENT_ID_VIDEO_MAIN_TRACK";
                filterArgs.setSegmentId(segmentId);
            }
            mFilterIndexMap.put(key, filterIndex);
            mFilterIndexSegmentMap.put(String.valueOf(filterIndex), filterArgs);
            LogUtil.d("getFilterIndex", "put filterIndex:" + filterIndex + ",filterType:" + filterArgs.getFilterType() + ",segmentId:" + filterArgs.getSegmentId());
        }
        return filterIndex;
    }

    /**
     * type selects clip 0 for audio or the segment's clip for video, and is also passed as the
     * engine track type.
     */
    public int setClipReservePitch(String id, int type, boolean isReserve) {
        LogUtil.d(TAG, "setClipReservePitch: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex;
        if (type == TYPE_AUDIO) {
            videoIndex = AUDIO_CLIP_INDEX;
        } else {
            videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        }

        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.e(TAG, "setClipReservePitch: index error");
            return -20;
        }
        return mVEEditor.setClipReservePitch(type, trackIndex, videoIndex, isReserve);
    }

    public int setInfoStickerCallSync(boolean sync) {
        LogUtil.d(TAG, "setInfoStickerCallSync: " + sync);
        return mVEEditor.setInfoStickerCallSync(sync);
    }

    public int setEditorUsageType(String scene) {
        LogUtil.d(TAG, "setEditorUsageType: ");
        mVEEditor.setEditorUsageType(scene);
        return 0;
    }

    /**
     * Pauses playback and builds encode settings. Audio-only output uses fps 1, no hardware
     * encoder, and 16 kHz mono AAC audio. CRF 15 is set only without hardware encoding, and the
     * resolution only when width and height are both non-zero. A blank audio path becomes null.
     * The callbacks clear the compile listener after done or error. Returns 0 when compile starts
     * and -1 otherwise.
     */
    public int compile(String path, VideoCompileParam compileParam, CompileListener compileListener) {
        LogUtil.d(TAG, "compile: ");
        if (isVENotInit()) return -23;
        mVEEditor.pause();
        mVEEditor.setCompileListener(null, asyncHandlerThread.getLooper());
        VEVideoEncodeSettings.Builder videoBuilder = new VEVideoEncodeSettings.Builder(2)
                .setFps(compileParam.getIsAudioOnly() ? 1 : (int) compileParam.getFps())
                .setBps((int) compileParam.getBps())
                .setSupportHwEnc(compileParam.getSupportHwEncoder() && !compileParam.getIsAudioOnly())
                .setGopSize((int) compileParam.getGopSize())
                .setResizeMode(4);
        if (!compileParam.getSupportHwEncoder()) {
            videoBuilder.setSWCRF(15);
        }
        if (compileParam.getWidth() != 0 && compileParam.getHeight() != 0) {
            videoBuilder.setVideoRes((int) compileParam.getWidth(), (int) compileParam.getHeight());
        }
        VEListener.VEEditorCompileListener listener = new VEListener.VEEditorCompileListener() {
            @Override
            public void onCompileError(int type, int ext, float f, String msg) {
                LogUtil.d(TAG, "onCompileError: error=" + type + ", ext=" + ext + ", f=" + f + ", msg=" + msg);
                if (compileListener != null) {
                    compileListener.onCompileError(type, ext, f, msg);
                }
                mVEEditor.setCompileListener(null, asyncHandlerThread.getLooper());
            }

            @Override
            public void onCompileDone() {
                LogUtil.d(TAG, "onCompileDone");
                if (compileListener != null) {
                    compileListener.onCompileDone();
                }
                mVEEditor.setCompileListener(null, asyncHandlerThread.getLooper());
            }

            @Override
            public void onCompileProgress(float progress) {
                if (compileListener != null) {
                    compileListener.onCompileProgress(progress);
                }
            }
        };

        String bgmPath = compileParam.getAudioFilePath();
        if (bgmPath.trim().isEmpty()) {
            bgmPath = null;
        }
        boolean success;
        if (compileParam.getIsAudioOnly()) {
            VEAudioEncodeSettings audioEncodeSettings = new VEAudioEncodeSettings.Builder()
                    .setSampleRate(16000)
                    .setChannelCount(1)
                    .setCodec(VEAudioEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_AAC)
                    .Build();
            success = mVEEditor.compile(path, bgmPath, videoBuilder.build(), audioEncodeSettings, listener);
        } else {
            success = mVEEditor.compile(path, bgmPath, videoBuilder.build(), listener);
        }
        if (!success) {
            mVEEditor.setCompileListener(null, asyncHandlerThread.getLooper());
        }
        return (!success) ? -1 : 0;
    }

    /**
     * Turns the unrotated box into a size: pos[0] = right - left and pos[1] = top - bottom, with
     * the rest zeroed. Example: [-0.5, -0.2, 0.5, 0.4] gives [1.0, 0.6, 0, 0]. The array of four
     * is returned. Errors, a short array or no init give {0, 0}.
     */
    public float[] getInfoStickerSize(String segmentId) {
        LogUtil.d(TAG, "getInfoStickerSize: ");
        if (isVENotInit()) {
            return new float[]{0.0f, 0.0f};
        }
        int index = indexMapper.getSegmentTrackIndex(segmentId);
        if (index == -11011) {
            LogUtil.e(TAG, "getInfoStickerSize: index error");
            return new float[]{0.0f, 0.0f};
        }
        float[] pos;
        try {
            pos = mVEEditor.getInfoStickerBoundingBoxWithoutRotate(index);
            if (pos != null && pos.length >= 4) {
                /* format:
                 pos[0]: left
                 pos[1]: bottom
                 pos[2]: right
                 pos[3]: top
                 */
                // changed to width and height
                pos[0] = (pos[2] - pos[0]);
                pos[1] = (pos[3] - pos[1]);
                pos[2] = 0;
                pos[3] = 0;
                return pos;
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "getInfoStickerSize error " + e);
            return new float[]{0.0f, 0.0f};
        }
        return new float[]{0.0f, 0.0f};
    }

    /**
     * Fills rectF with the box mapped from [-1, 1] to [0, 1] with y flipped. Example: pos [-0.5,
     * -0.2, 0.5, 0.4] gives left 0.25, bottom 0.6, right 0.75, top 0.3. Any NaN or infinite value
     * rejects the result. Returns false on failure, and rectF is changed only on success.
     */
    public boolean getInfoStickerBoundingBox(String segmentId, RectF rectF) {
        LogUtil.d(TAG, "getInfoStickerBoundingBox: ");
        if (isVENotInit()) return false;
        int index = indexMapper.getSegmentTrackIndex(segmentId);
        if (index == -11011) {
            LogUtil.e(TAG, "getInfoStickerBoundingBox segmentId not found " + segmentId);
            return false;
        }
        float[] pos;
        try {
            pos = mVEEditor.getInfoStickerBoundingBoxWithoutRotate(index);
            if (pos != null && pos.length > 0) {
                for (float value : pos) {
                    if (Float.isNaN(value) || Float.isInfinite(value)) {
                        LogUtil.e(TAG, "getInfoStickerBoundingBox: result float error");
                        return false;
                    }
                }
                // coordinate conversion from [-1, 1] to [0, 1]
                rectF.left = (pos[0] + 1) / 2f;
                rectF.bottom = (1 - pos[1]) / 2f;
                rectF.right = (pos[2] + 1) / 2f;
                rectF.top = (1 - pos[3]) / 2f;
                return true;
            }
            return false;
        } catch (Throwable t) {
            LogUtil.e(TAG, "getInfoStickerBoundingBox index:" + index + "cause error: " + t.getMessage());
            return false;
        }
    }

    /**
     * The engine writes the center into centerPoint. The result is true only when the engine
     * returns 0.
     */
    public boolean getInfoStickerPosition(String segmentId, float[] centerPoint) {
        LogUtil.d(TAG, "getInfoStickerPosition: ");
        if (isVENotInit()) return false;

        int index = indexMapper.getSegmentTrackIndex(segmentId);
        if (index == -11011) {
            LogUtil.d(TAG, "getInfoStickerPosition: index error");
            return false;
        }

        try {
            return mVEEditor.getInfoStickerPosition(index, centerPoint) == 0;
        } catch (Throwable t) {
            LogUtil.e(TAG, "getInfoStickerPosition: " + index + " cause error: " + t.getMessage());
            return false;
        }
    }

    /**
     * When playback has completed, invalidate seeks back to the current position first. The text
     * is then updated, and the current frame is refreshed only when refresh is true.
     */
    public int updateTextSticker(String id, String value, boolean refresh) {
        LogUtil.d(TAG, "updateTextSticker: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.d(TAG, "updateTextSticker: index error");
            return -20;
        }
        if (mVEEditor.getState() == VEEditor.VEState.COMPLETED) {
            invalidate();
        }
        int ret = mVEEditor.updateTextSticker(index, value);
        if (refresh) {
            mVEEditor.refreshCurrentFrame();
        }
        return ret;
    }

    /**
     * The id mapping is removed before the engine call, so it is gone even if the engine removal
     * fails.
     */
    public int deleteInfoSticker(String id) {
        LogUtil.d(TAG, "deleteInfoSticker: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.d(TAG, "getInfoStickerPosition: index error");
            return -20;
        }
        indexMapper.removeSegment(id);
        return mVEEditor.removeInfoSticker(index);
    }

    /**
     * Re-seeks to the current position with the last-seek mode and no autoplay, so the editor ends
     * up paused. Not guarded by init.
     */
    public void invalidate() {
        LogUtil.d(TAG, "invalidate: ");
        int progress = mVEEditor.getCurPosition();
        seekDone(progress, false);
    }

    public int dp2px(float value) {
        LogUtil.d(TAG, "dp2px: ");
        return SizeUtil.INSTANCE.dp2px(value);
    }

    /**
     * Clears the status listener, destroys the editor through editorProxy and quits the async
     * thread. The adapter is not meant to be used afterwards.
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy: ");
        mTemplatePlayerStatusListener = null;
        editorProxy.destroy();
        asyncHandlerThread.quitSafely();
    }

    public int refreshCurrentFrame() {
        LogUtil.d(TAG, "refreshCurrentFrame");
        return mVEEditor.refreshCurrentFrame();
    }

    /**
     * Refresh with the engine's forced refresh mode.
     */
    public int forceRefreshCurrentFrame() {
        LogUtil.d(TAG, "forceRefreshCurrentFrame");
        int mode = VEEditor.SEEK_MODE.EDITOR_REFRESH_MODE_FOECE.getValue();
        return mVEEditor.refreshCurrentFrameWithMode(mode);
    }

    public int cancelGetVideoFrames() {
        LogUtil.d(TAG, "cancelGetVideoFrames: ");
        return mVEEditor.cancelGetVideoFrames();
    }

    /**
     * Converts the engine's initial size to Size.
     */
    public Size getInitSize() {
        VESize size = mVEEditor.getInitSize();
        LogUtil.d(TAG, "getInitSize: " + size.width + " " + size.height);
        return new Size(size.width, size.height);
    }

    public int setMiniCanvasDuration(int duration, boolean isVideo) {
        LogUtil.d(TAG, "setMiniCanvasDuration: " + duration + isVideo);
        return mVEEditor.setCanvasMinDuration(duration, isVideo);
    }

    /**
     * The end arguments are lengths: the source runs originStart..originStart+originEnd and the
     * timeline cutStart..cutStart+cutEnd. For example, 1000, 3000, 0, 1500 maps 1000..4000 onto
     * 0..1500. The pitch setting is applied on clip 0 only when the two lengths differ.
     */
    public int updateAudioTrack(String segmentId, int originStart, int originEnd, int cutStart, int cutEnd, boolean reverypitch) {
        LogUtil.d(TAG, "updateAudioTrack: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        if (trackIndex == -11011) {
            LogUtil.d(TAG, "updateAudioTrack: index error");
            return -20;
        }
        int ret = mVEEditor.updateAudioTrack(trackIndex,
                originStart, originStart + originEnd,
                cutStart, cutStart + cutEnd,
                false, true);
        if (ret < 0) {
            return ret;
        }
        if (originEnd != cutEnd) {
            mVEEditor.setClipReservePitch(1, trackIndex,
                    0, reverypitch);
        }
        return ret;
    }

    /**
     * Uses the index the mapper holds for id as the filter index when updating time. Not guarded
     * by init.
     */
    public int updateEffectTime(String id, int time, int duration) {
        LogUtil.d(TAG, "updateEffectTime: ");
        int segmentIndex = indexMapper.getSegmentTrackIndex(id);
        if (segmentIndex == -11011) {
            LogUtil.d(TAG, "updateEffectTime: index error");
            return -20;
        }
        return mVEEditor.updateTrackFilterTime(segmentIndex, time, duration);
    }

    /**
     * Returns null before init or for an unknown segment.
     */
    public Bitmap getCurrDecodeImage(String id) {
        LogUtil.d(TAG, "getCurrDecodeImage: ");
        if (isVENotInit()) return null;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.d(TAG, "getCurrDecodeImage: index error");
            return null;
        }
        return mVEEditor.getCurrDecodeImage(trackIndex, clipIndex);
    }

    /**
     * The mapping is removed first, then the engine track is deleted and that track's cached audio
     * filter keys are cleared.
     */
    public int deleteAudioTrack(String id) {
        LogUtil.d(TAG, "deleteAudioTrack: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        if (trackIndex == -11011) {
            LogUtil.e(TAG, "deleteAudioTrack: index null" + id);
            return -20;
        }
        indexMapper.removeSegment(id);
        int ret = mVEEditor.deleteAudioTrack(trackIndex, true);
        removeFilterIndex(TYPE_AUDIO, trackIndex);
        return ret;
    }

    /**
     * Caller-built canvas param applied through one cached "color_canvas" filter per track. Not
     * guarded by init.
     */
    public int setCanvasBackground(String segmentId, VECanvasFilterParam param) {
        LogUtil.d(TAG, "setCanvasBackground: ");
        int trackIndex = indexMapper.getSegmentTrackIndex(segmentId);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.d(TAG, "setCanvasBackground: index error");
            return -20;
        }
        FilterArgs filterArgs = new FilterArgs(segmentId, "color_canvas", KeyframeType.VIDEO);
        int filterIndex = getFilterIndex(TYPE_VIDEO, trackIndex, filterArgs, param);
        return mVEEditor.updateTrackClipFilter(clipIndex, filterIndex, param);
    }

    /**
     * Each found id's mapper index is collected as a filter index and its mapping removed. The
     * array is then trimmed to the found count before the single delete call. Example: [a,
     * missing, b] sends the two indices of a and b.
     */
    public int deleteEffect(String[] ids) {
        LogUtil.d(TAG, "deleteEffect: ");
        if (isVENotInit()) return -23;
        // Unknown ids are skipped, so only registered filters are sent for deletion.
        if (ids.length <= 0) {
            LogUtil.w(TAG, "deleteEffect: segment id null");
            return 0;
        }
        int[] filterIds = new int[ids.length];
        int count = 0;
        for (int i = 0; i < ids.length; i++) {
            int filterId = indexMapper.getSegmentTrackIndex(ids[i]);
            if (filterId == -11011) {
                LogUtil.e(TAG, "deleteEffect: segment not found " + ids[i]);
                continue;
            }
            filterIds[count++] = filterId;
            indexMapper.removeSegment(ids[i]);
        }
        return mVEEditor.deleteFilters(Arrays.copyOf(filterIds, count));
    }

    /**
     * Stops the sticker animation preview. play also calls this before starting.
     */
    public int stopStickerAnimationPreview() {
        LogUtil.d(TAG, "stopStickerAnimationPreview: ");
        return mVEEditor.stopStickerAnimationPreview();
    }

    /**
     * Stops the editor and prepares it again so preview can resume.
     */
    public void cancelCompile() {
        LogUtil.d(TAG, "cancelCompile: ");
        if (isVENotInit()) return;
        mVEEditor.stop();
        prepare();
    }

    /**
     * Engine's current output resolution, logged and returned as Size.
     */
    public Size getCanvasSize() {
        VESize size = mVEEditor.getVideoResolution();
        LogUtil.d(TAG, "getCanvasSize: " + size.width + " " + size.height);
        return new Size(size.width, size.height);
    }


    /**
     * Falls back to the engine resolution while the surface-derived size is unset or has a zero
     * side.
     */
    public Size getConfigCanvasSize() {
        LogUtil.d(TAG, "getConfigCanvasSize: " + configCanvasSize.width + " " + configCanvasSize.height);
        if (configCanvasSize.width == 0 || configCanvasSize.height == 0) {
            return getCanvasSize();
        }
        return configCanvasSize;
    }

    /**
     * Updates the clip's source, then its trim and speed. Only the timeline update's result is
     * returned.
     */
    public int replaceVideoIndex(String id, String replacePath, int start, int end, float speed) {
        LogUtil.d(TAG, "replaceVideoIndex: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int videoIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || videoIndex == -11011) {
            LogUtil.d(TAG, "replaceVideoIndex: index error");
            return -20;
        }
        VEClipSourceParam clipParam = new VEClipSourceParam();
        clipParam.clipFilePath = replacePath;
        clipParam.sourceType = 0;
        VEClipTimelineParam timelineParam = new VEClipTimelineParam();
        timelineParam.trimIn = start;
        timelineParam.trimOut = end;
        timelineParam.speed = speed;
        mVEEditor.updateClipSourceParam(0,
                trackIndex, new int[]{videoIndex}, new VEClipSourceParam[]{clipParam});
        return mVEEditor.updateClipsTimelineParam(0,
                trackIndex, new int[]{videoIndex}, new VEClipTimelineParam[]{timelineParam});
    }

    /**
     * Inserts one clip per id at consecutive positions, starting at the main track's size (append)
     * or at the clip index of segmentId. For example, a start of 2 and three ids insert at 2, 3
     * and 4. paths, trims and trime are read in parallel with segmentIds. Only successful inserts
     * are mapped, and the last insert's result is returned.
     */
    public int addVideo(String[] segmentIds, String segmentId, String[] paths, int[] trims, int[] trime) {
        LogUtil.d(TAG, "addVideo: ");
        if (isVENotInit()) return -23;

        int startIndex;
        if (segmentId == null) {
            startIndex = indexMapper.getMainSegmentSize();
        } else {
            startIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
            if (startIndex == -11011) {
                LogUtil.d(TAG, "addVideo: start index error");
                return -20;
            }
        }
        int ret = 0;
        for (int i = 0; i < segmentIds.length; i++) {
            VEClipSourceParam clipSourceParam = new VEClipSourceParam();
            VEClipTimelineParam clipTimelineParam = new VEClipTimelineParam();
            clipSourceParam.clipFilePath = paths[i];
            clipSourceParam.sourceType = 0;
            clipTimelineParam.trimIn = trims[i];
            clipTimelineParam.trimOut = trime[i];
            int addIndex = startIndex + i;
            ret = mVEEditor.insertClip(0, addIndex,
                    clipSourceParam, clipTimelineParam);
            if (ret >= 0) {
                indexMapper.addSegment(segmentIds[i], VIDEO_TRACK_INDEX);
                indexMapper.addMainSegmentClipIndex(segmentIds[i], addIndex);
            }
        }
        return ret;
    }

    /**
     * Appends at the main track's current size. Returns -1 on failure and otherwise maps the id
     * and returns the engine result.
     */
    public int addVideoAtLast(String id, String path, int trimIn, int trimOut) {
        LogUtil.d(TAG, "addVideoAtLast: ");
        if (isVENotInit()) return -23;
        int addIndex = indexMapper.getMainSegmentSize();
        VEClipSourceParam clipSourceParam = new VEClipSourceParam();
        VEClipTimelineParam clipTimelineParam = new VEClipTimelineParam();
        clipSourceParam.clipFilePath = path;
        clipSourceParam.sourceType = 0;
        clipTimelineParam.trimIn = trimIn;
        clipTimelineParam.trimOut = trimOut;
        int ret = mVEEditor.insertClip(0, addIndex,
                clipSourceParam, clipTimelineParam);
        if (ret < 0) {
            LogUtil.d(TAG, "addVideoAtLast: add error " + ret);
            return -1;
        }
        indexMapper.addSegment(id, VIDEO_TRACK_INDEX);
        indexMapper.addMainSegmentClipIndex(id, addIndex);
        return ret;
    }

    /**
     * Replaces the clip's source with a generated clip of the given size (source type 1) and
     * resets its transform with alpha 1, no rotation and no mirror. The position is saved first
     * and, when seek is true, re-seeked without autoplay. Returns 0 once the clip is found,
     * whatever the engine results.
     */
    public int updateVideoSize(String segmentId, int clipWidth, int clipHeight, float scale, float dx, float dy, boolean seek) {
        LogUtil.d(TAG, "updateVideoSize: " + "w " + clipWidth + " h " + clipHeight + " scale " + scale + " transX " + dx + " transY " + dy);
        if (isVENotInit()) return -23;
        int clipIndex = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (clipIndex == -11011) {
            LogUtil.e(TAG, "updateVideoSize: index error");
            return -20;
        }
        VEClipSourceParam clipSourceParam = new VEClipSourceParam();
        clipSourceParam.sourceType = 1;
        clipSourceParam.clipWidth = clipWidth;
        clipSourceParam.clipHeight = clipHeight;
        clipSourceParam.clipColorValue = -16777216;
        int pts = mVEEditor.getCurPosition();
        mVEEditor.updateClipSourceParam(0,
                new int[]{clipIndex}, new VEClipSourceParam[]{clipSourceParam});
        updateVideoTransform(segmentId, 1.0f, scale, 0.0f, dx, dy, false, "");
        if (seek) {
            seekDone(pts, false);
        }
        return 0;
    }

    /**
     * Inserts a clip with source type 2 at copySegment's position, using only the first element of
     * each array. segmentId is then mapped to that position and copySegment to the next one.
     * Returns the insert result.
     */
    public int copyVideo(String segmentId, String copySegment, String[] copyPaths, int[] copyStart, int[] copyEnd) {
        LogUtil.d(TAG, "copyVideo: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getVideoSegmentClipIndex(copySegment);
        if (index == -11011) {
            LogUtil.e(TAG, "copyVideo: segment not found " + copySegment);
            return -20;
        }
        VEClipSourceParam clipSourceParam = new VEClipSourceParam();
        clipSourceParam.clipFilePath = copyPaths[0];
        clipSourceParam.sourceType = 2;

        VEClipTimelineParam clipTimelineParam = new VEClipTimelineParam();
        clipTimelineParam.trimIn = copyStart[0];
        clipTimelineParam.trimOut = copyEnd[0];

        int ret = mVEEditor.insertClip(0, index,
                clipSourceParam, clipTimelineParam);
        if (ret < 0) {
            LogUtil.e(TAG, "copyVideo, error, ret " + ret);
            return ret;
        }
        indexMapper.removeSegment(segmentId);
        indexMapper.addMainSegmentClipIndex(segmentId, index);
        indexMapper.addMainSegmentClipIndex(copySegment, index + 1);
        return ret;
    }

    /**
     * Removes the id mapping, then deletes the clip at its former index.
     */
    public int removeVideo(String segmentId) {
        LogUtil.d(TAG, "removeVideo: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getVideoSegmentClipIndex(segmentId);
        if (index == -11011) {
            LogUtil.e(TAG, "removeVideo: seg id not found " + segmentId);
            return -20;
        }
        indexMapper.removeSegment(segmentId);
        return mVEEditor.deleteClip(0, index);
    }

    /**
     * Reorders the engine scene. The mapper's main-segment order is updated only when the engine
     * accepts the new order.
     */
    public int updateVideoOrder(String[] ids, int[] orders) {
        LogUtil.d(TAG, "updateVideoOrder: ");
        if (isVENotInit()) return -23;
        VETimelineParams veTimelineParams = new VETimelineParams(ids);
        veTimelineParams.videoFileIndex = orders;
        int result = mVEEditor.updateSceneFileOrder(veTimelineParams);
        if (result >= 0) {
            indexMapper.updateMainSegmentOrder(orders);
        }
        return result;
    }

    public void setDisplayState(float centerX, float centerY, float scale, int rotation, int clipIndex) {
        LogUtil.d(TAG, "setDisplayState: " + centerX + " " + centerY + " " + scale + " " + rotation + " " + clipIndex);
        if (isVENotInit()) return;
        mVEEditor.setDisplayState(centerX, centerY, scale, rotation, clipIndex);
    }

    /**
     * Same as the other overload, with a track index passed to the engine.
     */
    public void setDisplayState(float centerX, float centerY, float scale, int rotation, int clipIndex, int trackIndex) {
        LogUtil.d(TAG, "setDisplayState: " + centerX + " " + centerY + " " + scale + " " + rotation + " " + clipIndex + " flag " + trackIndex);
        if (isVENotInit()) return;
        mVEEditor.setDisplayState(centerX, centerY, scale, rotation, clipIndex, trackIndex);
    }

    /**
     * Pushes a canvas param holding only width and height. The current frame is redrawn only when
     * the engine returns 0.
     */
    public int changeCanvas(int width, int height) {
        LogUtil.d(TAG, "changeCanvas: " + width + " " + height);
        if (isVENotInit()) return -23;
        VECanvasFilterParam param = new VECanvasFilterParam();
        param.width = width;
        param.height = height;
        int ret = mVEEditor.updateCanvasResolutionParam(param);
        if (ret == 0) {
            refreshCurrentFrame();
        }
        return ret;
    }

    /**
     * Sets layer (when positive), alpha, time and flip without checking their results, then
     * delegates position, rotation and scale to layoutInfoSticker, whose scale result is returned.
     * A positive layer is therefore set twice.
     */
    public float adjustInfoSticker(String id, float offsetX, float offsetY, float scale, float rotateAngle,
                                   int layer, float alpha, int sec, int useLen, boolean hflip, boolean vflip, boolean refresh) {
        LogUtil.d(TAG, "adjustInfoSticker: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.e(TAG, "adjustInfoSticker: seg id not found " + id);
            return -20;
        }
        if (layer > 0) {
            mVEEditor.setInfoStickerLayer(index, layer);
        }
        mVEEditor.setInfoStickerAlpha(index, alpha);
        mVEEditor.setInfoStickerTime(index, sec, useLen);
        mVEEditor.setInfoStickerFlip(index, hflip, vflip);

        float retScale = layoutInfoSticker(id, offsetX, offsetY, scale, rotateAngle, layer);
        if (refresh) {
            mVEEditor.refreshCurrentFrame();
        }
        return retScale;
    }

    /**
     * Position and negated rotation are applied without checking results. The synchronous scale
     * call's float result is returned.
     */
    public float layoutInfoSticker(String id, float offsetX, float offsetY, float scale, float rotateAngle, int layer) {
        LogUtil.d(TAG, "layoutInfoSticker: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.d(TAG, "layoutInfoSticker: index error");
            return -20;
        }
        if (layer > 0) {
            mVEEditor.setInfoStickerLayer(index, layer);
        }
        mVEEditor.setInfoStickerPosition(index, offsetX, offsetY);
        mVEEditor.setInfoStickerRotation(index, -rotateAngle);
        return mVEEditor.setInfoStickerScaleSync(index, scale);
    }

    /**
     * Applies a scale only; returns the engine result, or -23 or -20.
     */
    public float adjustStickerScale(String id, float scale) {
        LogUtil.d(TAG, "adjustStickerScale: " + scale);
        if (isVENotInit()) return -23;
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.d(TAG, "adjustStickerScale: index error");
            return -20;
        }
        return mVEEditor.setInfoStickerScale(index, scale);
    }

    /**
     * Trim window is start..start+duration. The curve arrays are replaced only when non-null. Like
     * internalAdjustSpeed, the pitch flag is sent inverted. The timeline result is returned.
     */
    public int adjustVideo(String id, int start, int duration, float speed, boolean reverypitch, float[] pointx, float[] pointy) {
        LogUtil.d(TAG, "adjustVideo: ");
        if (isVENotInit()) return -23;
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.d(TAG, "adjustVideo: index error");
            return -20;
        }
        int[] videoIndexArray = new int[]{clipIndex};
        VEClipTimelineParam timelineParam = new VEClipTimelineParam();
        timelineParam.trimIn = start;
        timelineParam.trimOut = start + duration;
        timelineParam.speed = speed;
        if (pointx != null) {
            timelineParam.curveSpeedPointX = pointx;
        }
        if (pointy != null) {
            timelineParam.curveSpeedPointY = pointy;
        }
        VEClipTimelineParam[] videoTimelineParamArray = new VEClipTimelineParam[]{timelineParam};
        int ret = mVEEditor.updateClipsTimelineParam(0,
                trackIndex, videoIndexArray, videoTimelineParamArray);
        mVEEditor.setClipReservePitch(0, trackIndex,
                clipIndex, !reverypitch);
        return ret;
    }

    /**
     * The bitmap is handed to the listener asynchronously through editorProxy. Before init the
     * listener is never called.
     */
    public void getSpecificImage(int width, int height, int timestamp, Function1<Bitmap, Unit> listener) {
        LogUtil.d(TAG, "getSpecificImage: " + width + " " + height + " " + timestamp);
        if (isVENotInit()) return;
        editorProxy.getSpecificImage(width, height, timestamp, listener);
    }

    /**
     * Returns -23 before init. initOrUpdateCanvas calls this itself when autoPrepare is on.
     */
    public int prepare() {
        LogUtil.d(TAG, "prepare");
        if (isVENotInit()) {
            return -23;
        }
        return mVEEditor.prepare();
    }

    /**
     * Wraps the template listener. Passing null removes the engine's first-frame listener.
     */
    public void setFirstFrameListener(TemplatePlayerFirstFrameListener listner) {
        if (listner == null) {
            mVEEditor.setFirstFrameListener(null);
        } else {
            mVEEditor.setFirstFrameListener(new VEListener.VEFirstFrameListener() {
                @Override
                public void onRendered() {
                    listner.onRendered();
                }
            });
        }
    }

    /**
     * Stored and called from the info listener when the seek flush completes.
     */
    public void setSeekCommandFlushedListener(ISeekCommandFlushedListener seekCommandFlushedListener) {
        this.seekCommandFlushedListener = seekCommandFlushedListener;
    }

    public int seekWithFlag(int time, VEEditor.SEEK_MODE seek_mode, VEListener.VEEditorSeekListener listener) {
        LogUtil.d(TAG, "seekWithFlag: ");
        if (isVENotInit()) return -23;
        return mVEEditor.seek(time, seek_mode, listener);
    }

    /**
     * Ongoing-mode seeks for continuous scrubbing. The seekWithSpeed overload also passes error
     * and threshold values.
     */
    public int onGoingSeek(int time) {
        if (isVENotInit()) return -23;
        return mVEEditor.seek(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
    }

    public int onGoingSeek(int time, float segerror, float threshold) {
        if (isVENotInit()) return -23;
        return mVEEditor.seekWithSpeed(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing, segerror, threshold);
    }

    public int seekDone(int time, boolean play) {
        return seekDonePlay(time, play, null);
    }

    /**
     * After the seek finishes, the caller's callback runs first. The adapter then plays only when
     * the result is 0 and autoPlay is true, and pauses otherwise, so a failed seek leaves playback
     * paused.
     */
    public int seekDonePlay(final int time, final boolean autoPlay, final VEListener.VEEditorSeekListener callback) {
        LogUtil.d(TAG, "seekDone: " + time + " auto " + autoPlay);
        if (isVENotInit()) return -23;
        return mVEEditor.seek(time, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.VEEditorSeekListener() {
            @Override
            public void onSeekDone(int result) {
                if (callback != null) {
                    callback.onSeekDone(result);
                }
                if (result == 0 && autoPlay) {
                    play();
                } else {
                    pause();
                }
            }
        });
    }

    /**
     * Clamps the target to the duration, for example 12000 with a 10000 duration seeks to 10000.
     * seekChromas picks the accurate-clear mode instead of the last-seek mode. Playback state is
     * not changed here.
     */
    public int seekDone(int time, boolean seekChromas, VEListener.VEEditorSeekListener listener) {
        LogUtil.d(TAG, "seekDone: " + time + " last " + seekChromas);
        if (isVENotInit()) return -23;
        int dest = time;
        if (dest > getDuration()) {
            dest = getDuration();
        }
        VEEditor.SEEK_MODE mode = seekChromas ? VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LAST_Accurate_Clear : VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek;
        int ret = mVEEditor.seek(dest, mode, listener);
        LogUtil.d(TAG, "seekDone: " + time + " last " + seekChromas + " result " + ret);
        return ret;
    }

    public int flushSeekCmd() {
        LogUtil.d(TAG, "flushSeekCmd: ");
        return mVEEditor.flushSeekCmd();
    }

    /**
     * Locks seeking to the segment's clip. unlockIndex passes -1 to release the lock.
     */
    public int lockIndex(String id) {
        LogUtil.d(TAG, "lockIndex: ");
        if (isVENotInit()) return -23;
        int index = indexMapper.getVideoSegmentClipIndex(id);
        if (index == -11011) {
            LogUtil.e(TAG, "lockIndex: seg id not found " + id);
            return -20;
        }
        return mVEEditor.lockSeekVideoClip(index);
    }

    public int unlockIndex() {
        if (isVENotInit()) return -23;
        return mVEEditor.lockSeekVideoClip(-1);
    }

    /**
     * Not guarded by init. Unknown ids return -20.
     */
    public int enableStickerAnimationPreview(String id, boolean enable) {
        LogUtil.d(TAG, "enableStickerAnimationPreview: " + id + " " + enable);
        int index = indexMapper.getSegmentTrackIndex(id);
        if (index == -11011) {
            LogUtil.e(TAG, "enableStickerAnimationPreview: seg id not found " + id);
            return -20;
        }
        return mVEEditor.enableStickerAnimationPreview(index, enable);
    }

    public int startStickerAnimationPreview(int milliSeconds, int seqIndex) {
        LogUtil.d(TAG, "startStickerAnimationPreview: ");
        if (isVENotInit()) return -23;
        return mVEEditor.startStickerAnimationPreview(milliSeconds, seqIndex);
    }

    public int refreshWithCallback(VEListener.VEEditorSeekListener listener) {
        LogUtil.d(TAG, "refreshWithCallback: ");
        return mVEEditor.refreshWithCallback(listener);
    }

    public void onSurfaceCreated(Surface surface) {
        LogUtil.d(TAG, "onSurfaceCreated: ");
        mVEEditor.onSurfaceCreated(surface);
    }

    public void onSurfaceChanged(int width, int height) {
        LogUtil.d(TAG, "onSurfaceChanged: " + width + " " + height);
        mVEEditor.onSurfaceChanged(width, height);
    }

    public void onSurfaceDestroyed() {
        LogUtil.d(TAG, "onSurfaceDestroyed: ");
        mVEEditor.onSurfaceDestroyed();
    }

    /**
     * Audio uses clip 0 and other types use the segment's clip. An unknown id gives an empty
     * string.
     */
    public String getFileClipInfo(String id, int type, String path) {
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex;
        if (type == TYPE_AUDIO) {
            clipIndex = 0;
        } else {
            clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        }
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.d(TAG, "getFileClipInfo: index error");
            return "";
        }
        return mVEEditor.getClipFileInfoStringWithPath(type, trackIndex, clipIndex, path);
    }

    /**
     * The key equals getFilterIndexMapKey(TYPE_VIDEO, "chroma", trackIndex). When present, the
     * engine filter is deleted and both maps are cleared. An unknown segment or a missing key
     * changes nothing.
     */
    public void removeChromaFilter(String id) {
        int trackIndex = indexMapper.getSegmentTrackIndex(id);
        int clipIndex = indexMapper.getVideoSegmentClipIndex(id);
        if (trackIndex == -11011 || clipIndex == -11011) {
            LogUtil.e(TAG, "chroma: index error");
            return;
        }
        String key = VIDEO_KEY + trackIndex + "&chroma";
        if (mFilterIndexMap.containsKey(key)) {
            int[] filterIndexArray = {mFilterIndexMap.remove(key)};
            mVEEditor.deleteFilters(filterIndexArray);
            mFilterIndexSegmentMap.remove(String.valueOf(filterIndexArray[0]));
        }
    }

    /**
     * True until initOrUpdateCanvas has run an engine init that did not fail.
     */
    private boolean isVENotInit() {
        return !isVEInited.get();
    }

    /**
     * Returns a constant string without touching the engine.
     */
    public String getStringFromVE() {
        return "This is a String from VE SDK";
    }
}

/*
 * Stand-in for the video engine's editor: it keeps the clips, pictures, filters, composer nodes,
 * sizes and play state it is given. No engine renders here, so nothing is heard, no effect is
 * applied, a processed frame is the first kept picture (a picture file is decoded, scaled to the
 * max side) scaled to the asked size, or one plain colour where no picture is kept, and a compile
 * writes the first source clip (the first audio file for an audio-only compile) unchanged to the
 * output path.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey;
import com.ss.android.vesdk.clipparam.VEClipSourceParam;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;
import com.ss.android.vesdk.filterparam.VEEffectFilterParam;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VEEditor {
    public enum SEEK_MODE { EDITOR_SEEK_FLAG_OnGoing, EDITOR_SEEK_FLAG_LastSeek, EDITOR_SEEK_FLAG_Accurate }

    public enum SCALE_MODE { SCALE_MODE_CENTER_CROP, SCALE_MODE_CENTER_INSIDE }

    public enum PREVIEW_SCALE_MODE { SCALE_MODE_CENTER_CROP, SCALE_MODE_CENTER_INSIDE, SCALE_MODE_FIT_FULL }

    /** Playback states; with no engine a player never reaches COMPLETED. */
    public enum VEState { IDLE, PREPARED, STARTED, PAUSED, COMPLETED }

    /** The output frame shape of a compile. */
    public enum VIDEO_RATIO { VIDEO_OUT_RATIO_ORIGINAL, VIDEO_OUT_RATIO_1_1, VIDEO_OUT_RATIO_3_4, VIDEO_OUT_RATIO_9_16 }

    /** Error code for a compile that has no source or cannot write its output. */
    public static final int ERROR_NO_ENGINE = -1;

    private static boolean avSync2;
    private static int optConfig;

    private final String workSpace;
    private final VEUserConfig userConfig;
    private final List<String> audioPaths = new ArrayList<>();
    private final List<String> videoPaths = new ArrayList<>();
    private VIDEO_RATIO videoRatio = VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
    private final List<Bitmap> pictures = new ArrayList<>();
    private final List<String> composerNodes = new ArrayList<>();
    private final List<int[]> filterEffects = new ArrayList<>();
    private static boolean displayP3Render;
    private static boolean displayP3ReEncode;
    private SurfaceView surfaceView;
    private TextureView textureView;
    private VEListener.VEFirstFrameListener firstFrameListener;
    private boolean effectAmazing;
    private boolean loopPlay;
    private boolean imageEditor;
    private boolean faceDetect;
    private boolean effectEnabled = true;
    private boolean effectAudioPaused;
    private boolean effectBgmEnabled = true;
    private boolean surfaceReDraw;
    private boolean maleMakeup;
    private int clientState;
    private int width;
    private int height;
    private int previewFps;
    private int backgroundColor = Color.BLACK;
    private int composerMode;
    private int composerLevel;
    private int nextFilterEffectId = 1;
    private SCALE_MODE scaleMode = SCALE_MODE.SCALE_MODE_CENTER_CROP;
    private int previewScaleMode;
    private final List<VEClipTimelineParam> timelines = new ArrayList<>();
    private final List<VEBaseFilterParam> filters = new ArrayList<>();
    private VEListener.VEAudioDisplayListener audioDisplayListener;
    private VECommonCallback infoListener;
    private int pageMode;
    private int position;
    private boolean prepared;
    private boolean playing;
    private boolean destroyed;

    public VEEditor(String workSpace, VEUserConfig userConfig) {
        this.workSpace = workSpace;
        this.userConfig = userConfig;
    }

    public VEEditor(String workSpace) {
        this(workSpace, (VEUserConfig) null);
    }

    public VEEditor(String workSpace, SurfaceView surfaceView) {
        this(workSpace, (VEUserConfig) null);
        this.surfaceView = surfaceView;
    }

    public VEEditor(String workSpace, TextureView textureView) {
        this(workSpace, (VEUserConfig) null);
        this.textureView = textureView;
    }

    public static void enableDisplayP3Render(boolean enable) {
        displayP3Render = enable;
    }

    public static void enableDisplayP3ReEncode(boolean enable) {
        displayP3ReEncode = enable;
    }

    public void enableEffectAmazing(boolean enable) {
        effectAmazing = enable;
    }

    /** Takes the video clips with their trims and audio; 0 when at least one clip is given. */
    public int init2(String[] videoPaths, int[] trimIns, int[] trimOuts, String[] transitions,
                     String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, VIDEO_RATIO ratio) {
        return init(videoPaths, audioPaths, transitions, ratio);
    }

    /** Takes pictures as clips, shown between their trims; 0 when at least one picture is given. */
    public int init2(Bitmap[] bitmaps, int[] trimIns, int[] trimOuts, String[] transitions,
                     String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, float[] speeds,
                     VIDEO_RATIO ratio) {
        pictures.clear();
        if (bitmaps == null || bitmaps.length == 0) {
            return -1;
        }
        for (Bitmap bitmap : bitmaps) {
            // The engine keeps its own copy, as it uploads the picture; the caller may recycle its own.
            pictures.add(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
        videoRatio = ratio;
        return 0;
    }

    /**
     * Takes picture files (paths or content URIs) as clips, each decoded and scaled so its longer
     * side is at most maxSide; the first one's size goes to scaleSizes[0]. 0 when every picture
     * decodes, -1 otherwise.
     */
    public int initPictureWithMaxSide(Context context, String[] paths, int[] trimIns, int[] trimOuts,
                                      String[] transitions, String[] audioPaths, int[] audioTrimIns,
                                      int[] audioTrimOuts, float[] speeds, ROTATE_DEGREE[] rotates,
                                      VIDEO_RATIO ratio, int maxSide, VESize[] scaleSizes) {
        pictures.clear();
        if (paths == null || paths.length == 0) {
            return -1;
        }
        for (String path : paths) {
            Bitmap picture = decodePicture(context, path);
            if (picture == null) {
                pictures.clear();
                return -1;
            }
            float scale = Math.min(1f, maxSide / (float) Math.max(picture.getWidth(), picture.getHeight()));
            if (maxSide > 0 && scale < 1f) {
                picture = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                        Math.max(1, Math.round(picture.getHeight() * scale)), true);
            }
            pictures.add(picture);
        }
        if (scaleSizes != null && scaleSizes.length > 0) {
            scaleSizes[0] = new VESize(pictures.get(0).getWidth(), pictures.get(0).getHeight());
        }
        videoRatio = ratio;
        return 0;
    }

    /** The picture of a file path, or of a content URI read through the context's resolver; null if none. */
    private static Bitmap decodePicture(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (!path.startsWith("content:")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Replaces the video clips; 0 when at least one clip is given. */
    public int changeRes(String[] videoPaths, int[] trimIns, int[] trimOuts, String[] transitions,
                         String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, VIDEO_RATIO ratio) {
        return init(videoPaths, audioPaths, transitions, ratio);
    }

    /** Replaces the pictures and the output size; 0 when at least one picture is given. */
    public int changeBitmapRes(Bitmap[] bitmaps, int[] trimIns, int[] trimOuts, String[] transitions,
                               String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, float[] speeds,
                               VIDEO_RATIO ratio, int width, int height) {
        int ret = init2(bitmaps, trimIns, trimOuts, transitions, audioPaths, audioTrimIns, audioTrimOuts, speeds, ratio);
        if (ret == 0) {
            setWidthHeight(width, height);
        }
        return ret;
    }

    /** Readies playback; 0 when clips or pictures were given, -1 otherwise. */
    public int prepare() {
        prepared = !videoPaths.isEmpty() || !pictures.isEmpty() || !audioPaths.isEmpty();
        if (prepared && firstFrameListener != null) {
            firstFrameListener.onRendered();
        }
        return prepared ? 0 : -1;
    }

    public int getClientState() {
        return clientState;
    }

    public void setClientState(int state) {
        clientState = state;
    }

    public void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void enableImageEditor(boolean enable) {
        imageEditor = enable;
    }

    public void enableFaceDetect(boolean enable) {
        faceDetect = enable;
    }

    public void setPreviewFps(int fps) {
        previewFps = fps;
    }

    public float getPlayFps() {
        return playing ? previewFps : 0f;
    }

    public void setScaleMode(SCALE_MODE mode) {
        scaleMode = mode;
    }

    public void setPreviewScaleMode(PREVIEW_SCALE_MODE mode) {
        previewScaleMode = mode.ordinal();
    }

    public void setPreviewScaleMode(int mode) {
        previewScaleMode = mode;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Told once playback is ready, in place of the first rendered frame. */
    public void setFirstFrameListener(VEListener.VEFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public int addAudioTrack(String path, int trackIndex, int trimIn, int trimOut, int type, boolean loop) {
        if (path == null) {
            return -1;
        }
        audioPaths.add(path);
        return audioPaths.size() - 1;
    }

    public int updateAudioTrack(int trackIndex, int trimIn, int trimOut, int start, int type, boolean loop) {
        return trackIndex >= 0 && trackIndex < audioPaths.size() ? 0 : -1;
    }

    public int deleteAudioTrack(int trackIndex, boolean keep) {
        if (trackIndex < 0 || trackIndex >= audioPaths.size()) {
            return -1;
        }
        audioPaths.remove(trackIndex);
        return 0;
    }

    public void setVolume(int trackIndex, int trackType, float volume) {
    }

    /**
     * The current frame as the stand-in renders it: the first kept picture scaled to the asked
     * size, with no effect applied; the background colour where no picture is kept.
     */
    public Bitmap getCurrProcessedImage(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(backgroundColor);
        if (!pictures.isEmpty() && pictures.get(0) != null) {
            new Canvas(bitmap).drawBitmap(pictures.get(0), null, new Rect(0, 0, width, height),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return bitmap;
    }

    public void setSurfaceReDraw(boolean reDraw) {
        surfaceReDraw = reDraw;
    }

    public void setPreviewSurfaceBitmap(Bitmap bitmap) {
    }

    public int updateSceneTime(VETimelineParams params) {
        return params == null ? -1 : 0;
    }

    public int appendComposerNodes(String[] nodes) {
        if (nodes != null) {
            for (String node : nodes) {
                composerNodes.add(node);
            }
        }
        return 0;
    }

    public int removeComposerNodes(String[] nodes) {
        if (nodes != null) {
            for (String node : nodes) {
                composerNodes.remove(node);
            }
        }
        return 0;
    }

    public int updateComposerNode(String node, String tag, float value) {
        return composerNodes.contains(node) ? 0 : -1;
    }

    public void setComposerMode(int mode, int level) {
        composerMode = mode;
        composerLevel = level;
    }

    public void setEffectHDRFilter(int mode, String filterPath, float intensity) {
    }

    /** Adds the filter effects between the given times; returns the ids that delete them again. */
    public int[] addFilterEffectsWithTagSync(int[] startTimes, int[] endTimes, VEEffectFilterParam[] params) {
        int count = params == null ? 0 : params.length;
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = nextFilterEffectId++;
        }
        filterEffects.add(ids);
        return ids;
    }

    public int deleteFilterEffects(int[] ids) {
        return filterEffects.remove(ids) ? 0 : -1;
    }

    /** Adds a filter over the whole track; returns its index. */
    public int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param) {
        filters.add(param);
        return filters.size() - 1;
    }

    public boolean processTouchEvent(VETouchPointer pointer, int pointerCount) {
        return false;
    }

    public void processTouchEvent(float x, float y) {
    }

    public void enableEffect(boolean enable) {
        effectEnabled = enable;
    }

    public void pauseEffectAudio(boolean pause) {
        effectAudioPaused = pause;
    }

    public void setEffectBgmEnable(boolean enable) {
        effectBgmEnabled = enable;
    }

    public void setMaleMakeupState(boolean state) {
        maleMakeup = state;
    }

    public void updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey key, float value) {
    }

    /** Metadata the engine read from the clips; none without a decoder. */
    public String getMetadata(String key) {
        return "";
    }

    public void releaseEngine() {
        playing = false;
        prepared = false;
    }

    /**
     * Takes the video files (with their audio and transition tracks, unused here) and the output
     * ratio; 0 when at least one video is given, -1 otherwise.
     */
    public int init(String[] videoPaths, String[] audioPaths, String[] transitions, VIDEO_RATIO ratio) {
        this.videoPaths.clear();
        if (videoPaths == null || videoPaths.length == 0) {
            return -1;
        }
        for (String path : videoPaths) {
            this.videoPaths.add(path);
        }
        videoRatio = ratio;
        return 0;
    }

    /**
     * No video engine composes here: the first video clip is copied to destPath as the compiled
     * video and the listener hears progress 1 and done (an error when there is no clip or the copy
     * fails). False when there is nothing to compile.
     */
    public boolean compile(String destPath, String wavPath, VEVideoEncodeSettings settings, VEListener.VEEditorCompileListener listener) {
        return copySource(videoPaths, destPath, listener);
    }

    private boolean copySource(List<String> sources, String destPath, VEListener.VEEditorCompileListener listener) {
        if (sources.isEmpty() || destPath == null) {
            return false;
        }
        try {
            java.io.File dest = new java.io.File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            java.nio.file.Files.copy(new java.io.File(sources.get(0)).toPath(), dest.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException | RuntimeException e) {
            if (listener != null) {
                listener.onCompileError(ERROR_NO_ENGINE, 0, 0f, String.valueOf(e.getMessage()));
            }
            return true;
        }
        if (listener != null) {
            listener.onCompileProgress(1f);
            listener.onCompileDone();
        }
        return true;
    }

    /** Stops playback and any running compile. */
    public int stop() {
        playing = false;
        return 0;
    }

    public static void enableAVSync2(boolean enable) {
        avSync2 = enable;
    }

    public static void setOptConfig(int config) {
        optConfig = config;
    }

    /** Takes the audio files and their trims; 0 when the arrays line up, -1 otherwise. */
    public int initOnlyAudio(String[] paths, int[] trimIns, int[] trimOuts, float[] speeds) {
        if (paths == null || trimIns == null || trimOuts == null
                || paths.length != trimIns.length || paths.length != trimOuts.length) {
            return -1;
        }
        audioPaths.clear();
        timelines.clear();
        for (int i = 0; i < paths.length; i++) {
            audioPaths.add(paths[i]);
            VEClipTimelineParam timeline = new VEClipTimelineParam();
            timeline.trimIn = trimIns[i];
            timeline.trimOut = trimOuts[i];
            timelines.add(timeline);
        }
        return 0;
    }

    public void setAudioDisplayListener(VEListener.VEAudioDisplayListener listener) {
        audioDisplayListener = listener;
    }

    public void setOnInfoListener(VECommonCallback listener) {
        infoListener = listener;
    }

    /** Adds a filter and returns its index. */
    public int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param, int start, int end) {
        filters.add(param);
        return filters.size() - 1;
    }

    public int updateTrackClipFilter(int clipIndex, int filterIndex, VEBaseFilterParam param) {
        if (filterIndex < 0 || filterIndex >= filters.size()) {
            return -1;
        }
        filters.set(filterIndex, param);
        return 0;
    }

    public VEBaseFilterParam getFilter(int index) {
        return filters.get(index);
    }

    public int replaceOnlyAudioClip(int index, VEClipSourceParam source, VEClipTimelineParam timeline) {
        if (index < 0 || index >= audioPaths.size()) {
            return -1;
        }
        audioPaths.set(index, source.clipFilePath);
        timelines.set(index, timeline);
        return 0;
    }

    public String getAudioPath(int index) {
        return audioPaths.get(index);
    }

    public VEClipTimelineParam getTimeline(int index) {
        return timelines.get(index);
    }

    public int prepareOnlyAudio() {
        prepared = !audioPaths.isEmpty();
        return prepared ? 0 : -1;
    }

    public int play() {
        playing = prepared && !destroyed;
        return playing ? 0 : -1;
    }

    public int pause() {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public VEState getState() {
        return playing ? VEState.STARTED : prepared ? VEState.PREPARED : VEState.IDLE;
    }

    public int seek(int position, SEEK_MODE mode, VEListener.VEEditorSeekListener listener) {
        this.position = position;
        if (listener != null) {
            listener.onSeekDone(0);
        }
        return 0;
    }

    public int seek(int position, SEEK_MODE mode) {
        return seek(position, mode, null);
    }

    public int getCurPosition() {
        return position;
    }

    public void setPageMode(int mode) {
        pageMode = mode;
    }

    /** Copies the first audio file to destPath as the compiled audio, as compile does with clips. */
    public boolean compileOnlyAudio(String destPath, VEAudioEncodeSettings settings, VEListener.VEEditorCompileListener listener) {
        return copySource(audioPaths, destPath, listener);
    }

    public void destroy() {
        playing = false;
        destroyed = true;
    }
}

/*
 * Stand-in for the video engine's editor, as far as the audio editing calls go: it keeps the
 * clips, filters and play state it is given. No audio engine runs here, so nothing is heard and
 * compiling reports an error instead of writing a file.
 */
package com.ss.android.vesdk;

import com.ss.android.vesdk.clipparam.VEClipSourceParam;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.filterparam.VEBaseFilterParam;

import java.util.ArrayList;
import java.util.List;

public class VEEditor {
    public enum SEEK_MODE { EDITOR_SEEK_FLAG_OnGoing, EDITOR_SEEK_FLAG_LastSeek, EDITOR_SEEK_FLAG_Accurate }

    /** The output frame shape of a compile. */
    public enum VIDEO_RATIO { VIDEO_OUT_RATIO_ORIGINAL, VIDEO_OUT_RATIO_1_1, VIDEO_OUT_RATIO_3_4, VIDEO_OUT_RATIO_9_16 }

    /** Error code for a compile that no engine can do. */
    public static final int ERROR_NO_ENGINE = -1;

    private static boolean avSync2;
    private static int optConfig;

    private final String workSpace;
    private final VEUserConfig userConfig;
    private final List<String> audioPaths = new ArrayList<>();
    private final List<String> videoPaths = new ArrayList<>();
    private VIDEO_RATIO videoRatio = VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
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
        this(workSpace, null);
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

    /** No video engine composes a file here: the listener hears an error and false is returned. */
    public boolean compile(String destPath, String wavPath, VEVideoEncodeSettings settings, VEListener.VEEditorCompileListener listener) {
        if (listener != null) {
            listener.onCompileError(ERROR_NO_ENGINE, 0, 0f, "no video engine");
        }
        return false;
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

    public boolean compileOnlyAudio(String destPath, VEAudioEncodeSettings settings, VEListener.VEEditorCompileListener listener) {
        if (listener != null) {
            listener.onCompileError(ERROR_NO_ENGINE, 0, 0f, "no audio engine");
        }
        return false;
    }

    public void destroy() {
        playing = false;
        destroyed = true;
    }
}

/*
 * Stand-in for the video engine's media utilities (vesdk VEUtils). File information is read with
 * Android's MediaMetadataRetriever; wave data and audio extraction need the engine's native
 * decoder, which is not part of this build, so they answer "none" and the engine's failure code.
 */
package com.ss.android.vesdk;

import android.media.MediaMetadataRetriever;

import java.util.ArrayList;

public class VEUtils {
    /** The engine's answer when its native side cannot do the work. */
    public static final int ERROR_NO_ENGINE = -1;

    /** Wave points of a music file, one value per point. */
    public static class VEMusicWaveBean {
        private final float[] waveBean;

        public VEMusicWaveBean(float[] waveBean) {
            this.waveBean = waveBean;
        }

        public float[] getWaveBean() {
            return waveBean;
        }
    }

    /** What the engine knows of an audio file; duration in milliseconds. */
    public static class VEAudioFileInfo {
        public int duration;
    }

    /**
     * Reduces the music file at path to pointCount wave points with the given
     * VEWaveformVisualizer flags; null when the file cannot be decoded.
     */
    public static VEMusicWaveBean getMusicWaveData(String path, int mode, int pointCount) {
        return null;
    }

    /**
     * Extracts the audio track of inFile into files under outDir, adding their paths to outFiles;
     * 0 on success, a negative code otherwise.
     */
    public static int getFileAudio(String inFile, String outDir, ArrayList<String> outFiles) {
        return ERROR_NO_ENGINE;
    }

    /** Reads the duration of the audio (or video) file at path; null when it cannot be read. */
    public static VEAudioFileInfo getAudioFileInfo(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return null;
            }
            VEAudioFileInfo info = new VEAudioFileInfo();
            info.duration = Integer.parseInt(duration);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

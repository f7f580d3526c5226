/*
 * Stand-in for the video engine's media utilities (vesdk VEUtils). File information is read with
 * Android's MediaMetadataRetriever; wave data needs the engine's native decoder, which is not part
 * of this build, so it answers "none"; audio extraction hands on the input file as its track.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;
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

    /** What the engine knows of a video file; duration in milliseconds, codec as the engine's id. */
    public static class VEVideoFileInfo {
        public int width;
        public int height;
        public int rotation;
        public int duration;
        public int bitrate;
        public int fps;
        public int codec;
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
     * 0 on success, a negative code otherwise. No decoder demuxes here: the input file is copied
     * into outDir, under its own name, as its one extracted track.
     */
    public static int getFileAudio(String inFile, String outDir, ArrayList<String> outFiles) {
        if (inFile == null || outDir == null || outFiles == null || !new java.io.File(inFile).isFile()) {
            return ERROR_NO_ENGINE;
        }
        java.io.File source = new java.io.File(inFile);
        java.io.File out = new java.io.File(outDir, source.getName());
        try {
            out.getParentFile().mkdirs();
            java.nio.file.Files.copy(source.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            return ERROR_NO_ENGINE;
        }
        outFiles.add(out.getPath());
        return 0;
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

    /** Reads the size, rotation, duration, bitrate and frame rate of the video at path; null when unreadable. */
    public static VEVideoFileInfo getVideoFileInfo(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            VEVideoFileInfo info = new VEVideoFileInfo();
            info.width = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.height = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.rotation = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            info.duration = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.bitrate = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            info.fps = intOf(retriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            info.codec = videoCodecId(path);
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

    /**
     * Fills outInfo with width 0, height 1, rotation 2, duration 3, bitrate 4, codec 5 and fps 7
     * (as far as it is long enough); 0 on success, a negative code when the file is unreadable.
     */
    public static int getVideoFileInfo(String path, int[] outInfo) {
        VEVideoFileInfo info = getVideoFileInfo(path);
        if (info == null || outInfo == null) {
            return ERROR_NO_ENGINE;
        }
        int[] values = {info.width, info.height, info.rotation, info.duration, info.bitrate, info.codec, 0, info.fps};
        System.arraycopy(values, 0, outInfo, 0, Math.min(values.length, outInfo.length));
        return 0;
    }

    /** The engine's name of a codec id; "unknown" for ids it does not know. */
    public static String getVideoEncodeTypeByID(int codecId) {
        switch (codecId) {
            case 2:
                return "mpeg2";
            case 12:
                return "mpeg4";
            case 27:
                return "h264";
            case 139:
                return "vp8";
            case 167:
                return "vp9";
            case 173:
                return "bytevc1";
            default:
                return "unknown";
        }
    }

    /** The engine's id of the first video track's codec (the ids getVideoEncodeTypeByID names), 0 if none. */
    private static int videoCodecId(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null || !mime.startsWith("video/")) {
                    continue;
                }
                switch (mime) {
                    case MediaFormat.MIMETYPE_VIDEO_MPEG2:
                        return 2;
                    case MediaFormat.MIMETYPE_VIDEO_MPEG4:
                        return 12;
                    case MediaFormat.MIMETYPE_VIDEO_AVC:
                        return 27;
                    case MediaFormat.MIMETYPE_VIDEO_VP8:
                        return 139;
                    case MediaFormat.MIMETYPE_VIDEO_VP9:
                        return 167;
                    case MediaFormat.MIMETYPE_VIDEO_HEVC:
                        return 173;
                    default:
                        return 0;
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            extractor.release();
        }
    }

    private static int intOf(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        if (value == null) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Decodes the frames at the given times (milliseconds) of the video at path, scaled to width
     * (height -1 keeps the aspect ratio), and hands each to the listener as RGBA pixels until it
     * returns false; 0 when the file could be read, a negative code otherwise.
     */
    public static int getVideoFrames2(String path, int[] timestampsMs, int width, int height, boolean precise,
                                      VEFrameAvailableListener listener) {
        if (path == null || timestampsMs == null || listener == null) {
            return ERROR_NO_ENGINE;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int option = precise ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
            for (int timestamp : timestampsMs) {
                Bitmap frame = retriever.getFrameAtTime(timestamp * 1000L, option);
                if (frame == null) {
                    continue;
                }
                int outWidth = width > 0 ? width : frame.getWidth();
                int outHeight = height > 0 ? height : Math.max(1, frame.getHeight() * outWidth / frame.getWidth());
                Bitmap scaled = Bitmap.createScaledBitmap(frame, outWidth, outHeight, true)
                        .copy(Bitmap.Config.ARGB_8888, false);
                ByteBuffer pixels = ByteBuffer.allocateDirect(scaled.getByteCount());
                scaled.copyPixelsToBuffer(pixels);
                pixels.rewind();
                if (!listener.processFrame(pixels, outWidth, outHeight, timestamp)) {
                    break;
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return ERROR_NO_ENGINE;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

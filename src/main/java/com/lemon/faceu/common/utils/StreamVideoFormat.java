package com.lemon.faceu.common.utils;

import android.media.MediaFormat;

/**
 * Settings of the capture-assist screen stream's worker: the video it encodes and decodes is HEVC
 * (the encoder asks for the HEVC Main profile).
 */
public final class StreamVideoFormat {
    public static final StreamVideoFormat instance = new StreamVideoFormat();

    private StreamVideoFormat() {
    }

    public String getVideoMimeType() {
        return MediaFormat.MIMETYPE_VIDEO_HEVC;
    }
}

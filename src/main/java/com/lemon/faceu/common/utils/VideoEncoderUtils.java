package com.lemon.faceu.common.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * The YUV 420 colour format the device's H.264 encoder takes (semi-planar preferred, then planar),
 * looked up once; 0 when no encoder takes either.
 */
public final class VideoEncoderUtils {
    public static final VideoEncoderUtils instance = new VideoEncoderUtils();

    public final int colorFormat;

    private VideoEncoderUtils() {
        colorFormat = findColorFormat();
    }

    public static int getColorFormat() {
        return instance.colorFormat;
    }

    public static boolean hasSupportedColorFormat() {
        return instance.colorFormat != 0;
    }

    private static int findColorFormat() {
        int planar = 0;
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                        continue;
                    }
                    for (int format : info.getCapabilitiesForType(type).colorFormats) {
                        if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                            return format;
                        }
                        if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                            planar = format;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            return planar;
        }
        return planar;
    }
}

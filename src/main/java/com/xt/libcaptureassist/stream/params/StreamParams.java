/*
 * Chooses the encoder bitrate and frame rate: when either the video or the screen is under 1080 on
 * both sides, the lower pair (4000000 bps, 24 fps) applies; otherwise it is 8000000 bps and 30
 * fps.
 */
package com.xt.libcaptureassist.stream.params;

public class StreamParams {

    public static int bitrateFor(int videoW, int videoH, int screenW, int screenH) {
        if (videoW < 1080 && videoH < 1080) {
            return 4000000;
        }

        if (screenW < 1080 && screenH < 1080) {
            return 4000000;
        }

        return 8000000;
    }

    public static int frameRateFor(int videoW, int videoH, int screenW, int screenH) {
        if (videoW < 1080 && videoH < 1080) {
            return 24;
        }

        if (screenW < 1080 && screenH < 1080) {
            return 24;
        }

        return 30;
    }
}

/*
 * Stand-in for the video engine's video encode settings.
 */
package com.ss.android.vesdk;

public class VEVideoEncodeSettings {
    public enum ENCODE_PROFILE { ENCODE_PROFILE_BASELINE, ENCODE_PROFILE_MAIN, ENCODE_PROFILE_HIGH }

    public enum ENCODE_BITRATE_MODE { ENCODE_BITRATE_ABR, ENCODE_BITRATE_CRF, ENCODE_BITRATE_QP, ENCODE_BITRATE_VBR }

    public enum COMPILE_TYPE { COMPILE_TYPE_MP4, COMPILE_TYPE_GIF, COMPILE_TYPE_HIGH_GIF }

    private final int usage;
    private ENCODE_PROFILE profile = ENCODE_PROFILE.ENCODE_PROFILE_BASELINE;
    private ENCODE_BITRATE_MODE bitrateMode = ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR;
    private int bps = 4 * 1024 * 1024;
    private boolean hwEnc;
    private VESize videoRes = new VESize(720, 1280);
    private COMPILE_TYPE compileType = COMPILE_TYPE.COMPILE_TYPE_MP4;
    private boolean remuxVideo;
    private int fps = 30;
    private int rotate;
    private VEWatermarkParam watermarkParam;
    private int gopSize;

    private VEVideoEncodeSettings(int usage) {
        this.usage = usage;
    }

    public int getBps() {
        return bps;
    }

    public ENCODE_PROFILE getEncodeProfile() {
        return profile;
    }

    public ENCODE_BITRATE_MODE getBitrateMode() {
        return bitrateMode;
    }

    public boolean isSupportHwEnc() {
        return hwEnc;
    }

    public VESize getVideoRes() {
        return videoRes;
    }

    public COMPILE_TYPE getCompileType() {
        return compileType;
    }

    public boolean isEnableRemuxVideo() {
        return remuxVideo;
    }

    public int getFps() {
        return fps;
    }

    public int getRotate() {
        return rotate;
    }

    public VEWatermarkParam getWatermarkParam() {
        return watermarkParam;
    }

    public int getGopSize() {
        return gopSize;
    }

    public static class Builder {
        private final VEVideoEncodeSettings settings;

        /** usage: 1 recording, 2 compiling. */
        public Builder(int usage) {
            settings = new VEVideoEncodeSettings(usage);
        }

        public Builder setEncodeProfile(ENCODE_PROFILE profile) {
            settings.profile = profile;
            return this;
        }

        public Builder setVideoBitrate(ENCODE_BITRATE_MODE mode, int bps) {
            settings.bitrateMode = mode;
            settings.bps = bps;
            return this;
        }

        public Builder setSupportHwEnc(boolean hwEnc) {
            settings.hwEnc = hwEnc;
            return this;
        }

        public Builder setVideoRes(int width, int height) {
            settings.videoRes = new VESize(width, height);
            return this;
        }

        public Builder setCompileType(COMPILE_TYPE compileType) {
            settings.compileType = compileType;
            return this;
        }

        /** Copies the video stream unchanged where the output allows it. */
        public Builder setEnableRemuxVideo(boolean remux) {
            settings.remuxVideo = remux;
            return this;
        }

        /** Rotation of the output in degrees. */
        public Builder setRotate(int rotate) {
            settings.rotate = rotate;
            return this;
        }

        /** The watermark drawn onto the output; null for none. */
        public Builder setWatermarkParam(VEWatermarkParam watermarkParam) {
            settings.watermarkParam = watermarkParam;
            return this;
        }

        public Builder setVideoBitrateMode(ENCODE_BITRATE_MODE mode) {
            settings.bitrateMode = mode;
            return this;
        }

        public Builder setBps(int bps) {
            settings.bps = bps;
            return this;
        }

        public Builder setGopSize(int gopSize) {
            settings.gopSize = gopSize;
            return this;
        }

        public Builder setFps(int fps) {
            settings.fps = fps;
            return this;
        }

        public VEVideoEncodeSettings build() {
            return settings;
        }
    }
}

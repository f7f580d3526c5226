/*
 * Stand-in for the video engine's preview settings: the render switches the app sets and the
 * display settings.
 */
package com.ss.android.vesdk;

public class VEPreviewSettings {
    private VEDisplaySettings displaySettings;
    private boolean audioRecord;
    private int captureRenderMaxWidth;
    private int captureRenderFinalWidth;

    public VEDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public boolean isAudioRecordEnabled() {
        return audioRecord;
    }

    public int getCaptureRenderMaxWidth() {
        return captureRenderMaxWidth;
    }

    public int getCaptureRenderFinalWidth() {
        return captureRenderFinalWidth;
    }

    public static class Builder {
        private final VEPreviewSettings settings = new VEPreviewSettings();

        public Builder enableAudioRecord(boolean enable) {
            settings.audioRecord = enable;
            return this;
        }

        public Builder setAsyncDetection(boolean enable) {
            return this;
        }

        public Builder enableEGLImage(boolean enable) {
            return this;
        }

        public Builder enableEffectRT(boolean enable) {
            return this;
        }

        public Builder enableMakeUpBackground(boolean enable) {
            return this;
        }

        public Builder enable3buffer(boolean enable) {
            return this;
        }

        public Builder setEffectAlgorithmRequirement(long requirement) {
            return this;
        }

        public Builder enablePreloadEffectRes(boolean enable) {
            return this;
        }

        public Builder enableSyncCapture(boolean enable) {
            return this;
        }

        public Builder enable2DEngineEffect(boolean enable) {
            return this;
        }

        public Builder setDisplaySettings(VEDisplaySettings display) {
            settings.displaySettings = display;
            return this;
        }

        public Builder setCaptureRenderMaxWidth(int width) {
            settings.captureRenderMaxWidth = width;
            return this;
        }

        public Builder setCaptureRenderFinalWidth(int width) {
            settings.captureRenderFinalWidth = width;
            return this;
        }

        public VEPreviewSettings build() {
            return settings;
        }
    }
}

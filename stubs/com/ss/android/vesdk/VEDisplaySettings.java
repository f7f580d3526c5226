/*
 * Stand-in for the video engine's display settings: how the rendered frame is laid out in the
 * preview view.
 */
package com.ss.android.vesdk;

public class VEDisplaySettings {
    public enum VEDisplayFitMode { SCALE_MODE_FIT, SCALE_MODE_CENTER_CROP }

    private VESize renderSize;
    private VESize layoutSize;
    private VEPreviewRadio ratio = VEPreviewRadio.RADIO_FULL;
    private VEDisplayFitMode fitMode = VEDisplayFitMode.SCALE_MODE_CENTER_CROP;
    private int translateY;

    public VESize getRenderSize() {
        return renderSize;
    }

    public VESize getDisplayLayoutSize() {
        return layoutSize;
    }

    public VEPreviewRadio getDisplayRatioMode() {
        return ratio;
    }

    public VEDisplayFitMode getFitMode() {
        return fitMode;
    }

    public int getTranslateY() {
        return translateY;
    }

    public static class Builder {
        private final VEDisplaySettings settings = new VEDisplaySettings();

        public Builder setRenderSize(VESize size) {
            settings.renderSize = size;
            return this;
        }

        public Builder setDisplayLayoutSize(VESize size) {
            settings.layoutSize = size;
            return this;
        }

        public Builder setDisplayRatioMode(VEPreviewRadio ratio) {
            settings.ratio = ratio;
            return this;
        }

        public Builder setFitMode(VEDisplayFitMode mode) {
            settings.fitMode = mode;
            return this;
        }

        public Builder setTranslateY(int translateY) {
            settings.translateY = translateY;
            return this;
        }

        public VEDisplaySettings build() {
            return settings;
        }
    }
}

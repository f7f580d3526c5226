/*
 * Stand-in for the video engine's camera settings: the values the app sets through the builder,
 * read back by the camera stand-in.
 */
package com.ss.android.vesdk;

public class VECameraSettings {
    public enum CAMERA_FACING_ID { FACING_BACK, FACING_FRONT }

    public enum CAMERA_OUTPUT_MODE { FRAME, SURFACE }

    public enum CAMERA_TYPE { TYPE1, TYPE2 }

    public enum CAMERA_MODE_TYPE { VIDEO_MODE, IMAGE_MODE }

    public enum CAMERA_FLASH_MODE { CAMERA_FLASH_OFF, CAMERA_FLASH_ON, CAMERA_FLASH_TORCH, CAMERA_FLASH_AUTO }

    public enum CAMERA_CAPTURE_FLASH_STRATEGY {
        TorchFakeStrategy, PreAndMainStrategy, FlashOnRealStrategy, FlashOnSimulatedStrategy
    }

    private VESize previewSize = new VESize(1280, 720);
    private CAMERA_FACING_ID facing = CAMERA_FACING_ID.FACING_BACK;
    private CAMERA_OUTPUT_MODE outputMode = CAMERA_OUTPUT_MODE.SURFACE;
    private CAMERA_TYPE cameraType = CAMERA_TYPE.TYPE1;
    private CAMERA_MODE_TYPE modeType = CAMERA_MODE_TYPE.VIDEO_MODE;
    private CAMERA_CAPTURE_FLASH_STRATEGY flashStrategy = CAMERA_CAPTURE_FLASH_STRATEGY.TorchFakeStrategy;
    private boolean enableZsl;
    private boolean shutterSound = true;
    private boolean useMaxWidthTakePicture;
    private float maxWidthAccuracy;
    private int maxWidth;
    private int fps = 30;
    private boolean manualReleaseCaptureResult;

    public VESize getPreviewSize() {
        return previewSize;
    }

    public CAMERA_FACING_ID getCameraFacing() {
        return facing;
    }

    public void setCameraFacing(CAMERA_FACING_ID facing) {
        this.facing = facing;
    }

    public void setEnableZsl(boolean enable) {
        enableZsl = enable;
    }

    public CAMERA_OUTPUT_MODE getOutPutMode() {
        return outputMode;
    }

    public CAMERA_TYPE getCameraType() {
        return cameraType;
    }

    public CAMERA_MODE_TYPE getCameraModeType() {
        return modeType;
    }

    public CAMERA_CAPTURE_FLASH_STRATEGY getCaptureFlashStrategy() {
        return flashStrategy;
    }

    public boolean isEnableZsl() {
        return enableZsl;
    }

    public boolean isUseMaxWidthTakePicture() {
        return useMaxWidthTakePicture;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getFps() {
        return fps;
    }

    public void enableManualReleaseCaptureResult(boolean enable) {
        manualReleaseCaptureResult = enable;
    }

    public static class Builder {
        private final VECameraSettings settings = new VECameraSettings();

        public Builder() {
        }

        /** Starts from a copy of the given settings (or the defaults for null). */
        public Builder(VECameraSettings from) {
            if (from != null) {
                settings.previewSize = from.previewSize;
                settings.facing = from.facing;
                settings.outputMode = from.outputMode;
                settings.cameraType = from.cameraType;
                settings.modeType = from.modeType;
                settings.flashStrategy = from.flashStrategy;
                settings.enableZsl = from.enableZsl;
                settings.shutterSound = from.shutterSound;
                settings.useMaxWidthTakePicture = from.useMaxWidthTakePicture;
                settings.maxWidthAccuracy = from.maxWidthAccuracy;
                settings.maxWidth = from.maxWidth;
                settings.fps = from.fps;
                settings.manualReleaseCaptureResult = from.manualReleaseCaptureResult;
            }
        }

        public Builder setPreviewSize(int width, int height) {
            settings.previewSize = new VESize(width, height);
            return this;
        }

        public Builder setCameraFacing(CAMERA_FACING_ID facing) {
            settings.facing = facing;
            return this;
        }

        public Builder setOutPutMode(CAMERA_OUTPUT_MODE mode) {
            settings.outputMode = mode;
            return this;
        }

        public Builder setEnableZsl(boolean enable) {
            settings.enableZsl = enable;
            return this;
        }

        public Builder enableShutterSound(boolean enable) {
            settings.shutterSound = enable;
            return this;
        }

        public Builder forceRunUpdateTexImg(boolean force) {
            return this;
        }

        public Builder enableRetryOpenCamera(boolean enable) {
            return this;
        }

        public Builder setRetryCnt(int count) {
            return this;
        }

        public Builder enableFrontFacingVideoContinueFocus(boolean enable) {
            return this;
        }

        public Builder enableSwitchFlashSleepToTakeEffect(boolean enable) {
            return this;
        }

        public Builder setCameraFaceDetect(boolean enable) {
            return this;
        }

        public Builder setOptionFlag(byte flag) {
            return this;
        }

        public Builder setCaptureFlashStrategy(CAMERA_CAPTURE_FLASH_STRATEGY strategy) {
            settings.flashStrategy = strategy;
            return this;
        }

        public Builder setCameraZoomLimitFactor(float factor) {
            return this;
        }

        public Builder enableForceRestartWhenCameraError(boolean enable) {
            return this;
        }

        public Builder enableRefactorFocusAndMeter(boolean enable) {
            return this;
        }

        public Builder bindSurfaceLifecycleToCamera(boolean bind) {
            return this;
        }

        public Builder setCameraType(CAMERA_TYPE type) {
            settings.cameraType = type;
            return this;
        }

        public Builder setCameraModeType(CAMERA_MODE_TYPE type) {
            settings.modeType = type;
            return this;
        }

        public Builder setUseMaxWidthTakePicture(boolean use) {
            settings.useMaxWidthTakePicture = use;
            return this;
        }

        public Builder setMaxWidthTakePictureSizeAccuracy(float accuracy) {
            settings.maxWidthAccuracy = accuracy;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            settings.maxWidth = maxWidth;
            return this;
        }

        public Builder setFps(int fps) {
            settings.fps = fps;
            return this;
        }

        public VECameraSettings build() {
            return settings;
        }
    }
}

/*
 * Stand-in for the camera device: no hardware here, so it "opens" with the requested settings,
 * offers the preview sizes and frame rates a phone camera commonly has (asking the app's size and
 * fps listeners to choose), and reports whether it is previewing; the recorder stand-in draws the
 * frames in a plain colour.
 */
package com.ss.android.vesdk.camera;

import android.os.Bundle;

import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VESize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VECameraCapture implements ICameraCapture {
    private static final List<VESize> SIZES = Arrays.asList(
            new VESize(1920, 1080), new VESize(1280, 720), new VESize(1440, 1080), new VESize(960, 720));

    private VECameraSettings settings;
    private boolean opened;
    private boolean previewing;
    private VECameraSettings.CAMERA_FLASH_MODE flashMode = VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF;
    private float zoom = 1f;
    private int sceneMode;
    private int[] previewFps = new int[]{30, 30};
    private VESize previewSize;
    private VEListener.VEPictureSizeCallback pictureSizeListener;
    private VEListener.VEPreviewSizeCallback previewSizeListener;
    private VEListener.VECameraFpsConfigCallback fpsConfigListener;
    private com.ss.android.vesdk.VEFocusSettings focusSettings;

    @Override
    public int open(VECameraSettings settings) {
        this.settings = settings;
        opened = true;
        previewSize = settings != null ? settings.getPreviewSize() : SIZES.get(1);
        if (previewSizeListener != null) {
            VESize chosen = previewSizeListener.setPreviewSize(new ArrayList<>(SIZES));
            if (chosen != null) {
                previewSize = chosen;
            }
        }
        if (fpsConfigListener != null) {
            List<int[]> ranges = new ArrayList<>();
            ranges.add(new int[]{15, 30});
            ranges.add(new int[]{30, 30});
            int[] chosen = fpsConfigListener.config(ranges);
            if (chosen != null) {
                previewFps = chosen;
            }
        }
        return 0;
    }

    @Override
    public void close() {
        previewing = false;
        opened = false;
    }

    @Override
    public void startPreview() {
        previewing = opened;
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    @Override
    public void tryRestartCamera() {
        if (opened) {
            open(settings);
            startPreview();
        }
    }

    @Override
    public void switchCamera(VECameraSettings settings) {
        boolean wasPreviewing = previewing;
        open(settings);
        previewing = wasPreviewing;
    }

    @Override
    public VECameraSettings getCameraSettings() {
        return settings;
    }

    @Override
    public int switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        if (!opened) {
            return -1;
        }
        flashMode = mode;
        return 0;
    }

    public VECameraSettings.CAMERA_FLASH_MODE getFlashMode() {
        return flashMode;
    }

    @Override
    public void zoomV2(float scale) {
        zoom = scale;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public void setSceneMode(int mode) {
        sceneMode = mode;
    }

    @Override
    public int[] getPreviewFps() {
        return previewFps;
    }

    public VESize getPreviewSize() {
        return previewSize;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** Nothing to report beyond what the caller put in: the keys stay as given. */
    @Override
    public void queryFeatures(Bundle features) {
    }

    @Override
    public void setFeatureParameters(Bundle parameters) {
    }

    @Override
    public void setPictureSizeListener(VEListener.VEPictureSizeCallback listener) {
        pictureSizeListener = listener;
    }

    /** The picture size the app picks from the sizes offered, or the preview size. */
    public VESize choosePictureSize() {
        if (pictureSizeListener != null) {
            VESize chosen = pictureSizeListener.setPictureSize(new ArrayList<>(SIZES), new ArrayList<>(SIZES));
            if (chosen != null) {
                return chosen;
            }
        }
        return previewSize;
    }

    @Override
    public void setPreviewSizeListener(VEListener.VEPreviewSizeCallback listener) {
        previewSizeListener = listener;
    }

    @Override
    public void setFpsConfigListener(VEListener.VECameraFpsConfigCallback listener) {
        fpsConfigListener = listener;
    }

    /** Keeps the last focus request: the point, the view it was taken in, focus or metering. */
    @Override
    public void focusAtPoint(com.ss.android.vesdk.VEFocusSettings settings) {
        focusSettings = settings;
    }

    public com.ss.android.vesdk.VEFocusSettings getFocusSettings() {
        return focusSettings;
    }
}

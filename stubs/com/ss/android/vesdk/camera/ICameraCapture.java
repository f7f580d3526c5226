/*
 * Stand-in for the video engine's camera capture: the camera device as the recorder and the app
 * drive it.
 */
package com.ss.android.vesdk.camera;

import android.os.Bundle;

import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;

public interface ICameraCapture {
    int open(VECameraSettings settings);

    void close();

    void startPreview();

    void stopPreview();

    void tryRestartCamera();

    void switchCamera(VECameraSettings settings);

    VECameraSettings getCameraSettings();

    int switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode);

    void zoomV2(float scale);

    void setSceneMode(int mode);

    int[] getPreviewFps();

    void queryFeatures(Bundle features);

    void setFeatureParameters(Bundle parameters);

    void setPictureSizeListener(VEListener.VEPictureSizeCallback listener);

    void setPreviewSizeListener(VEListener.VEPreviewSizeCallback listener);

    void setFpsConfigListener(VEListener.VECameraFpsConfigCallback listener);

    /** Focuses (and meters) at the settings' point of the preview. */
    void focusAtPoint(com.ss.android.vesdk.VEFocusSettings settings);
}

/*
 * Stand-in for the video engine's camera focus and metering area callbacks.
 */
package com.ss.android.vesdk.camera;

import android.hardware.Camera;

import java.util.List;

public interface IVECameraArea {
    interface IVECameraFaceFocusPoint {
        void focusPoint(float x, float y);
    }

    interface IVECameraFocusArea {
        List<Camera.Area> calculateArea(int width, int height, int relativeX, int relativeY, int rotation, boolean mirror);
    }

    interface IVECameraMeteringArea {
        List<Camera.Area> calculateArea(int width, int height, int relativeX, int relativeY, int rotation, boolean mirror);
    }
}

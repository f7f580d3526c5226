/*
 * Static helpers that give a fixed default camera id and construct a CameraController directly
 * from its five arguments.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

public class CameraHelper {
    /**
     * Returns the constant id "0"; no list of cameras is queried.
     */
    public static String getDefaultCameraId() {
        return "0";
    }

    public static CameraController createCamera(
            int apiType,
            Context context,
            CameraContext.StateCallback stateCallback,
            Handler handler,
            CameraContext.EventListener eventListener) {
        return new CameraController(
                apiType,
                context,
                stateCallback,
                handler,
                eventListener);
    }
}

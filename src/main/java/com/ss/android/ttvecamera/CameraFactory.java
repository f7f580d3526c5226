/*
 * Static factory that builds a CameraController by passing its API type, context, state callback,
 * handler and event listener through unchanged. It also holds a shared empty parameter map and a
 * feature check.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class CameraFactory {

    /**
     * The map is created with initial capacity zero and stays empty unless other code fills it.
     */
    public static final Map<String, String> defaultParams = new HashMap<>(0);

    /**
     * Reports false for every context and sdk value, without inspecting either argument.
     */
    public static boolean isFeatureSupported(Context ctx, int sdk) {
        return false;
    }

    public static CameraController createCamera(
            int apiType,
            Context context,
            CameraContext.StateCallback stateCallback,
            Handler handler,
            CameraContext.EventListener eventListener) {

        CameraController controller = new CameraController(
                apiType, context, stateCallback, handler, eventListener);
        return controller;
    }
}

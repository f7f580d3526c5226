/*
 * Second static factory that builds a CameraController from the same five arguments, in the same
 * order, as CameraFactory.createCamera. Callers get an identical controller through either class.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

public class CameraFactoryCompat {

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

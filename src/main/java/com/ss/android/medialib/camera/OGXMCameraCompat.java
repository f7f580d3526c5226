/*
 * Both queries report false for any input, setEnableAntiShake returns without effect, and
 * createCamera returns a new Camera2 on each call.
 */
package com.ss.android.medialib.camera;

import android.content.Context;

public class OGXMCameraCompat {

    public static boolean isOGXMCamera(IESCameraInterface camera) {
        return false;
    }

    public static IESCameraInterface createCamera() {
        return new Camera2();
    }

    public static boolean isSupportWideAngle(Context context) {
        return false;
    }

    public static void setEnableAntiShake(IESCameraInterface camera, boolean enable) {
    }
}

/*
 * Both checks report false for any input, and createCamera returns a new Camera2 on every call.
 */
package com.ss.android.medialib.camera;

import android.content.Context;

public class GNOBCameraCompat {

    public static boolean isGNOBCamera(IESCameraInterface camera) {
        return false;
    }

    public static IESCameraInterface createCamera() {
        return new Camera2();
    }

    public static boolean isSupportAntiShake(Context context, int paramInt) {
        return false;
    }
}

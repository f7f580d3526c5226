package com.ss.android.medialib.camera;

import android.content.Context;

/**
 * Every query here answers false or -1 and every setter does nothing, so callers always take the
 * generic path.
 */
public class CHRYCameraCompat {

    public static boolean isDeviceSupported(Context paramContext) {
        return false;
    }

    public static boolean isCHRYCamera(IESCameraInterface paramIESCameraInterface) {
        return false;
    }

    public static boolean isCamera(IESCameraInterface paramIESCameraInterface) {
        return false;
    }

    public static boolean isSupportBodyBeauty(IESCameraInterface paramIESCameraInterface) {
        return false;
    }

    public static boolean isSupportWideAngle(Context paramContext) {
        return false;
    }

    /**
     * Always returns a new Camera2, whatever the device.
     */
    public static IESCameraInterface createCamera() {
        return new Camera2();
    }

    /**
     * Always -1, a value no caller can mistake for a real mode.
     */
    public static int getCameraMode(IESCameraInterface paramIESCameraInterface) {
        return -1;
    }

    public static void setFeatureListener(IESCameraInterface paramIESCameraInterface, CHRYFeatureListener paramCHRYFeatureListener) {
    }

    public static void setBodyBeauty(IESCameraInterface paramIESCameraInterface, boolean paramBoolean, int paramInt) {
    }

    public static boolean setBodyBeautyLevel(IESCameraInterface paramIESCameraInterface, int paramInt) {
        return false;
    }

    public static void setCameraMode(IESCameraInterface paramIESCameraInterface, int paramInt) {
    }

    public static void setNextCameraMode(IESCameraInterface paramIESCameraInterface, int paramInt) {
    }

    public static void setEnableAntiShake(IESCameraInterface paramIESCameraInterface, boolean paramBoolean) {
    }

    public static void setOutputPath(IESCameraInterface paramIESCameraInterface, String paramString) {
    }

    public static void setSlowMotionListener(IESCameraInterface paramIESCameraInterface, SlowMotionListener paramSlowMotionListener) {
    }

    /**
     * Declares Exception but never throws it and does nothing.
     */
    public static void takeSuperSlowMotion(IESCameraInterface paramIESCameraInterface) throws Exception {
    }

    public static boolean enableBodyBeauty(IESCameraInterface paramIESCameraInterface, boolean paramBoolean) {
        return false;
    }
}

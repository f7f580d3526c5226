/*
 * Static camera feature helpers that take an IESCameraInterface or a Context. As written, every
 * boolean query returns false and getCameraMode returns -1. Every void method returns at once
 * without touching its arguments. createCamera builds a new Camera2 on each call.
 */
package com.ss.android.medialib.camera;

import android.content.Context;

public class CHRYCameraCompat {

    public static boolean isDeviceSupported(Context context) {
        return false;
    }

    public static boolean isCHRYCamera(IESCameraInterface camera) {
        return false;
    }

    public static boolean isCamera(IESCameraInterface camera) {
        return false;
    }

    public static boolean isSupportBodyBeauty(IESCameraInterface camera) {
        return false;
    }

    public static boolean isSupportWideAngle(Context context) {
        return false;
    }

    public static IESCameraInterface createCamera() {
        return new Camera2();
    }

    /**
     * -1 is the only mode reported, whatever camera is passed.
     */
    public static int getCameraMode(IESCameraInterface camera) {
        return -1;
    }

    public static void setFeatureListener(IESCameraInterface camera, CHRYFeatureListener listener) {
    }

    public static void setBodyBeauty(IESCameraInterface camera, boolean enable, int level) {
    }

    /**
     * Reports false for every camera and every level.
     */
    public static boolean setBodyBeautyLevel(IESCameraInterface camera, int level) {
        return false;
    }

    public static void setCameraMode(IESCameraInterface camera, int mode) {
    }

    public static void setNextCameraMode(IESCameraInterface camera, int mode) {
    }

    public static void setEnableAntiShake(IESCameraInterface camera, boolean enable) {
    }

    public static void setOutputPath(IESCameraInterface camera, String outputPath) {
    }

    public static void setSlowMotionListener(IESCameraInterface camera, SlowMotionListener listener) {
    }

    /**
     * Declares Exception although the body throws nothing, so callers must still catch or declare
     * it.
     */
    public static void takeSuperSlowMotion(IESCameraInterface camera) throws Exception {
    }

    public static boolean enableBodyBeauty(IESCameraInterface camera, boolean enable) {
        return false;
    }
}

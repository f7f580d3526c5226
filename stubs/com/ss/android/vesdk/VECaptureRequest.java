/*
 * Stand-in for the video engine's picture-capture request: how the picture is taken and where
 * the result goes.
 */
package com.ss.android.vesdk;

public class VECaptureRequest {
    private int imageDegree;
    private boolean needPreviewAfterCapture = true;
    private boolean preventRenderAfterRender;
    private int frameSource;
    private VERecorder.ILightSoftCallback lightSoftCallback;
    private VERecorder.IBitmapCaptureCallback bitmapCaptureCallback;

    public void setImageDegree(int degree) {
        imageDegree = degree;
    }

    public int getImageDegree() {
        return imageDegree;
    }

    public void setNeedPreviewAfterCapture(boolean need) {
        needPreviewAfterCapture = need;
    }

    public boolean isNeedPreviewAfterCapture() {
        return needPreviewAfterCapture;
    }

    public void setPreventRenderAfterRender(boolean prevent) {
        preventRenderAfterRender = prevent;
    }

    public boolean isPreventRenderAfterRender() {
        return preventRenderAfterRender;
    }

    public void setFrameSource(int source) {
        frameSource = source;
    }

    public int getFrameSource() {
        return frameSource;
    }

    public void setLightSoftCallback(VERecorder.ILightSoftCallback callback) {
        lightSoftCallback = callback;
    }

    public VERecorder.ILightSoftCallback getLightSoftCallback() {
        return lightSoftCallback;
    }

    public void setBitmapCaptureCallback(VERecorder.IBitmapCaptureCallback callback) {
        bitmapCaptureCallback = callback;
    }

    public VERecorder.IBitmapCaptureCallback getBitmapCaptureCallback() {
        return bitmapCaptureCallback;
    }
}

package com.ss.android.medialib.camera;

/**
 * Hears a camera open: the opened camera's type, or the failed one with its error code and text.
 */
public interface CameraOpenListener {
    void onOpenSuccess(int cameraType);

    void onOpenFail(int cameraType, int errorCode, String info);
}

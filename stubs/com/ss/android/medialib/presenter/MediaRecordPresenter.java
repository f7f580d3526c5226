/*
 * Stand-in for the media recorder's presenter: the gesture kinds it names; the recorder itself is
 * not run (the engine's stand-in recorder renders the preview).
 */
package com.ss.android.medialib.presenter;

public class MediaRecordPresenter {
    public interface GestureType {
        int GESTURE_TYPE_TAP = 0;
        int GESTURE_TYPE_PAN = 1;
        int GESTURE_TYPE_ROTATE = 2;
        int GESTURE_TYPE_SCALE = 3;
        int GESTURE_TYPE_LONG_PRESS = 4;
    }
}

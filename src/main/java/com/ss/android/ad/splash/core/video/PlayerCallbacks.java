/*
 * Declares the callbacks a splash video player reports: start, pause, resume and progress with
 * position and type, plus completion.
 */
package com.ss.android.ad.splash.core.video;

public interface PlayerCallbacks {
    interface PlayerListener {
        void onPause(long playPos, int type);

        void onResume(long playPos, int type);

        void onStart(long playPos, int type);

        void onCompletion();

        void onProgress(long playPos, int type, int actualFirstFrameTime, int expectFirstFrameTime);
    }
}

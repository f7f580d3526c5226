package com.lemon.faceu.common.monitor;

import android.os.SystemClock;

import com.lm.components.log.Logger;

/**
 * Times a user interaction (such as dragging a level bar) in a scene and logs how long it took.
 */
public class FaceMonitor {
    private static final String TAG = "FaceMonitor";

    /** The monitor with no scene; forScene gives one per scene. */
    public static final FaceMonitor instance = new FaceMonitor("");

    private final String scene;
    private long startTime;

    private FaceMonitor(String scene) {
        this.scene = scene;
    }

    public FaceMonitor forScene(String scene) {
        return new FaceMonitor(scene == null ? "" : scene);
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Logs the time since start; a stop without a start logs nothing.
     */
    public void stop() {
        if (startTime == 0) {
            return;
        }
        Logger.i(TAG, "scene " + scene + ": " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        startTime = 0;
    }
}

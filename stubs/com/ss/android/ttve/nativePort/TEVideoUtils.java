/*
 * Stand-in for the video engine's native video utilities (ttve nativePort). The engine's native
 * muxer is not part of this build, so the calls answer with the engine's failure code.
 */
package com.ss.android.ttve.nativePort;

public class TEVideoUtils {
    /** The engine's answer when its native side cannot do the work. */
    public static final int ERROR_NO_ENGINE = -1;

    /** Joins the given segment files into outPath; returns a negative code on failure. */
    public static int concat(String[] segments, String outPath, int lastIndex) {
        return ERROR_NO_ENGINE;
    }

    /** Copies the video track of inFile into outFile; returns a negative code on failure. */
    public static int extractVideo(String inFile, String outFile) {
        return ERROR_NO_ENGINE;
    }
}

/*
 * Provides native calls that run an FFmpeg command given argc and argv, and that free native
 * memory at an address.
 */
package com.lemon.media;

public final class MediaNativeUtils {

    public static native int executeFFmpegCmd(int argc, String[] argv);

    public static native void freeNativeMemory(long address);
}

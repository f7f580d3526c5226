/*
 * Provides static native calls around a handle: create it, set a level, process one byte frame,
 * and release it.
 */
package com.lemon.media;

public class AudioNativeSuppression {

    public native static long createHandle();

    public native static void releaseHandle(long handle);

    public native static void setLevel(long handle, int level);

    public native static int process(long handle, byte[] frame, int sampleRate, int channels);

}

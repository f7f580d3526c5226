/*
 * Provides static native calls for decoding audio by handle, serialized by the class lock, plus
 * helpers that split a packed long error into its high and low 32-bit halves.
 */
package com.lemon.media;

public class AudioNativeDecoder {

    public static int getFFmpegError(long errorInfo) {
        return (int) (errorInfo >> 32);
    }

    public static int getLogicError(long errorInfo) {
        return (int) errorInfo;
    }

    public static synchronized native long createAudioDecoder(String filePath, int sampleRate);

    public static synchronized native void releaseAudioDecoder(long handle);

    public static synchronized native long getNextAudioFrame(long handle, FrameInfo frameInfo);

    public static synchronized native void seekAudioToPositionUs(long handle, long ptsUs);
}

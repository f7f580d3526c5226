/*
 * Provides static native calls that record to a file. A recorder is created with video size,
 * bitrate and frame rate plus audio channels, sample rate and bitrate. It is fed video and audio
 * frames from ByteBuffers and then released.
 */
package com.lemon.media;

import java.nio.ByteBuffer;

public class MediaNativeRecorder {

    public static native long createRecorder(String filePathname,
                                             int videoWidth, int videoHeight, int videoBitrate, int videoFrameRate,
                                             int audioChannels, int audioSampleRate, int audioBitrate);


    public static native boolean recordVideo(long recordHandle, ByteBuffer yuvFrame, int rotation, long ptsUs);

    public static native boolean recordAudio(long recordHandle, ByteBuffer pcmFrame, int addPtsUs);

    public static native void releaseRecorder(long recordHandle);
}

/*
 * Provides static native calls for reading a media file through a handle created from a path and a
 * maximum frame size. The calls list tracks and read track info, then either pull whole frames
 * with getNextFrame or work at packet level with getNextPacket, sendPacket, recieveFrame and
 * destroyPacket. They also seek, query sizes, rotation and duration, and release the handle. Every
 * native call here is synchronized on the class, so only one runs at a time across all handles.
 * The two helpers split packed long error values.
 */
package com.lemon.media;

public class MediaNativeDecoder {

    /**
     * Keeps the high 32 bits: for errorInfo 0x0000000500000003 this returns 5, while getLogicError
     * returns 3.
     */
    public static int getFFmpegError(long errorInfo) {
        return (int) (errorInfo >> 32);
    }

    /**
     * The int cast keeps the low 32 bits as a signed value, so a low half of 0xFFFFFFFF comes back
     * as -1.
     */
    public static int getLogicError(long errorInfo) {
        return (int) errorInfo;
    }

    public static native long getStereoChannelLayoutId();


    public static synchronized native long createHandle(String filePath, int maxFrameSize);
    public static synchronized native long getTracks(long handle, int[] trackIndexBuffer, int videoSize1_audioSize0);
    public static synchronized native long getTrackInfo(long handle, int trackIndex, TrackInfo trackInfo);
    public static synchronized native long sendPacket(long handle, int trackIndex, PacketInfo packetInfo);
    public static synchronized native long recieveFrame(long handle, int trackIndex, FrameInfo frameInfo);
    public static synchronized native long getNextFrame(long handle, FrameInfo frameInfo);
    public static synchronized native long seek(long handle, long ptsUs);
    public static synchronized native void setOutputSize(long handle, int width, int height);
    public static synchronized native void releaseHandle(long handle);
    public static synchronized native int getRotation(long handle);
    public static synchronized native int getOriginalWidth(long handle);
    public static synchronized native int getOriginalHeight(long handle);
    public static synchronized native int getOutputWidth(long handle);
    public static synchronized native int getOutputHeight(long handle);
    public static synchronized native long getDuration(long handle);

    public static synchronized native long getNextPacket(long handle, PacketInfo packetInfo);

    public static synchronized native long destroyPacket(long handle, PacketInfo packetInfo);
}

/*
 * Holds one track's details, passed to MediaNativeDecoder.getTrackInfo; the video fields or the
 * audio fields apply according to isVideoType.
 */
package com.lemon.media;

public class TrackInfo {
    public int trackIndex;
    public boolean isVideoType;

    public int videoWidth;      // 视频的原始宽度
    public int videoHeight;     // 视频的原始高度
    public float videoFrameRate;
    public int videoRotaion;    // 视频的旋转角度

    public int audioSamplesPerS;        // 音频的采样率
    public int audioChannels;           // 音频的通道数
    public long audioChannelLayout;
    public int audioBytesPerSample;     // 音频每个采样的大小
    public int audioBytesPerS;          // 音频每s的字节数
}

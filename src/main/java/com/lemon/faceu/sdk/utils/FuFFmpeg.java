/*
 * Declares native entry points into the ffmpeg and fumedia libraries, which load when the class is
 * initialized with no catch, so a missing library makes class initialization fail. The calls cover
 * running an ffmpeg command line, audio decoding, recording, pixel format conversion (sws), audio
 * resampling (swr), and a demux and decode API whose methods start with d. Native objects are
 * addressed by long handles from a create call and freed by the matching release call. Many calls
 * return a long code that getLogicError and getFFmpegError split into two ints.
 */
package com.lemon.faceu.sdk.utils;

import androidx.annotation.IntDef;

import com.lemon.media.FrameInfo;
import com.lemon.media.TrackInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * ffmpeg相关
 */
public final class FuFFmpeg {
    static {
        System.loadLibrary("ffmpeg");
        System.loadLibrary("fumedia");
    }

    /**
     * 像素格式ARGB
     */
    public static final int PIX_FMT_ARGB = 0;

    /**
     * 像素格式NV12
     */
    public static final int PIX_FMT_NV12 = 1;

    /**
     * 像素格式
     */
    @IntDef({PIX_FMT_ARGB, PIX_FMT_NV12})
    @Retention(RetentionPolicy.SOURCE)
    @interface PixelFormat {
    }

    public static final int SPEEdMEDIUM = 0; //ffmpeg编码速度
    public static final int SPEEdSUPER_FAST = 1; //ffmpeg编码速度

    @IntDef({SPEEdMEDIUM, SPEEdSUPER_FAST})
    @Retention(RetentionPolicy.SOURCE)
    @interface EncodeSpeed {
    }

    public static final int MOVIE_DECODE_NO_ERROR = 0;//没有错误
    public static final int MOVIE_DECODE_NO_PACKET = 1;//读不到Packet
    public static final int MOVIE_DECODE_NO_STREAM_INFO = 2;//读不到stream信息
    public static final int MOVIE_DECODE_NO_VIDEO_TRACK = 3;//没有视频轨道
    public static final int MOVIE_DECODE_NO_VIDEO_CODEC = 4;//没有视频解码器
    public static final int MOVIE_DECODE_FAILED_INIT_VIDEO_CODEC = 5;//初始化视频解码器失败
    public static final int MOVIE_DECODE_NO_AUDIO_TRACK = 6;//没有音频轨道
    public static final int MOVIE_DECODE_NO_AUDIO_CODEC = 7;//没有音频解码器
    public static final int MOVIE_DECODE_FAILED_INIT_AUDIO_CODEC = 8;//初始化解码器失败
    public static final int MOVIE_DECODE_FAILED_OPEN_INPUT = 9;//open input失败
    public static final int MOVIE_DECODE_FAILD_GET_VIDEO_FRAME = 10;//获取视频frame失败
    public static final int MOVIE_DECODE_FAILD_GET_AUDIO_FRAME = 11;//获取音频frame失败
    public static final int MOVIE_DECODE_FAILD_CONVERT_AUDIO = 12;//转换音频失败
    public static final int MOVIE_DECODE_FAILD_SEEK = 13;//seek失败
    public static final int MOVIE_DECODE_ILLEGLE_PTS = 14;//pts不合法
    public static final int MOVIE_DECODE_NO_THE_TRACK = 15;//没有指定的track
    public static final int MOVIE_DECODE_NO_ENOUGH_MEMORY = 16;//内存不够
    public static final int MOVIE_DECODE_FAILED_TO_GET_PACKET = 17;//读取Packet失败
    public static final int MOVIE_DECODE_TRY_AGAIN = 18;//再尝试一次
    public static final int MOVIE_DECODE_FAILED_TO_SEND_PACKET = 19;//送packet失败
    public static final int MOVIE_DECODE_FAILED_TO_RECIEVE_FRAME = 20;//收frame失败
    public static final int MOVIE_DECODE_NO_FRAME = 21;//读不到frame

    //ffmpeg
    public static native int executeFFmpegCmd(int argc, String[] argv);

    /**
     * Keeps the low 32 bits: for ec = 0x0000000500000003 this returns 3.
     */
    public static int getLogicError(long ec) {
        return (int) ec;
    }

    /**
     * Keeps the high 32 bits through an arithmetic shift: the same ec gives 5, and a negative high
     * half stays negative.
     */
    public static int getFFmpegError(long ec) {
        return (int) (ec >> 32);
    }

    public static native long getStereoChannelLayoutId();

    /**
     * All static synchronized methods here lock FuFFmpeg.class, so audio decoder and d* calls run
     * one at a time across threads, even on different handles.
     */
    public static synchronized native void seekAudioToPositionUs(long audioDecoderHandle, long usTime);

    public static synchronized native long getNextAudioFrame(long audioDecoderHandle, FrameInfo frameInfo);

    public static synchronized native void releaseAudioDecoder(long audioDecoderHandle);

    public static synchronized native long createAudioDecoder(String path);

    /**
     * Returns a recorder handle for recordVideo and recordAudio, freed by releaseRecorder;
     * PixelFormat limits inPixelFmt to ARGB or NV12 only at source level, since its retention is
     * SOURCE.
     */
    public static native long createRecorder(String path,
                                             int width,
                                             int height,
                                             int fps,
                                             int videoBitrate,
                                             int sampleRate,
                                             int channels,
                                             @FuFFmpeg.PixelFormat int inPixelFmt);

    public static native boolean recordVideo(long recorderId, ByteBuffer buffer, int size, long ptsMs);

    public static native boolean recordAudio(long recorderId, ByteBuffer buffer, int size);

    public static native void releaseRecorder(long recorderId);

    /**
     * Returns a handle for swsScale, freed by releaseSwsContext; unlike the decoder calls, these
     * are not synchronized.
     */
    public static native long createSwsContext(int inPixelFmt, int outPixelFmt, int width, int height);

    public static native void swsScale(long swsContext, byte[] in, byte[] out, int width, int height, int h);

    public static native void releaseSwsContext(long swsContext);

    /**
     * Returns a handle for swrSample, freed by releaseSwrContext.
     */
    public static native long createSwrContext(int inPixelFmt, int outPixelFmt, int rateIn, int rateOut);

    public static native byte[] swrSample(long swrContext, byte[] in, int sampleRate, byte[] out);

    public static native void releaseSwrContext(long swrContext);

    /**
     * Carries a native packet handle and its track index between dgetNextPacket, dsendPacket and
     * ddestroyPacket, the calls that take it.
     */
    public static class PacketInfo {
        public long packetHandle;
        public int trackIndex;
    }

    /**
     * Returns the decoder handle that every other d* call takes, until drelease.
     */
    public static synchronized native long dcreate(String path, int onlyKeyIndex);

    public static synchronized native int dgetOriginalWidth(long decoder);

    public static synchronized native int dgetOriginalHeight(long decoder);

    public static synchronized native int dgetOutputWidth(long decoder);

    public static synchronized native int dgetOutputHeight(long decoder);

    public static synchronized native int dsetOutputHeight(long decoder, int nValue);

    public static synchronized native void dsetOutputWidth(long decoder, int nValue);

    public static synchronized native int dgetRotation(long decoder);

    public static synchronized native long dgetDuration(long decoder);

    public static synchronized native long dseek(long decoder, long positionUs);

    public static synchronized native long dgetNextFrame(long decoder, FrameInfo frameInfo);

    public static synchronized native long dgetNextPacket(long decoder, PacketInfo packetInfo);

    public static synchronized native long drecieveFrame(long decoder, int trackIndex, FrameInfo frameInfo);

    public static synchronized native long ddestroyPacket(long decoder, PacketInfo packetInfo);

    public static synchronized native long dsendPacket(long decoder, int trackIndex, PacketInfo packetInfo);

    public static synchronized native void drelease(long decoder);

    /**
     * An int array, unlike an int parameter, lets native code write a value the caller can read
     * back.
     */
    public static synchronized native long dgetTracks(long decoder, int[] totalCount, int trackType);

    public static synchronized native long dgetTrackInfo(long decoder, int trackIndex, TrackInfo trackInfo);

    public static synchronized native int codecPicture2NV21(byte[] srcData, int width, int height, int srcBPP, int nAlign, int dataLen, ByteBuffer
            yBuffer, int yLen, int yLineSize, ByteBuffer uvBuffer, int uvLen, int uvLineSize, ByteBuffer vuBuffer, int vuLen, int vuLineSize);
}

/*
 * Constants for recording settings: audio channel counts, sample rates and sample-depth values,
 * each group beside a source-only annotation.
 */
package com.lemon.faceu.openglfilter.movie;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 录制参数配置
 */
public class MediaConfig {

    /**
     * 音频声道数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioChannel {
    }

    public static final int CHANNELS_MONO = 1;
    public static final int CHANNELS_STEREO = 2;

    /**
     * 音频采样率
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioSample {
    }

    /**
     * Sample rates in hertz; 44100 is the standard CD audio rate.
     */
    public static final int SAMPLE_RATE_8K = 8000;
    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_44K = 44100;

    /**
     * 音频采样深度
     */
    public static final int FORMAT_TWO = 2;
    public static final int FORMAT_THREE = 3;


}

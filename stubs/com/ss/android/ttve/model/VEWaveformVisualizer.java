/*
 * Stand-in for the video engine's waveform modes (ttve model): flags that pick how a music file's
 * samples are reduced to wave points, per sample and across channels.
 */
package com.ss.android.ttve.model;

public class VEWaveformVisualizer {
    /** Keep the largest sample of each point's window. */
    public static final int SampleMax = 0x1;
    /** Average the samples of each point's window. */
    public static final int SampleAvg = 0x2;
    /** Average the channels before reducing. */
    public static final int MultiChannelMean = 0x10;
    /** Keep the loudest channel before reducing. */
    public static final int MultiChannelMax = 0x20;
}

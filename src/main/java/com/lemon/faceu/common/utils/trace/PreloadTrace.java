package com.lemon.faceu.common.utils.trace;

/**
 * Times of the main view's preload at launch (milliseconds since the epoch, 0 until set): when
 * the background inflation started and ended, whether its view was kept, and when the page took it.
 */
public final class PreloadTrace {
    public static volatile long inflateStart;
    public static volatile long inflateEnd;
    public static volatile boolean cached;
    public static volatile long takeTime;

    private PreloadTrace() {
    }
}

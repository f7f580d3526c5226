/*
 * Stand-in for the video engine's frame callback: each decoded frame as RGBA pixels with its size
 * and timestamp in milliseconds; returning false stops the decoding.
 */
package com.ss.android.vesdk;

import java.nio.ByteBuffer;

public interface VEFrameAvailableListener {
    boolean processFrame(ByteBuffer frame, int width, int height, int timestampMs);
}

package com.lemon.faceu.common.utils;

/**
 * Helpers for reading streams.
 */
public class StreamUtils {

    /**
     * Carries a length back to the caller, e.g. the size of a stream opened from a cache.
     */
    public static class LongHolder {
        public long value;
    }
}

package com.bytedance.common.utility.io;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public class StreamUtils {

    /**
     * Closes the stream, ignoring a null one and an error on close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}

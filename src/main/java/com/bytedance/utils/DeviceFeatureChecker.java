package com.bytedance.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the utils package.
 */
public class DeviceFeatureChecker {

    /**
     * Closes the stream, ignoring a null one and an error on close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

/*
 * Closes a Closeable while swallowing IOException, returning true for null or a clean close and
 * false when close throws.
 */
package com.lm.components.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    public static boolean closeQuietly(Closeable closeable) {
        MethodCollector.i(12752);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                MethodCollector.o(12752);
                return false;
            }
        }
        MethodCollector.o(12752);
        return true;
    }
}

/*
 * Splits slash-separated path strings into a file name, a file name without its last dot suffix,
 * or a folder prefix. Each helper returns null for a null or empty path.
 */
package com.ss.android.ttve.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TEStringUtils {
    public static String getFilename(String path) {
        MethodCollector.i(20648);
        if (isEmpty(path)) {
            MethodCollector.o(20648);
            return null;
        }
        // For "a/b/c.txt" this gives "c.txt". A path ending in "/" yields "", and a path without a
        // slash is returned unchanged.
        int lastSprit = path.lastIndexOf("/");
        if (lastSprit != -1) {
            path = path.substring(lastSprit + 1, path.length());
        }
        MethodCollector.o(20648);
        return path;
    }

    public static String getFilenameWithoutSuffix(String path) {
        MethodCollector.i(20649);
        if (isEmpty(path)) {
            MethodCollector.o(20649);
            return null;
        }
        // For "a/b/c.txt", start=4 and end=5, giving "c". For "a.b/c" the dot lies before the
        // name, so the path is returned whole. ".hidden" is also kept whole, because end equals
        // start.
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        if (end == -1) {
            path = path.substring(start);
        } else if (end > start) {
            path = path.substring(start, end);
        }
        MethodCollector.o(20649);
        return path;
    }

    public static String getFolderPath(String path) {
        MethodCollector.i(20650);
        if (isEmpty(path)) {
            MethodCollector.o(20650);
            return null;
        }
        int lastSprit = path.lastIndexOf("/");
        if (lastSprit != -1) {
            // The trailing slash is kept, so "a/b/c.txt" gives "a/b/".
            path = path.substring(0, lastSprit + 1);
        }
        MethodCollector.o(20650);
        return path;
    }

    public static boolean isEmpty(String context) {
        return context == null || context.isEmpty();
    }
}

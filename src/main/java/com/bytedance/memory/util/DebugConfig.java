package com.bytedance.memory.util;

/**
 * memory monitor debug config.
 */
public class DebugConfig {
    /**
     * true if debug version.
     */
    public static boolean DEBUG = false;
}

/*
 * Provides a static init entry point with an empty body.
 */
package com.bytedance.crash.provider;

public class CrashInitializer {

    public static void init() {
    }
}

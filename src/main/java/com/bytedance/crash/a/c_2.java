package com.bytedance.crash.a;

/**
 * Flushes the app log to its files before a crash collects them.
 */
public interface c_2 {
    void od();
}

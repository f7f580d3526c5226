package com.bytedance.crash;

/**
 * Told of a crash of the type it was registered for: the stack trace as text and the thread.
 */
public interface ICrashCallback {
    void onCrash(CrashType type, String stackTrace, Thread thread);
}

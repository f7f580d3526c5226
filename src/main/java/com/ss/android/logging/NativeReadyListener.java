package com.ss.android.logging;

/**
 * Told, once the native logger is up, the address of its write function.
 */
public interface NativeReadyListener {
    void onNativeFuncReady(long funcAddress);
}

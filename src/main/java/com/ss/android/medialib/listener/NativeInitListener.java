package com.ss.android.medialib.listener;

/**
 * Hears the native recorder's set-up: its result code (negative on failure) and the hardware
 * encoder's.
 */
public interface NativeInitListener {
    void onNativeInitCallBack(int ret);

    void onNativeInitHardEncoderRetCallback(int ret, int status);
}

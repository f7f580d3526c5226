package com.bytedance.crashtrigger.factory.crash.nativeC;

/**
 * The crash trigger's native crashes (JNI): each call crashes the native side, in the main or a
 * child thread (M, T) of a mapped or registered signal path. Without the native library loaded a
 * call throws UnsatisfiedLinkError.
 */
public class NativeCrashImpl {
    public static native void NativeCrashMapM();

    public static native void NativeCrashMapT();

    public static native void NativeCrashRegisterM();

    public static native void NativeCrashRegisterT();
}

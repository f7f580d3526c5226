/*
 * Wraps a native video compile settings record behind a long handle, so Java code can read and
 * write the audio path, bps, fps, GOP size, width, height and two boolean flags, and convert the
 * record to and from JSON. Each constructor gets its handle from native code. Each public accessor
 * first calls ensureSurvive and then passes the handle to a static native getter or setter.
 * finalize gives the handle back through nativeRelease once. A handle of 0 marks an object with no
 * native side, and every public accessor on it throws IllegalStateException.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class VideoCompileParam {

    /**
     * Handle to the native record. It stays 0 when no native object was obtained, and
     * ensureSurvive treats that as dead.
     */
    long handler = 0;

    /**
     * Only finalize sets this. finalize also zeroes the handle, so a later call does not release
     * it a second time.
     */
    boolean released = false;

    public VideoCompileParam() {
        handler = nativeCreate();
    }

    /**
     * Package-private wrap of an existing handle. A value of 0 or below leaves handler at 0, so
     * the object is dead from the start and all its public accessors throw. Otherwise it keeps
     * whatever nativeCopyHandler returns, not the argument itself.
     */
    VideoCompileParam(long otherHandler) {
        if (otherHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(otherHandler);
    }

    public VideoCompileParam(final VideoCompileParam other) {
        // The source is checked first, so a dead source throws instead of passing 0 to
        // nativeCopyHandler. Because of this check, the released value copied next is always
        // false.
        other.ensureSurvive();
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases only a live, nonzero handle. Both fields are reset afterwards, so a repeated
        // finalize makes no native call.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("VideoCompileParam is dead object");
        }
    }

    /**
     * The static list helpers take no handle and do no liveness check.
     */
    public static native VideoCompileParam[] listFromJson(String json);

    public static native String listToJson(VideoCompileParam[] obj);


    native void fromJson(long nativePtr, String json);

    /**
     * Checks liveness, then passes the handle explicitly to the native overload, which writes into
     * the existing record.
     */
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long nativePtr);

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public static native String getAudioFilePathNative(long nativePtr);

    public String getAudioFilePath() {
        ensureSurvive();
        return getAudioFilePathNative(handler);
    }

    public static native void setAudioFilePathNative(long nativePtr, String value);

    public void setAudioFilePath(String value) {
        ensureSurvive();
        setAudioFilePathNative(handler, value);
    }

    public static native long getBpsNative(long nativePtr);

    public long getBps() {
        ensureSurvive();
        return getBpsNative(handler);
    }

    public static native void setBpsNative(long nativePtr, long value);

    public void setBps(long value) {
        ensureSurvive();
        setBpsNative(handler, value);
    }

    public static native long getFpsNative(long nativePtr);

    public long getFps() {
        ensureSurvive();
        return getFpsNative(handler);
    }

    public static native void setFpsNative(long nativePtr, long value);

    public void setFps(long value) {
        ensureSurvive();
        setFpsNative(handler, value);
    }

    public static native long getGopSizeNative(long nativePtr);

    public long getGopSize() {
        ensureSurvive();
        return getGopSizeNative(handler);
    }

    public static native void setGopSizeNative(long nativePtr, long value);

    public void setGopSize(long value) {
        ensureSurvive();
        setGopSizeNative(handler, value);
    }

    public static native long getHeightNative(long nativePtr);

    public long getHeight() {
        ensureSurvive();
        return getHeightNative(handler);
    }

    public static native void setHeightNative(long nativePtr, long value);

    public void setHeight(long value) {
        ensureSurvive();
        setHeightNative(handler, value);
    }

    public static native boolean getIsAudioOnlyNative(long nativePtr);

    public boolean getIsAudioOnly() {
        ensureSurvive();
        return getIsAudioOnlyNative(handler);
    }

    public static native void setIsAudioOnlyNative(long nativePtr, boolean value);

    public void setIsAudioOnly(boolean value) {
        ensureSurvive();
        setIsAudioOnlyNative(handler, value);
    }

    public static native boolean getSupportHwEncoderNative(long nativePtr);

    public boolean getSupportHwEncoder() {
        ensureSurvive();
        return getSupportHwEncoderNative(handler);
    }

    public static native void setSupportHwEncoderNative(long nativePtr, boolean value);

    public void setSupportHwEncoder(boolean value) {
        ensureSurvive();
        setSupportHwEncoderNative(handler, value);
    }

    public static native long getWidthNative(long nativePtr);

    public long getWidth() {
        ensureSurvive();
        return getWidthNative(handler);
    }

    public static native void setWidthNative(long nativePtr, long value);

    public void setWidth(long value) {
        ensureSurvive();
        setWidthNative(handler, value);
    }


    /**
     * Native lifecycle: create a new handle, get a handle from an existing one, and release one.
     * In this class only finalize calls nativeRelease.
     */
    static native long nativeCreate();

    static native long nativeCopyHandler(long otherHandler);

    static native void nativeRelease(long nativePtr);
}

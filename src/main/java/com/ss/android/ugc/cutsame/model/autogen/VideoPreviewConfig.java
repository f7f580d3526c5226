/*
 * Wraps a native preview configuration that exposes one boolean loop flag plus JSON conversion. It
 * uses the same handle lifecycle as the other wrappers: get a handle in the constructor, check
 * ensureSurvive before each native call, and release once in finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class VideoPreviewConfig {

    long handler = 0;

    boolean released = false;

    public VideoPreviewConfig() {
        handler = nativeCreate();
    }

    /**
     * A handle of 0 or below leaves the object dead, so getLoop, setLoop, fromJson and toJson all
     * throw IllegalStateException.
     */
    VideoPreviewConfig(long otherHandler) {
        if (otherHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(otherHandler);
    }

    public VideoPreviewConfig(final VideoPreviewConfig other) {
        other.ensureSurvive();
        // Always false here, because the check just above throws for a released source.
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the handle, then zeroes both fields so a second finalize does no native work.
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
            throw new IllegalStateException("VideoPreviewConfig is dead object");
        }
    }

    public static native VideoPreviewConfig[] listFromJson(String json);

    public static native String listToJson(VideoPreviewConfig[] obj);


    native void fromJson(long nativePtr, String json);

    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long nativePtr);

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public static native boolean getLoopNative(long nativePtr);

    public boolean getLoop() {
        ensureSurvive();
        return getLoopNative(handler);
    }

    public static native void setLoopNative(long nativePtr, boolean value);

    public void setLoop(boolean value) {
        ensureSurvive();
        setLoopNative(handler, value);
    }


    static native long nativeCreate();

    static native long nativeCopyHandler(long otherHandler);

    static native void nativeRelease(long nativePtr);
}

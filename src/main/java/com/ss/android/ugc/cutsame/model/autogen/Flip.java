/*
 * Holds two boolean flags, horizontal and vertical, in a native object reached through a long
 * handle. Public getters and setters run ensureSurvive and then pass the handle to static natives,
 * JSON conversion goes through the same handle, and finalize releases it once and marks the
 * instance dead.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Flip {

    /**
     * 0 means no native object; ensureSurvive rejects it the same way as a released instance.
     */
    long handler = 0;
    boolean released = false;
    static native long nativeCreate();
    public Flip() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * A non-positive handle leaves the wrapper dead, so Flip(0).getHorizontal() throws
     * IllegalStateException.
     */
    Flip(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * Fails fast on a dead source before nativeCopyHandler is called.
     */
    public Flip(Flip other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * After this runs, released is true and handler is 0, so any accessor reached afterwards
     * throws.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("Flip is dead object");
        }
    }

    native void fromJson(long handler, String json);
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long handler);
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public static native String listToJson(Flip[] list);

    public static native Flip[] listFromJson(String json);

    /**
     * These static natives skip the liveness check; the instance methods below add it.
     */
    public static native boolean getHorizontalNative(long handler);

    public static native void setHorizontalNative(long handler, boolean property);

    public static native boolean getVerticalNative(long handler);

    public static native void setVerticalNative(long handler, boolean property);

    public boolean getHorizontal() {
        ensureSurvive();
        return getHorizontalNative(handler);
    }

    public void setHorizontal(boolean property) {
        ensureSurvive();
        setHorizontalNative(handler, property);
    }

    public boolean getVertical() {
        ensureSurvive();
        return getVerticalNative(handler);
    }

    public void setVertical(boolean property) {
        ensureSurvive();
        setVerticalNative(handler, property);
    }
}

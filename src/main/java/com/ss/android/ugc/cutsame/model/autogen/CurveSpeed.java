/*
 * Holds a named speed curve, an id, a name and an array of Point values, in a native object
 * reached through a long handle. Construction goes through nativeCreate or nativeCopyHandler,
 * finalize releases the handle once, and every public accessor checks liveness with ensureSurvive
 * before calling its static native counterpart.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class CurveSpeed {

    long handler = 0;
    boolean released = false;
    static native long nativeCreate();
    public CurveSpeed() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * A handle of 0 or below keeps handler at 0, so the wrapper is dead and its first accessor
     * call throws.
     */
    CurveSpeed(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * The source is checked first, so a finalized CurveSpeed cannot be copied; the copy gets a
     * handle from nativeCopyHandler.
     */
    public CurveSpeed(CurveSpeed other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * Releases the handle only if it is still live and attached, then zeroes it so later accessors
     * throw.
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
            throw new IllegalStateException("CurveSpeed is dead object");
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

    public static native String listToJson(CurveSpeed[] list);

    public static native CurveSpeed[] listFromJson(String json);

    public static native String getIdNative(long handler);

    public static native void setIdNative(long handler, String property);

    public static native String getNameNative(long handler);

    public static native void setNameNative(long handler, String property);

    /**
     * Speed points are exchanged as whole Point arrays: the getter returns the array built by the
     * native call, and the setter hands the caller's array to native code without checking it in
     * Java.
     */
    public static native Point[] getSpeedPointsNative(long handler);

    public static native void setSpeedPointsNative(long handler, Point[] property);

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    public void setId(String property) {
        ensureSurvive();
        setIdNative(handler, property);
    }

    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    public void setName(String property) {
        ensureSurvive();
        setNameNative(handler, property);
    }

    public Point[] getSpeedPoints() {
        ensureSurvive();
        return getSpeedPointsNative(handler);
    }

    /**
     * Replacing points means passing a full new array; there is no per-point setter here.
     */
    public void setSpeedPoints(Point[] property) {
        ensureSurvive();
        setSpeedPointsNative(handler, property);
    }
}

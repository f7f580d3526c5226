/*
 * Holds a handle to a native text segment record and exposes its duration, mutability flag,
 * material id, rotation, target start time and text. Each getter or setter checks liveness with
 * ensureSurvive and then calls a static native function with the handle. A constructor obtains the
 * handle from nativeCreate or nativeCopyHandler, and finalize releases it once through
 * nativeRelease and zeroes it, so later calls throw. Single records convert to and from JSON
 * through native fromJson and toJson, arrays through listFromJson and listToJson.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class TextSegment {
    /**
     * Native handle; 0 means no record, so every public accessor throws IllegalStateException.
     */
    long handler = 0L;

    public TextSegment() {
        handler = nativeCreate();
    }

    /**
     * A handle of 0 or below leaves handler at 0, producing an object whose accessors all throw. A
     * positive one goes to nativeCopyHandler, and the returned handle is kept.
     */
    TextSegment(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * released is copied only after ensureSurvive has passed, so the new object always starts with
     * it false.
     */
    public TextSegment(TextSegment source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

    /**
     * The released flag and the zero check guard against calling nativeRelease twice or on an
     * absent handle.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        this.released = true;
        this.handler = 0;
        super.finalize();
    }

    /**
     * Called first by fromJson, toJson and each accessor below.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("TextSegment is dead object");
        }
    }

    public void fromJson(String value) {
        ensureSurvive();
        fromJson(handler, value);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public long getDuration() {
        ensureSurvive();
        return getDurationNative(handler);
    }

    /**
     * Duration and target start time are independent longs; nothing in Java checks them against
     * each other.
     */
    public void setDuration(long value) {
        ensureSurvive();
        setDurationNative(handler, value);
    }

    public boolean getIsMutable() {
        ensureSurvive();
        return getIsMutableNative(handler);
    }

    public void setIsMutable(boolean value) {
        ensureSurvive();
        setIsMutableNative(handler, value);
    }

    public String getMaterialId() {
        ensureSurvive();
        return getMaterialIdNative(handler);
    }

    public void setMaterialId(String value) {
        ensureSurvive();
        setMaterialIdNative(handler, value);
    }

    public double getRotation() {
        ensureSurvive();
        return getRotationNative(handler);
    }

    public void setRotation(double value) {
        ensureSurvive();
        setRotationNative(handler, value);
    }

    public long getTargetStartTime() {
        ensureSurvive();
        return getTargetStartTimeNative(handler);
    }

    public void setTargetStartTime(long value) {
        ensureSurvive();
        setTargetStartTimeNative(handler, value);
    }

    public String getText() {
        ensureSurvive();
        return getTextNative(handler);
    }

    public void setText(String value) {
        ensureSurvive();
        setTextNative(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native TextSegment[] listFromJson(String value);

    public static native String listToJson(TextSegment[] value);

    public static native long getDurationNative(long handler);

    public static native boolean getIsMutableNative(long handler);

    public static native String getMaterialIdNative(long handler);

    public static native double getRotationNative(long handler);

    public static native long getTargetStartTimeNative(long handler);

    public static native String getTextNative(long handler);

    public static native void setDurationNative(long handler, long value);

    public static native void setIsMutableNative(long handler, boolean value);

    public static native void setMaterialIdNative(long handler, String value);

    public static native void setRotationNative(long handler, double value);

    public static native void setTargetStartTimeNative(long handler, long value);

    public static native void setTextNative(long handler, String value);

}

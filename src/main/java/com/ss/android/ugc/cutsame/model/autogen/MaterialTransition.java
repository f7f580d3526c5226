/*
 * Holds a handle to a native transition material and exposes its properties: six strings, one long
 * and one boolean, each read or written by a static native method taking that handle. The handle
 * lifecycle is the same as in MaterialText. Constructors fill handler through nativeCopyHandler,
 * ensureSurvive guards every accessor and JSON call, and finalize releases the handle at most once
 * before calling Material's finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

/**
 * Declares its own handler field, which hides Material's; super.handler is the base copy.
 */
public class MaterialTransition extends Material {
    long handler = 0;
    boolean released = false;

    public MaterialTransition() {
        super(0);
        handler = nativeCreate();
        // The base receives a separate nativeCopyHandler result, not the value stored in handler.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialTransition(long nativeHandler) {
        super(nativeHandler);
        // A non-positive handle leaves handler at 0, so every accessor throws
        // IllegalStateException and finalize makes no native call.
        if (nativeHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    public MaterialTransition(MaterialTransition other) {
        super(other);
        other.ensureSurvive();
        // ensureSurvive has just passed, so other.released is false and this always stores false.
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    @Override
    long getHandler() {
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // The double guard lets finalize run repeatedly or on a never-initialized instance without
        // calling nativeRelease.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    @Override
    public void ensureSurvive() {
        // handler is 0 with released still false after the package constructor got a non-positive
        // value, so both checks are needed.
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialTransition is dead object");
        }
    }

    @Override
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }


    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }


    /**
     * 	分类ID
     */
    public String getCategoryId() {
        ensureSurvive();
        return getCategoryIdNative(handler);
    }

    /**
     * 	分类ID
     */
    public void setCategoryId(String value) {
        ensureSurvive();
        setCategoryIdNative(handler, value);
    }

    /**
     * 	分类名称
     */
    public String getCategoryName() {
        ensureSurvive();
        return getCategoryNameNative(handler);
    }

    /**
     * 	分类名称
     */
    public void setCategoryName(String value) {
        ensureSurvive();
        setCategoryNameNative(handler, value);
    }

    /**
     * 	转场时长
     */
    public long getDuration() {
        ensureSurvive();
        // The duration is a raw long from native code; its unit is not converted or checked here.
        return getDurationNative(handler);
    }

    /**
     * 	转场时长
     */
    public void setDuration(long value) {
        ensureSurvive();
        // Negative or zero durations are not rejected on the Java side.
        setDurationNative(handler, value);
    }

    /**
     * 	特效ID
     */
    public String getEffectId() {
        ensureSurvive();
        return getEffectIdNative(handler);
    }

    /**
     * 	特效ID
     */
    public void setEffectId(String value) {
        ensureSurvive();
        setEffectIdNative(handler, value);
    }

    /**
     * 	是否重叠转场
     */
    public boolean getIsOverlap() {
        ensureSurvive();
        return getIsOverlapNative(handler);
    }

    /**
     * 	是否重叠转场
     */
    public void setIsOverlap(boolean value) {
        ensureSurvive();
        setIsOverlapNative(handler, value);
    }

    /**
     * 	转场名称
     */
    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    /**
     * 	转场名称
     */
    public void setName(String value) {
        ensureSurvive();
        setNameNative(handler, value);
    }

    /**
     * 	资源路径
     */
    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    /**
     * 	资源路径
     */
    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    /**
     * 	资源ID
     */
    public String getResourceId() {
        ensureSurvive();
        return getResourceIdNative(handler);
    }

    /**
     * 	资源ID
     */
    public void setResourceId(String value) {
        ensureSurvive();
        setResourceIdNative(handler, value);
    }


    /**
     * Static and instance-free, so the elements are not checked with ensureSurvive in Java.
     */
    public static native String listToJson(MaterialTransition[] v);

    public static native MaterialTransition[] listFromJson(String s);

    @Override
    native void fromJson(long handler, String s);

    @Override
    native String toJson(long handler);

    /**
     * Public static natives take a raw handle and bypass the liveness guard used by the instance
     * accessors.
     */
    public static native String getCategoryIdNative(long handler);

    public static native void setCategoryIdNative(long handler, String v);

    public static native String getCategoryNameNative(long handler);

    public static native void setCategoryNameNative(long handler, String v);

    public static native long getDurationNative(long handler);

    public static native void setDurationNative(long handler, long v);

    public static native String getEffectIdNative(long handler);

    public static native void setEffectIdNative(long handler, String v);

    public static native boolean getIsOverlapNative(long handler);

    public static native void setIsOverlapNative(long handler, boolean v);

    public static native String getNameNative(long handler);

    public static native void setNameNative(long handler, String v);

    public static native String getPathNative(long handler);

    public static native void setPathNative(long handler, String v);

    public static native String getResourceIdNative(long handler);

    public static native void setResourceIdNative(long handler, String v);


    static native long nativeCreate();

    static native long nativeCopyHandler(long handler);

    /**
     * Reached only from finalize, at most once per instance and never with 0.
     */
    static native void nativeRelease(long handler);
}

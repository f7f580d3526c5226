/*
 * Base wrapper for a keyframe with an id, a time offset and a type string, all held in a native
 * object reached through a long handle. FilterKeyframe extends it and overrides getHandler,
 * ensureSurvive and the JSON methods, so calls made here on a subclass instance run the subclass
 * checks while still reading this class's handler field. Each accessor runs ensureSurvive and then
 * the static native call; finalize releases the handle at most once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Keyframe {

    /**
     * Parent-level handle; subclasses fill it themselves so the accessors here have a handle to
     * use.
     */
    long handler = 0;
    boolean released = false;
    static native long nativeCreate();
    public Keyframe() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * Subclasses pass 0 here to skip the copy and leave this handle to be set later, as
     * FilterKeyframe's no-argument constructor does.
     */
    Keyframe(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * The ensureSurvive call on other dispatches to a subclass override when other is one.
     */
    public Keyframe(Keyframe other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * Guarded so nativeRelease runs at most once per instance, then both fields are reset.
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
            throw new IllegalStateException("Keyframe is dead object");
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

    public static native String listToJson(Keyframe[] list);

    public static native Keyframe[] listFromJson(String json);

    public static native String getIdNative(long handler);

    public static native void setIdNative(long handler, String property);

    /**
     * The time offset is a long passed through unchanged; Java checks neither sign nor range.
     */
    public static native long getTimeOffsetNative(long handler);

    public static native void setTimeOffsetNative(long handler, long property);

    public static native String getTypeNative(long handler);

    public static native void setTypeNative(long handler, String property);

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    public void setId(String property) {
        ensureSurvive();
        setIdNative(handler, property);
    }

    public long getTimeOffset() {
        ensureSurvive();
        return getTimeOffsetNative(handler);
    }

    public void setTimeOffset(long property) {
        ensureSurvive();
        setTimeOffsetNative(handler, property);
    }

    public String getType() {
        ensureSurvive();
        return getTypeNative(handler);
    }

    public void setType(String property) {
        ensureSurvive();
        setTypeNative(handler, property);
    }
}

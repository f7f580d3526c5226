/*
 * Keyframe subclass with one double value, kept behind a native handle. It declares its own
 * handler and released fields, which hide Keyframe's, so this class's methods use its own pair
 * while code inherited from Keyframe reads the parent's pair. The constructors therefore fill both
 * handles, and finalize releases this class's handle before super.finalize handles the parent's.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class FilterKeyframe extends Keyframe {

    long handler = 0;
    boolean released = false;
    static native long nativeCreate();
    /**
     * Passes 0 to the parent so its constructor returns early, then creates this object's handle
     * and sets the parent's handle from nativeCopyHandler of it, so inherited Keyframe accessors
     * also see a nonzero handle.
     */
    public FilterKeyframe() {
        super(0);
        handler = nativeCreate();
        super.handler = nativeCopyHandler(handler);
    }
    static native long nativeCopyHandler(long handler);
    /**
     * Both levels run nativeCopyHandler on the same raw handle; when the handle is 0 or below,
     * both stay 0.
     */
    FilterKeyframe(long handler) {
        super(handler);
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * super(other) runs first and calls the overridden ensureSurvive on other, so a dead source
     * throws before either copy is made.
     */
    public FilterKeyframe(FilterKeyframe other) {
        super(other);
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    @Override
    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("FilterKeyframe is dead object");
        }
    }

    @Override
    native void fromJson(long handler, String json);
    @Override
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    @Override
    native String toJson(long handler);
    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public static native String listToJson(FilterKeyframe[] list);

    public static native FilterKeyframe[] listFromJson(String json);

    public static native double getValueNative(long handler);

    public static native void setValueNative(long handler, double property);

    public double getValue() {
        ensureSurvive();
        return getValueNative(handler);
    }

    public void setValue(double property) {
        ensureSurvive();
        setValueNative(handler, property);
    }
}

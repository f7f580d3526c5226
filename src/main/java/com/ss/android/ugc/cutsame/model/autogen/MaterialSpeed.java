/*
 * Wraps a native speed material record, with a CurveSpeed object, a long mode and a double speed,
 * behind a long handle. A constructor gets the handle from nativeCreate, or through
 * nativeCopyHandler from a raw handle or from another live MaterialSpeed. Every public method runs
 * ensureSurvive before passing this.handler to a native call, and finalize releases the handle
 * once. Material holds a separate handle in super.handler.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialSpeed extends Material {
    /**
     * Hides Material's handler. The natives here always receive this value.
     */
    long handler = 0;
    boolean released = false;

    public MaterialSpeed() {
        super(0);
        handler = nativeCreate();
        super.handler = nativeCopyHandler(handler);
    }

    MaterialSpeed(long h) {
        super(h);
        // A zero or negative handle skips the copy, so the object stays unusable and each accessor
        // throws.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialSpeed(MaterialSpeed other) {
        super(other);
        other.ensureSurvive();
        // Always false here, because the preceding ensureSurvive throws for a released source.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Releases only a live, non-zero handle. Zeroing the fields afterwards prevents a second
        // release through this method.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native MaterialSpeed[] listFromJson(String json);

    public static native String listToJson(MaterialSpeed[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * The curve travels across the native boundary as a CurveSpeed object. Mode is a raw long with
     * no validation in Java.
     */
    public static native CurveSpeed getCurveSpeedNative(long handler);

    public static native long getModeNative(long handler);

    public static native double getSpeedNative(long handler);

    public static native void setCurveSpeedNative(long handler, CurveSpeed value);

    public static native void setModeNative(long handler, long value);

    public static native void setSpeedNative(long handler, double value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialSpeed is dead object");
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

    public CurveSpeed getCurveSpeed() {
        ensureSurvive();
        return getCurveSpeedNative(handler);
    }

    public void setCurveSpeed(CurveSpeed value) {
        ensureSurvive();
        setCurveSpeedNative(handler, value);
    }

    public long getMode() {
        ensureSurvive();
        return getModeNative(handler);
    }

    public void setMode(long value) {
        ensureSurvive();
        setModeNative(handler, value);
    }

    public double getSpeed() {
        ensureSurvive();
        return getSpeedNative(handler);
    }

    public void setSpeed(double value) {
        ensureSurvive();
        setSpeedNative(handler, value);
    }

}

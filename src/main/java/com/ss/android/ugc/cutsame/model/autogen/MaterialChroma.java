/*
 * Wraps a native chroma material record behind a Java object that holds a long handle to it. A
 * constructor obtains the handle: a new one from nativeCreate, or one produced by
 * nativeCopyHandler from an existing handle or object. Each public JSON method, getter and setter
 * first calls ensureSurvive and then passes the handle to a native method. finalize releases the
 * handle once. Material's own handle is kept separately in super.handler.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialChroma extends Material {
    /**
     * Hides Material's field of the same name, so the natives here get this value while
     * super.handler is set on its own. A value of 0 means no native object, and ensureSurvive then
     * rejects every accessor.
     */
    long handler = 0;
    boolean released = false;

    public MaterialChroma() {
        super(0);
        handler = nativeCreate();
        // Material is given whatever nativeCopyHandler returns for the new handle, kept apart from
        // this.handler.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialChroma(long h) {
        super(h);
        // A zero or negative handle leaves handler at 0, so the object is built but every accessor
        // throws IllegalStateException.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialChroma(MaterialChroma other) {
        super(other);
        other.ensureSurvive();
        // ensureSurvive has just passed, so other.released is false here and every copy starts
        // unreleased.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Releases only this class's handle and leaves Material's to super.finalize. Setting
        // released and zeroing handler afterwards makes a repeated call skip nativeRelease.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    /**
     * Static and not guarded by ensureSurvive, so converting lists needs no live instance.
     */
    public static native MaterialChroma[] listFromJson(String json);

    public static native String listToJson(MaterialChroma[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    public static native String getColorNative(long handler);

    public static native double getIntensityValueNative(long handler);

    public static native String getPathNative(long handler);

    public static native double getShadowValueNative(long handler);

    public static native void setColorNative(long handler, String value);

    public static native void setIntensityValueNative(long handler, double value);

    public static native void setPathNative(long handler, String value);

    public static native void setShadowValueNative(long handler, double value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialChroma is dead object");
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

    public String getColor() {
        ensureSurvive();
        return getColorNative(handler);
    }

    public void setColor(String value) {
        ensureSurvive();
        setColorNative(handler, value);
    }

    public double getIntensityValue() {
        ensureSurvive();
        return getIntensityValueNative(handler);
    }

    public void setIntensityValue(double value) {
        ensureSurvive();
        setIntensityValueNative(handler, value);
    }

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    public double getShadowValue() {
        ensureSurvive();
        return getShadowValueNative(handler);
    }

    public void setShadowValue(double value) {
        ensureSurvive();
        setShadowValueNative(handler, value);
    }

}

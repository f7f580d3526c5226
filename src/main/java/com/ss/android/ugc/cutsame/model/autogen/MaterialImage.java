/*
 * Wraps a native image material record, with path, width, height and initial scale, behind a Java
 * object holding a long handle. A constructor gets that handle from nativeCreate, or through
 * nativeCopyHandler from a raw handle or from another live MaterialImage. Public methods call
 * ensureSurvive before forwarding the handle to native code. finalize releases the handle once.
 * The inherited Material handle is set separately through super.handler.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialImage extends Material {
    /**
     * Hides Material's handler. A value of 0 means this object never got a native record or has
     * been finalized.
     */
    long handler = 0;
    boolean released = false;

    public MaterialImage() {
        super(0);
        handler = nativeCreate();
        // Gives Material its own handle value from nativeCopyHandler instead of leaving it at the
        // 0 passed to super.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialImage(long h) {
        super(h);
        // Non-positive input leaves handler at 0, so any later accessor fails in ensureSurvive.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialImage(MaterialImage other) {
        super(other);
        other.ensureSurvive();
        // Always false at this point, because ensureSurvive on the line before throws for a
        // released source.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // nativeRelease runs only for a live, non-zero handle. Clearing both fields afterwards
        // stops a second release through this path.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native MaterialImage[] listFromJson(String json);

    public static native String listToJson(MaterialImage[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * Width and height cross the native boundary as long values, and initial scale as a double. No
     * conversion or bounds check happens in Java.
     */
    public static native long getHeightNative(long handler);

    public static native double getInitialScaleNative(long handler);

    public static native String getPathNative(long handler);

    public static native long getWidthNative(long handler);

    public static native void setHeightNative(long handler, long value);

    public static native void setInitialScaleNative(long handler, double value);

    public static native void setPathNative(long handler, String value);

    public static native void setWidthNative(long handler, long value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialImage is dead object");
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

    public long getHeight() {
        ensureSurvive();
        return getHeightNative(handler);
    }

    public void setHeight(long value) {
        ensureSurvive();
        setHeightNative(handler, value);
    }

    public double getInitialScale() {
        ensureSurvive();
        return getInitialScaleNative(handler);
    }

    public void setInitialScale(double value) {
        ensureSurvive();
        setInitialScaleNative(handler, value);
    }

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    public long getWidth() {
        ensureSurvive();
        return getWidthNative(handler);
    }

    public void setWidth(long value) {
        ensureSurvive();
        setWidthNative(handler, value);
    }

}

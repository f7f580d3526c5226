/*
 * Keeps eight double properties, the X and Y named for each of four corners, in a native object
 * reached through a long handle. The Java class only forwards calls: each public getter or setter
 * runs ensureSurvive and then the matching static native method with the handle. The handle comes
 * from nativeCreate, from nativeCopyHandler on a raw or another instance's handle, or stays 0 when
 * the package-private constructor gets a non-positive value. finalize passes the handle to
 * nativeRelease once and marks the instance dead.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Crop {

    /**
     * Handle to the native object; 0 marks an instance with no native object behind it.
     */
    long handler = 0;
    /**
     * Flipped to true in finalize so that later calls fail in ensureSurvive.
     */
    boolean released = false;
    static native long nativeCreate();
    public Crop() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * A non-positive handle leaves handler at 0. For example, Crop(-1) then getUpperLeftX() throws
     * IllegalStateException rather than calling native code.
     */
    Crop(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * ensureSurvive on other runs before nativeCopyHandler, so a dead source throws before any
     * native call is made.
     */
    public Crop(Crop other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * nativeRelease runs only when the instance is not yet released and holds a nonzero handle;
     * the fields are then reset, so a second finalize does nothing.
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

    /**
     * Checked at the start of every public accessor, so a dead handle never reaches the native
     * setters or getters.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("Crop is dead object");
        }
    }

    /**
     * The public fromJson and toJson forward to these instance natives with the field handle after
     * the liveness check.
     */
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

    /**
     * Array conversions are static and work on whole Crop arrays without a per-element liveness
     * check on the Java side.
     */
    public static native String listToJson(Crop[] list);

    public static native Crop[] listFromJson(String json);

    /**
     * The static natives take the handle directly and do not check liveness; call the instance
     * wrappers unless the handle is known to be live.
     */
    public static native double getLowerLeftXNative(long handler);

    public static native void setLowerLeftXNative(long handler, double property);

    public static native double getLowerLeftYNative(long handler);

    public static native void setLowerLeftYNative(long handler, double property);

    public static native double getLowerRightXNative(long handler);

    public static native void setLowerRightXNative(long handler, double property);

    public static native double getLowerRightYNative(long handler);

    public static native void setLowerRightYNative(long handler, double property);

    public static native double getUpperLeftXNative(long handler);

    public static native void setUpperLeftXNative(long handler, double property);

    public static native double getUpperLeftYNative(long handler);

    public static native void setUpperLeftYNative(long handler, double property);

    public static native double getUpperRightXNative(long handler);

    public static native void setUpperRightXNative(long handler, double property);

    public static native double getUpperRightYNative(long handler);

    public static native void setUpperRightYNative(long handler, double property);

    /**
     * Corner values are plain doubles with no range check in Java; whatever is set is passed to
     * native code as is.
     */
    public double getLowerLeftX() {
        ensureSurvive();
        return getLowerLeftXNative(handler);
    }

    public void setLowerLeftX(double property) {
        ensureSurvive();
        setLowerLeftXNative(handler, property);
    }

    public double getLowerLeftY() {
        ensureSurvive();
        return getLowerLeftYNative(handler);
    }

    public void setLowerLeftY(double property) {
        ensureSurvive();
        setLowerLeftYNative(handler, property);
    }

    public double getLowerRightX() {
        ensureSurvive();
        return getLowerRightXNative(handler);
    }

    public void setLowerRightX(double property) {
        ensureSurvive();
        setLowerRightXNative(handler, property);
    }

    public double getLowerRightY() {
        ensureSurvive();
        return getLowerRightYNative(handler);
    }

    public void setLowerRightY(double property) {
        ensureSurvive();
        setLowerRightYNative(handler, property);
    }

    public double getUpperLeftX() {
        ensureSurvive();
        return getUpperLeftXNative(handler);
    }

    public void setUpperLeftX(double property) {
        ensureSurvive();
        setUpperLeftXNative(handler, property);
    }

    public double getUpperLeftY() {
        ensureSurvive();
        return getUpperLeftYNative(handler);
    }

    public void setUpperLeftY(double property) {
        ensureSurvive();
        setUpperLeftYNative(handler, property);
    }

    public double getUpperRightX() {
        ensureSurvive();
        return getUpperRightXNative(handler);
    }

    public void setUpperRightX(double property) {
        ensureSurvive();
        setUpperRightXNative(handler, property);
    }

    public double getUpperRightY() {
        ensureSurvive();
        return getUpperRightYNative(handler);
    }

    public void setUpperRightY(double property) {
        ensureSurvive();
        setUpperRightYNative(handler, property);
    }
}

/*
 * Wraps a native record describing a platform with three strings: app version, OS and OS version.
 * Each accessor checks liveness with ensureSurvive and then delegates to a static native using the
 * wrapper's handle. The handle is obtained in a constructor, and finalize gives it to
 * nativeRelease once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class PlatformClass {

    long handler;
    boolean released;


    long getHandler() {
        return handler;
    }

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * All three fields are strings, each read and written through its own static native. None of
     * these natives check liveness.
     */
    public static native String getAppVersionNative(long handler);

    public static native void setAppVersionNative(long handler, String appversion);

    public static native String getOsNative(long handler);

    public static native void setOsNative(long handler, String os);

    public static native String getOsVersionNative(long handler);

    public static native void setOsVersionNative(long handler, String osversion);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    static native long nativeCopyHandler(long handler);

    public static native PlatformClass[] listFromJson(String json);

    public static native String listToJson(PlatformClass[] platforms);


    public PlatformClass() {
        handler = nativeCreate();
        released = false;
    }

    /**
     * A non-positive handle leaves the field at 0, so every accessor throws. Otherwise the
     * nativeCopyHandler result is stored.
     */
    PlatformClass(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public PlatformClass(PlatformClass that) {
        that.ensureSurvive();
        // Always false at this point, because the source passed ensureSurvive.
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Only a non-zero handle that has not been released reaches nativeRelease.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        released = true;
        handler = 0;
        super.finalize();
    }


    public void ensureSurvive() {
        if (!released && handler != 0L) {
            return;
        }
        // Thrown after finalize, or when the handle was never set.
        throw new IllegalStateException("PlatformClass is dead object");
    }


    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public String getAppVersion() {
        ensureSurvive();
        // Returned as given by native code, with no parsing of the version string.
        return getAppVersionNative(handler);
    }

    public void setAppVersion(String appversion) {
        ensureSurvive();
        setAppVersionNative(handler, appversion);
    }

    public String getOs() {
        ensureSurvive();
        return getOsNative(handler);
    }

    public void setOs(String os) {
        ensureSurvive();
        setOsNative(handler, os);
    }

    public String getOsVersion() {
        ensureSurvive();
        return getOsVersionNative(handler);
    }

    public void setOsVersion(String osversion) {
        ensureSurvive();
        // The string is written unchanged, and the Java side does no validation.
        setOsVersionNative(handler, osversion);
    }
}

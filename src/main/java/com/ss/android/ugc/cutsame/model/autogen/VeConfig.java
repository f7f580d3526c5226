/*
 * Wraps a native configuration record with two boolean settings, auto-prepare and surface control.
 * Both are read and written through static native calls keyed by a handle, after ensureSurvive
 * confirms the object is live. The handle comes from nativeCreate or nativeCopyHandler and is
 * freed once in finalize through nativeRelease.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class VeConfig {
    long handler = 0L;

    public VeConfig() {
        handler = nativeCreate();
    }

    /**
     * A handle of 0 or below leaves handler at 0, so the accessors throw.
     */
    VeConfig(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * released is always copied as false, since ensureSurvive throws for a released source.
     */
    public VeConfig(VeConfig source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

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
     * Throws once finalize has run, or when no handle was ever assigned.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("VeConfig is dead object");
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

    public boolean getAutoPrepare() {
        ensureSurvive();
        return getAutoPrepareNative(handler);
    }

    public void setAutoPrepare(boolean value) {
        ensureSurvive();
        setAutoPrepareNative(handler, value);
    }

    public boolean getVeCtrlSurface() {
        ensureSurvive();
        return getVeCtrlSurfaceNative(handler);
    }

    public void setVeCtrlSurface(boolean value) {
        ensureSurvive();
        setVeCtrlSurfaceNative(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native VeConfig[] listFromJson(String value);

    public static native String listToJson(VeConfig[] value);

    public static native boolean getAutoPrepareNative(long handler);

    public static native boolean getVeCtrlSurfaceNative(long handler);

    public static native void setAutoPrepareNative(long handler, boolean value);

    public static native void setVeCtrlSurfaceNative(long handler, boolean value);

}

/*
 * Wraps a native mask material record behind a Java object holding a long handle. Its fields are a
 * MaskConfig object plus name, path, resource id and resource type strings. A constructor gets the
 * handle from nativeCreate, or through nativeCopyHandler from a raw handle or another live
 * MaterialMask. Each public method runs ensureSurvive and then hands this.handler to a native
 * call. finalize frees the handle once, and super.handler holds Material's separate handle.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialMask extends Material {
    /**
     * Hides the handler field inherited from Material. The two are assigned independently in the
     * constructors.
     */
    long handler = 0;
    boolean released = false;

    public MaterialMask() {
        super(0);
        handler = nativeCreate();
        // The handle made by nativeCreate stays in this.handler, and Material receives a value
        // derived from it by nativeCopyHandler.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialMask(long h) {
        super(h);
        // With a zero or negative handle no copy is made, so the object exists but every accessor
        // throws IllegalStateException.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialMask(MaterialMask other) {
        super(other);
        other.ensureSurvive();
        // Copies the flag after the liveness check, which makes the copied value always false.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Frees only this class's handle. Resetting released and handler makes a repeated call a
        // no-op before Material's finalize runs.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native MaterialMask[] listFromJson(String json);

    public static native String listToJson(MaterialMask[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * The config crosses the native boundary as a MaskConfig object, both when it is read and when
     * it is written.
     */
    public static native MaskConfig getConfigNative(long handler);

    public static native String getNameNative(long handler);

    public static native String getPathNative(long handler);

    public static native String getResourceIdNative(long handler);

    public static native String getResourceTypeNative(long handler);

    public static native void setConfigNative(long handler, MaskConfig value);

    public static native void setNameNative(long handler, String value);

    public static native void setPathNative(long handler, String value);

    public static native void setResourceIdNative(long handler, String value);

    public static native void setResourceTypeNative(long handler, String value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        // Every public accessor and JSON method calls this first, so a finalized object or one
        // built from a non-positive handle fails fast instead of passing 0 to native code.
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialMask is dead object");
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

    public MaskConfig getConfig() {
        ensureSurvive();
        return getConfigNative(handler);
    }

    public void setConfig(MaskConfig value) {
        ensureSurvive();
        setConfigNative(handler, value);
    }

    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    public void setName(String value) {
        ensureSurvive();
        setNameNative(handler, value);
    }

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    public String getResourceId() {
        ensureSurvive();
        return getResourceIdNative(handler);
    }

    public void setResourceId(String value) {
        ensureSurvive();
        setResourceIdNative(handler, value);
    }

    public String getResourceType() {
        ensureSurvive();
        return getResourceTypeNative(handler);
    }

    public void setResourceType(String value) {
        ensureSurvive();
        setResourceTypeNative(handler, value);
    }

}

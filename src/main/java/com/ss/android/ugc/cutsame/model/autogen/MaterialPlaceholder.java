/*
 * Wraps a native placeholder material record with a single name field behind a long handle. The
 * handle comes from nativeCreate or through nativeCopyHandler, and super.handler gets a separate
 * copy for Material. Public methods check liveness with ensureSurvive before calling native code,
 * and finalize releases the handle once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialPlaceholder extends Material {
    /**
     * Shadows Material's handler. A value of 0 makes ensureSurvive throw.
     */
    long handler = 0;
    boolean released = false;

    public MaterialPlaceholder() {
        super(0);
        handler = nativeCreate();
        super.handler = nativeCopyHandler(handler);
    }

    MaterialPlaceholder(long h) {
        super(h);
        // A non-positive handle leaves handler at 0, so getName and setName throw
        // IllegalStateException.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialPlaceholder(MaterialPlaceholder other) {
        super(other);
        other.ensureSurvive();
        // ensureSurvive has just passed, so this is always false.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Skips a zero or already released handle. Material's handle is left to super.finalize.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native MaterialPlaceholder[] listFromJson(String json);

    public static native String listToJson(MaterialPlaceholder[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    public static native String getNameNative(long handler);

    public static native void setNameNative(long handler, String value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialPlaceholder is dead object");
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

    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    public void setName(String value) {
        ensureSurvive();
        setNameNative(handler, value);
    }

}

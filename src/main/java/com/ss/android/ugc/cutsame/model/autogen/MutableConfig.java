/*
 * Wraps a native configuration object holding an align mode string and an array of MutableMaterial
 * entries. It uses the same live-handle rule as the other wrappers. Each public accessor calls
 * ensureSurvive, which throws IllegalStateException when the handle is 0 or the object was
 * finalized, and then delegates to a static native. The handle is obtained in a constructor and
 * released once in finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MutableConfig {

    long handler;
    boolean released;


    long getHandler() {
        return handler;
    }

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    public static native String getAlignModeNative(long handler);

    public static native void setAlignModeNative(long handler, String alignmode);

    /**
     * The materials list crosses the boundary as a Java array of MutableMaterial wrappers.
     */
    public static native MutableMaterial[] getMutableMaterialsNative(long handler);

    public static native void setMutableMaterialsNative(long handler, MutableMaterial[] mutablematerials);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    static native long nativeCopyHandler(long handler);

    public static native MutableConfig[] listFromJson(String json);

    public static native String listToJson(MutableConfig[] mutableconfigs);


    public MutableConfig() {
        handler = nativeCreate();
        released = false;
    }

    /**
     * A non-positive handle leaves the field at 0, so every later accessor throws. Otherwise the
     * nativeCopyHandler result is stored.
     */
    MutableConfig(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public MutableConfig(MutableConfig that) {
        that.ensureSurvive();
        // Always false after the survive check on the source.
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Only a held, non-zero handle is released. Clearing the fields afterwards prevents a
        // second release.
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
        throw new IllegalStateException("MutableConfig is dead object");
    }


    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public String getAlignMode() {
        ensureSurvive();
        // The align mode is a plain string, with no validation on the Java side.
        return getAlignModeNative(handler);
    }

    public void setAlignMode(String alignmode) {
        ensureSurvive();
        setAlignModeNative(handler, alignmode);
    }

    public MutableMaterial[] getMutableMaterials() {
        ensureSurvive();
        return getMutableMaterialsNative(handler);
    }

    public void setMutableMaterials(MutableMaterial[] mutablematerials) {
        ensureSurvive();
        // The array is passed to native code as given.
        setMutableMaterialsNative(handler, mutablematerials);
    }
}

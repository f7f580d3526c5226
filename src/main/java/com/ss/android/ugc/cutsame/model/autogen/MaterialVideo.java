/*
 * Wraps one native video-material object behind a long handle and exposes its fields as Java
 * getters and setters. A live object needs a non-zero handle and a false released flag. Every
 * public instance method first calls ensureSurvive and then passes the handle to a static native
 * accessor, so a dead wrapper throws IllegalStateException instead of reaching native code. The
 * handle is obtained in a constructor and handed back to nativeRelease once, from finalize.
 * Enum-typed fields cross the native boundary as the constant's ordinal.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialVideo extends Material {

    /**
     * Native handle used by every accessor in this class. It stays 0 when no native object is
     * attached, and ensureSurvive treats 0 as dead. It shadows the base class field of the same
     * name, which the no-argument constructor sets on its own.
     */
    long handler = 0L;
    /**
     * Only finalize sets this to true. Together with handler it decides whether the wrapper may
     * still be used.
     */
    boolean released = false;

    @Override
    long getHandler() {
        return handler;
    }

    @Override
    native void fromJson(long handler, String json);

    @Override
    native String toJson(long handler);

    /**
     * The static native accessors take a raw handle and do no liveness check themselves. In this
     * class every caller runs ensureSurvive first.
     */
    public static native String getCartoonPathNative(long handler);

    public static native void setCartoonPathNative(long handler, String cartoonpath);

    public static native String getCategoryIdNative(long handler);

    public static native void setCategoryIdNative(long handler, String categoryid);

    public static native String getCategoryNameNative(long handler);

    public static native void setCategoryNameNative(long handler, String categoryname);

    public static native Crop getCropNative(long handler);

    public static native void setCropNative(long handler, Crop crop);

    /**
     * The crop ratio crosses the native boundary as an int ordinal. getCropRatio and setCropRatio
     * convert it to and from the CropRatio enum.
     */
    public static native int getCropRatioNative(long handler);

    public static native void setCropRatioNative(long handler, int cropratio);

    public static native double getCropScaleNative(long handler);

    public static native void setCropScaleNative(long handler, double cropscale);

    public static native long getDurationNative(long handler);

    public static native void setDurationNative(long handler, long duration);

    public static native long getHeightNative(long handler);

    public static native void setHeightNative(long handler, long height);

    public static native String getIntensifiesAudioPathNative(long handler);

    public static native void setIntensifiesAudioPathNative(long handler, String intensifiesaudiopath);

    public static native String getIntensifiesPathNative(long handler);

    public static native void setIntensifiesPathNative(long handler, String intensifiespath);

    public static native String getMaterialIdNative(long handler);

    public static native void setMaterialIdNative(long handler, String materialid);

    public static native String getMaterialNameNative(long handler);

    public static native void setMaterialNameNative(long handler, String materialname);

    public static native String getPathNative(long handler);

    public static native void setPathNative(long handler, String path);

    public static native String getReverseIntensifiesPathNative(long handler);

    public static native void setReverseIntensifiesPathNative(long handler, String reverseintensifiespath);

    public static native String getReversePathNative(long handler);

    public static native void setReversePathNative(long handler, String reversepath);

    public static native double getVolumeNative(long handler);

    public static native void setVolumeNative(long handler, double volume);

    public static native long getWidthNative(long handler);

    public static native void setWidthNative(long handler, long width);

    /**
     * Lifecycle natives. nativeCreate yields a handle for a new object, nativeRelease frees a
     * handle in finalize, and the constructors store whatever nativeCopyHandler returns.
     */
    static native long nativeCreate();

    static native void nativeRelease(long handler);

    static native long nativeCopyHandler(long handler);

    /**
     * Static list conversions that work on a JSON string and an array without needing any instance
     * handle.
     */
    public static native MaterialVideo[] listFromJson(String json);

    public static native String listToJson(MaterialVideo[] materialvideos);


    public MaterialVideo() {
        // The base is built with a 0 handle, then its field is filled in below once a native
        // object exists.
        super(0);
        handler = nativeCreate();
        // The base class field gets its own nativeCopyHandler result, separate from this class's
        // handle, which finalize later releases.
        super.handler = nativeCopyHandler(handler);
        released = false;
    }

    /**
     * Wraps an existing handle without taking ownership of the argument itself. Only the value
     * returned by nativeCopyHandler is stored.
     */
    MaterialVideo(long handler) {
        super(handler);
        // For 0 or a negative handle the field stays 0. Every accessor on this object then throws
        // IllegalStateException.
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public MaterialVideo(MaterialVideo that) {
        super(that);
        // A dead source throws here, before any native call is made with its handle.
        that.ensureSurvive();
        // Always false at this point, because ensureSurvive has just passed.
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases only a handle that is still held. A wrapper whose handle was left at 0 skips
        // nativeRelease.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        // Marks the wrapper dead, so this method never releases the same handle twice and any
        // later ensureSurvive call throws.
        released = true;
        handler = 0;
        super.finalize();
    }


    @Override
    public void ensureSurvive() {
        if (!released && handler != 0L) {
            return;
        }
        // Reached when released is true or the handle is 0, for example after finalize or after
        // the wrapping constructor received a non-positive value.
        throw new IllegalStateException("MaterialVideo is dead object");
    }


    @Override
    public void fromJson(String json) {
        // The same guard-then-delegate order is used by every public accessor below. Calling a
        // native with handle 0 is never attempted.
        ensureSurvive();
        fromJson(handler, json);
    }

    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public String getCartoonPath() {
        ensureSurvive();
        return getCartoonPathNative(handler);
    }

    public void setCartoonPath(String cartoonpath) {
        ensureSurvive();
        setCartoonPathNative(handler, cartoonpath);
    }

    public String getCategoryId() {
        ensureSurvive();
        return getCategoryIdNative(handler);
    }

    public void setCategoryId(String categoryid) {
        ensureSurvive();
        setCategoryIdNative(handler, categoryid);
    }

    public String getCategoryName() {
        ensureSurvive();
        return getCategoryNameNative(handler);
    }

    public void setCategoryName(String categoryname) {
        ensureSurvive();
        setCategoryNameNative(handler, categoryname);
    }

    public Crop getCrop() {
        ensureSurvive();
        // The returned Crop comes straight from the native accessor. The wrapper does nothing more
        // to it.
        return getCropNative(handler);
    }

    public void setCrop(Crop crop) {
        ensureSurvive();
        setCropNative(handler, crop);
    }

    public CropRatio getCropRatio() {
        ensureSurvive();
        // The native int indexes CropRatio.values(). For example, 0 gives the first declared
        // constant, and a value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return CropRatio.values()[getCropRatioNative(handler)];
    }

    public void setCropRatio(CropRatio cropratio) {
        ensureSurvive();
        // Stores the constant's position in declaration order, so reordering the CropRatio
        // constants changes what is stored. A null argument throws NullPointerException here.
        setCropRatioNative(handler, cropratio.ordinal());
    }

    public double getCropScale() {
        ensureSurvive();
        return getCropScaleNative(handler);
    }

    public void setCropScale(double cropscale) {
        ensureSurvive();
        setCropScaleNative(handler, cropscale);
    }

    public long getDuration() {
        ensureSurvive();
        // Duration, width and height are passed through as raw longs, with no range check on the
        // Java side.
        return getDurationNative(handler);
    }

    public void setDuration(long duration) {
        ensureSurvive();
        setDurationNative(handler, duration);
    }

    public long getHeight() {
        ensureSurvive();
        return getHeightNative(handler);
    }

    public void setHeight(long height) {
        ensureSurvive();
        setHeightNative(handler, height);
    }

    public String getIntensifiesAudioPath() {
        ensureSurvive();
        return getIntensifiesAudioPathNative(handler);
    }

    public void setIntensifiesAudioPath(String intensifiesaudiopath) {
        ensureSurvive();
        setIntensifiesAudioPathNative(handler, intensifiesaudiopath);
    }

    public String getIntensifiesPath() {
        ensureSurvive();
        return getIntensifiesPathNative(handler);
    }

    public void setIntensifiesPath(String intensifiespath) {
        ensureSurvive();
        setIntensifiesPathNative(handler, intensifiespath);
    }

    public String getMaterialId() {
        ensureSurvive();
        return getMaterialIdNative(handler);
    }

    public void setMaterialId(String materialid) {
        ensureSurvive();
        setMaterialIdNative(handler, materialid);
    }

    public String getMaterialName() {
        ensureSurvive();
        return getMaterialNameNative(handler);
    }

    public void setMaterialName(String materialname) {
        ensureSurvive();
        setMaterialNameNative(handler, materialname);
    }

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public void setPath(String path) {
        ensureSurvive();
        setPathNative(handler, path);
    }

    public String getReverseIntensifiesPath() {
        ensureSurvive();
        return getReverseIntensifiesPathNative(handler);
    }

    public void setReverseIntensifiesPath(String reverseintensifiespath) {
        ensureSurvive();
        setReverseIntensifiesPathNative(handler, reverseintensifiespath);
    }

    public String getReversePath() {
        ensureSurvive();
        return getReversePathNative(handler);
    }

    public void setReversePath(String reversepath) {
        ensureSurvive();
        setReversePathNative(handler, reversepath);
    }

    public double getVolume() {
        ensureSurvive();
        // Volume is a double passed through unchanged, and no bounds are applied here.
        return getVolumeNative(handler);
    }

    public void setVolume(double volume) {
        ensureSurvive();
        setVolumeNative(handler, volume);
    }

    public long getWidth() {
        ensureSurvive();
        return getWidthNative(handler);
    }

    public void setWidth(long width) {
        ensureSurvive();
        // The width is written as given. Negative or zero values are not rejected on the Java
        // side.
        setWidthNative(handler, width);
    }
}

/*
 * Wraps a native video segment record. It holds a path, material id and type string, source and
 * target start times, a duration, width and height, Clip and Crop objects, a crop scale, volume, a
 * frame string array, an align mode, a relation group and four boolean flags. Each instance owns
 * one long handle obtained at construction. Every public getter or setter runs ensureSurvive and
 * then forwards the handle to a static native method. finalize returns the handle through
 * nativeRelease once. An instance built from a handle of 0 or below never gets a handle, so it
 * rejects every accessor.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class VideoSegment {

    /**
     * Handle to the native segment. The value 0 marks an object with no native record.
     */
    long handler = 0;

    /**
     * Only finalize sets this, together with zeroing the handle.
     */
    boolean released = false;

    public VideoSegment() {
        handler = nativeCreate();
    }

    /**
     * A value of 0 or below returns early, leaving a dead wrapper. Any positive value is replaced
     * by what nativeCopyHandler returns for it.
     */
    VideoSegment(long otherHandler) {
        if (otherHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(otherHandler);
    }

    public VideoSegment(final VideoSegment other) {
        // Called first, so a dead source throws before its zero or released handle can reach
        // nativeCopyHandler. This also means the released flag copied next is always false.
        other.ensureSurvive();
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases only when not yet released and the handle is nonzero. The resets below make a
        // repeated finalize harmless.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    /**
     * This is the only guard between callers and the native side. It throws rather than forward a
     * released or zero handle.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("VideoSegment is dead object");
        }
    }

    /**
     * Array helpers are static, so they take no handle and do no liveness check.
     */
    public static native VideoSegment[] listFromJson(String json);

    public static native String listToJson(VideoSegment[] obj);


    native void fromJson(long nativePtr, String json);

    /**
     * Writes the parsed JSON into this instance's existing native record, not into a new one.
     */
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long nativePtr);

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public static native String getAlignModeNative(long nativePtr);

    public String getAlignMode() {
        ensureSurvive();
        return getAlignModeNative(handler);
    }

    public static native void setAlignModeNative(long nativePtr, String value);

    public void setAlignMode(String value) {
        ensureSurvive();
        setAlignModeNative(handler, value);
    }

    /**
     * Clip and Crop cross the native boundary as objects. setClip and setCrop are the calls that
     * store a value into this segment's record.
     */
    public static native Clip getClipNative(long nativePtr);

    public Clip getClip() {
        ensureSurvive();
        return getClipNative(handler);
    }

    public static native void setClipNative(long nativePtr, Clip value);

    public void setClip(Clip value) {
        ensureSurvive();
        setClipNative(handler, value);
    }

    public static native Crop getCropNative(long nativePtr);

    public Crop getCrop() {
        ensureSurvive();
        return getCropNative(handler);
    }

    public static native void setCropNative(long nativePtr, Crop value);

    public void setCrop(Crop value) {
        ensureSurvive();
        setCropNative(handler, value);
    }

    /**
     * Crop scale is a double, separate from the Crop object. Java does no range check on it.
     */
    public static native double getCropScaleNative(long nativePtr);

    public double getCropScale() {
        ensureSurvive();
        return getCropScaleNative(handler);
    }

    public static native void setCropScaleNative(long nativePtr, double value);

    public void setCropScale(double value) {
        ensureSurvive();
        setCropScaleNative(handler, value);
    }

    /**
     * Duration and both start times are longs with no Java-side range or unit check. Negative
     * values reach native code unchanged.
     */
    public static native long getDurationNative(long nativePtr);

    public long getDuration() {
        ensureSurvive();
        return getDurationNative(handler);
    }

    public static native void setDurationNative(long nativePtr, long value);

    public void setDuration(long value) {
        ensureSurvive();
        setDurationNative(handler, value);
    }

    /**
     * Frames cross as a String array. A null array is passed to the native setter without any
     * check.
     */
    public static native String[] getFramesNative(long nativePtr);

    public String[] getFrames() {
        ensureSurvive();
        return getFramesNative(handler);
    }

    public static native void setFramesNative(long nativePtr, String[] value);

    public void setFrames(String[] value) {
        ensureSurvive();
        setFramesNative(handler, value);
    }

    public static native long getHeightNative(long nativePtr);

    public long getHeight() {
        ensureSurvive();
        return getHeightNative(handler);
    }

    public static native void setHeightNative(long nativePtr, long value);

    public void setHeight(long value) {
        ensureSurvive();
        setHeightNative(handler, value);
    }

    /**
     * The cartoon, mutable, reverse and sub-video flags are independent booleans. Java does not
     * enforce any rule between them.
     */
    public static native boolean getIsCartoonNative(long nativePtr);

    public boolean getIsCartoon() {
        ensureSurvive();
        return getIsCartoonNative(handler);
    }

    public static native void setIsCartoonNative(long nativePtr, boolean value);

    public void setIsCartoon(boolean value) {
        ensureSurvive();
        setIsCartoonNative(handler, value);
    }

    public static native boolean getIsMutableNative(long nativePtr);

    public boolean getIsMutable() {
        ensureSurvive();
        return getIsMutableNative(handler);
    }

    public static native void setIsMutableNative(long nativePtr, boolean value);

    public void setIsMutable(boolean value) {
        ensureSurvive();
        setIsMutableNative(handler, value);
    }

    public static native boolean getIsReverseNative(long nativePtr);

    public boolean getIsReverse() {
        ensureSurvive();
        return getIsReverseNative(handler);
    }

    public static native void setIsReverseNative(long nativePtr, boolean value);

    public void setIsReverse(boolean value) {
        ensureSurvive();
        setIsReverseNative(handler, value);
    }

    public static native boolean getIsSubVideoNative(long nativePtr);

    public boolean getIsSubVideo() {
        ensureSurvive();
        return getIsSubVideoNative(handler);
    }

    public static native void setIsSubVideoNative(long nativePtr, boolean value);

    public void setIsSubVideo(boolean value) {
        ensureSurvive();
        setIsSubVideoNative(handler, value);
    }

    public static native String getMaterialIdNative(long nativePtr);

    public String getMaterialId() {
        ensureSurvive();
        return getMaterialIdNative(handler);
    }

    public static native void setMaterialIdNative(long nativePtr, String value);

    public void setMaterialId(String value) {
        ensureSurvive();
        setMaterialIdNative(handler, value);
    }

    /**
     * Path, material id, type, align mode and relation group are plain strings passed as given,
     * including null or empty values.
     */
    public static native String getPathNative(long nativePtr);

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public static native void setPathNative(long nativePtr, String value);

    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    public static native String getRelationVideoGroupNative(long nativePtr);

    public String getRelationVideoGroup() {
        ensureSurvive();
        return getRelationVideoGroupNative(handler);
    }

    public static native void setRelationVideoGroupNative(long nativePtr, String value);

    public void setRelationVideoGroup(String value) {
        ensureSurvive();
        setRelationVideoGroupNative(handler, value);
    }

    public static native long getSourceStartTimeNative(long nativePtr);

    public long getSourceStartTime() {
        ensureSurvive();
        return getSourceStartTimeNative(handler);
    }

    public static native void setSourceStartTimeNative(long nativePtr, long value);

    public void setSourceStartTime(long value) {
        ensureSurvive();
        setSourceStartTimeNative(handler, value);
    }

    public static native long getTargetStartTimeNative(long nativePtr);

    public long getTargetStartTime() {
        ensureSurvive();
        return getTargetStartTimeNative(handler);
    }

    public static native void setTargetStartTimeNative(long nativePtr, long value);

    public void setTargetStartTime(long value) {
        ensureSurvive();
        setTargetStartTimeNative(handler, value);
    }

    public static native String getTypeNative(long nativePtr);

    public String getType() {
        ensureSurvive();
        return getTypeNative(handler);
    }

    public static native void setTypeNative(long nativePtr, String value);

    public void setType(String value) {
        ensureSurvive();
        setTypeNative(handler, value);
    }

    public static native double getVolumeNative(long nativePtr);

    public double getVolume() {
        ensureSurvive();
        return getVolumeNative(handler);
    }

    public static native void setVolumeNative(long nativePtr, double value);

    public void setVolume(double value) {
        ensureSurvive();
        setVolumeNative(handler, value);
    }

    /**
     * Width and height are longs and are not validated here. A zero or negative size is forwarded
     * as is.
     */
    public static native long getWidthNative(long nativePtr);

    public long getWidth() {
        ensureSurvive();
        return getWidthNative(handler);
    }

    public static native void setWidthNative(long nativePtr, long value);

    public void setWidth(long value) {
        ensureSurvive();
        setWidthNative(handler, value);
    }


    /**
     * Native lifecycle used by the constructors and finalize: create, get a handle from an
     * existing one, and release.
     */
    static native long nativeCreate();

    static native long nativeCopyHandler(long otherHandler);

    static native void nativeRelease(long nativePtr);
}

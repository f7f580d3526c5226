/*
 * Wraps a native video keyframe record as a subtype of Keyframe. It exposes alpha, volume, colour
 * adjustment values, position, scale, rotation and a MaskConfig, all read and written through a
 * native handle. The class keeps its own handle field, which hides the one in Keyframe. The
 * default constructor fills both fields: this class's from nativeCreate, and the parent's from
 * nativeCopyHandler on that result. Public accessors call ensureSurvive, which checks only this
 * class's fields, and then delegate to static natives. finalize releases this class's handle and
 * then runs Keyframe's finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class VideoKeyframe extends Keyframe {

    /**
     * Hides Keyframe's field of the same name. Plain handler in this class means this field, while
     * super.handler names the parent's.
     */
    long handler = 0;

    /**
     * Separate from any flag in Keyframe. Only this class's finalize sets it.
     */
    boolean released = false;

    /**
     * Java requires the parent constructor to run first, so super(0) goes in before any native
     * call. The parent's handle is assigned directly afterwards.
     */
    public VideoKeyframe() {
        super(0);
        handler = nativeCreate();
        // The parent field is filled with the result of nativeCopyHandler on the new handle, not
        // with the handle value itself.
        super.handler = nativeCopyHandler(handler);
    }

    /**
     * The raw argument goes to Keyframe's constructor unchanged, even when it is 0 or negative. In
     * that case this class's handle stays 0, and every public accessor here throws
     * IllegalStateException.
     */
    VideoKeyframe(long otherHandler) {
        super(otherHandler);
        if (otherHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(otherHandler);
    }

    public VideoKeyframe(final VideoKeyframe other) {
        // Java requires the parent constructor to run first, so other is checked for liveness only
        // after it has already been passed to Keyframe.
        super(other);
        other.ensureSurvive();
        // Always false here, because ensureSurvive has just thrown for a released source.
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    @Override
    long getHandler() {
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases only this class's handle. super.finalize runs afterwards in all cases, whatever
        // this class's state.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("VideoKeyframe is dead object");
        }
    }

    /**
     * Static. It takes no handle and does no liveness check.
     */
    public static native VideoKeyframe[] listFromJson(String json);

    public static native String listToJson(VideoKeyframe[] obj);


    native void fromJson(long nativePtr, String json) ;

    /**
     * Checks liveness, then has native code write the parsed JSON into this handle's record.
     */
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long nativePtr) ;

    /**
     * Serialises through this class's handle, not Keyframe's.
     */
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }



    /**
     * Numeric properties are plain doubles. Java does no range check, so any value, including NaN
     * or a negative, reaches native code unchanged.
     */
    public static native double getAlphaNative(long nativePtr);

    public double getAlpha() {
        ensureSurvive();
        return getAlphaNative(handler);
    }

    public static native void setAlphaNative(long nativePtr, double value);

    public void setAlpha(double value) {
        ensureSurvive();
        setAlphaNative(handler, value);
    }

    public static native double getBrightnessValueNative(long nativePtr);

    public double getBrightnessValue() {
        ensureSurvive();
        return getBrightnessValueNative(handler);
    }

    public static native void setBrightnessValueNative(long nativePtr, double value);

    public void setBrightnessValue(double value) {
        ensureSurvive();
        setBrightnessValueNative(handler, value);
    }

    public static native double getChromaIntensityNative(long nativePtr);

    public double getChromaIntensity() {
        ensureSurvive();
        return getChromaIntensityNative(handler);
    }

    public static native void setChromaIntensityNative(long nativePtr, double value);

    public void setChromaIntensity(double value) {
        ensureSurvive();
        setChromaIntensityNative(handler, value);
    }

    public static native double getChromaShadowNative(long nativePtr);

    public double getChromaShadow() {
        ensureSurvive();
        return getChromaShadowNative(handler);
    }

    public static native void setChromaShadowNative(long nativePtr, double value);

    public void setChromaShadow(double value) {
        ensureSurvive();
        setChromaShadowNative(handler, value);
    }

    public static native double getContrastValueNative(long nativePtr);

    public double getContrastValue() {
        ensureSurvive();
        return getContrastValueNative(handler);
    }

    public static native void setContrastValueNative(long nativePtr, double value);

    public void setContrastValue(double value) {
        ensureSurvive();
        setContrastValueNative(handler, value);
    }

    public static native double getFadeValueNative(long nativePtr);

    public double getFadeValue() {
        ensureSurvive();
        return getFadeValueNative(handler);
    }

    public static native void setFadeValueNative(long nativePtr, double value);

    public void setFadeValue(double value) {
        ensureSurvive();
        setFadeValueNative(handler, value);
    }

    public static native double getFilterValueNative(long nativePtr);

    public double getFilterValue() {
        ensureSurvive();
        return getFilterValueNative(handler);
    }

    public static native void setFilterValueNative(long nativePtr, double value);

    public void setFilterValue(double value) {
        ensureSurvive();
        setFilterValueNative(handler, value);
    }

    public static native double getHighlightValueNative(long nativePtr);

    public double getHighlightValue() {
        ensureSurvive();
        return getHighlightValueNative(handler);
    }

    public static native void setHighlightValueNative(long nativePtr, double value);

    public void setHighlightValue(double value) {
        ensureSurvive();
        setHighlightValueNative(handler, value);
    }

    public static native double getLastVolumeNative(long nativePtr);

    public double getLastVolume() {
        ensureSurvive();
        return getLastVolumeNative(handler);
    }

    public static native void setLastVolumeNative(long nativePtr, double value);

    public void setLastVolume(double value) {
        ensureSurvive();
        setLastVolumeNative(handler, value);
    }

    /**
     * The mask config crosses the native boundary as a MaskConfig object. A null argument is
     * passed straight through with no Java-side check.
     */
    public static native MaskConfig getMaskConfigNative(long nativePtr);

    public MaskConfig getMaskConfig() {
        ensureSurvive();
        return getMaskConfigNative(handler);
    }

    public static native void setMaskConfigNative(long nativePtr, MaskConfig value);

    public void setMaskConfig(MaskConfig value) {
        ensureSurvive();
        setMaskConfigNative(handler, value);
    }

    /**
     * Position and scale both use the Point type, read and written whole through the native calls.
     */
    public static native Point getPositionNative(long nativePtr);

    public Point getPosition() {
        ensureSurvive();
        return getPositionNative(handler);
    }

    public static native void setPositionNative(long nativePtr, Point value);

    public void setPosition(Point value) {
        ensureSurvive();
        setPositionNative(handler, value);
    }

    /**
     * Rotation, like the other doubles, carries no unit or bounds check on the Java side.
     */
    public static native double getRotationNative(long nativePtr);

    public double getRotation() {
        ensureSurvive();
        return getRotationNative(handler);
    }

    public static native void setRotationNative(long nativePtr, double value);

    public void setRotation(double value) {
        ensureSurvive();
        setRotationNative(handler, value);
    }

    public static native double getSaturationValueNative(long nativePtr);

    public double getSaturationValue() {
        ensureSurvive();
        return getSaturationValueNative(handler);
    }

    public static native void setSaturationValueNative(long nativePtr, double value);

    public void setSaturationValue(double value) {
        ensureSurvive();
        setSaturationValueNative(handler, value);
    }

    public static native Point getScaleNative(long nativePtr);

    public Point getScale() {
        ensureSurvive();
        return getScaleNative(handler);
    }

    public static native void setScaleNative(long nativePtr, Point value);

    public void setScale(Point value) {
        ensureSurvive();
        setScaleNative(handler, value);
    }

    public static native double getShadowValueNative(long nativePtr);

    public double getShadowValue() {
        ensureSurvive();
        return getShadowValueNative(handler);
    }

    public static native void setShadowValueNative(long nativePtr, double value);

    public void setShadowValue(double value) {
        ensureSurvive();
        setShadowValueNative(handler, value);
    }

    public static native double getSharpenValueNative(long nativePtr);

    public double getSharpenValue() {
        ensureSurvive();
        return getSharpenValueNative(handler);
    }

    public static native void setSharpenValueNative(long nativePtr, double value);

    public void setSharpenValue(double value) {
        ensureSurvive();
        setSharpenValueNative(handler, value);
    }

    public static native double getTemperatureValueNative(long nativePtr);

    public double getTemperatureValue() {
        ensureSurvive();
        return getTemperatureValueNative(handler);
    }

    public static native void setTemperatureValueNative(long nativePtr, double value);

    public void setTemperatureValue(double value) {
        ensureSurvive();
        setTemperatureValueNative(handler, value);
    }

    public static native double getToneValueNative(long nativePtr);

    public double getToneValue() {
        ensureSurvive();
        return getToneValueNative(handler);
    }

    public static native void setToneValueNative(long nativePtr, double value);

    public void setToneValue(double value) {
        ensureSurvive();
        setToneValueNative(handler, value);
    }

    /**
     * Volume sits beside lastVolume as a separate native field. Setting one here does not touch
     * the other from Java.
     */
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
     * This class's own static lifecycle natives. Its constructors and finalize call these, not
     * anything on Keyframe.
     */
    static native long nativeCreate();

    static native long nativeCopyHandler(long otherHandler);

    static native void nativeRelease(long nativePtr);
}

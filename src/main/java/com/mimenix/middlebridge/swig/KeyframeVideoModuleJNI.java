/*
 * Static native entry points for KeyframeVideo. Besides the smart-pointer upcast, resetIsDirty and
 * delete, each method reads one property of the keyframe from native code, taking its address and
 * its Java wrapper. Adjustment values come back as double: brightness, contrast, saturation,
 * temperature, filter, LUT, vignetting and the like, plus alpha, chroma, rotation and both
 * volumes. Figure slim, stretch and zoom, graph, mask config, position and scale come back as
 * long.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeVideoModuleJNI {
    /**
     * Called by KeyframeVideo's constructor to obtain the Keyframe-typed pointer that its base
     * class owns.
     */
    public static final native long KeyframeVideo_SWIGSmartPtrUpcast(long j);

    public static final native double KeyframeVideo_getAlpha(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getBrightnessValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getChromaIntensity(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getChromaShadow(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getContrastValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getFadeValue(long j, KeyframeVideo keyframeVideo);

    /**
     * The figure values return long, not double, unlike the neighbouring scalar adjustments.
     */
    public static final native long KeyframeVideo_getFigureSlim(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getFigureStretch(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getFigureZoom(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getFilterValue(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getGraph(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getHighlightValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getLastVolume(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getLightSensationValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getLutValue(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getMaskConfig(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getParticleValue(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getPosition(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getRotation(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getSaturationValue(long j, KeyframeVideo keyframeVideo);

    public static final native long KeyframeVideo_getScale(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getShadowValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getSharpenValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getTemperatureValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getToneValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getVignettingValue(long j, KeyframeVideo keyframeVideo);

    public static final native double KeyframeVideo_getVolume(long j, KeyframeVideo keyframeVideo);

    /**
     * Returns nothing and acts on the native keyframe's dirty state; this class declares no
     * setters for any of the values above.
     */
    public static final native void KeyframeVideo_resetIsDirty(long j, KeyframeVideo keyframeVideo);

    public static final native void delete_KeyframeVideo(long j);
}

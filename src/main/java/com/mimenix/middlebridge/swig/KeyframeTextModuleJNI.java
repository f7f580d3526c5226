/*
 * Static native entry points for KeyframeText. Apart from the upcast, delete and resetIsDirty,
 * each method reads one property: graph, position, rotation and scale, plus text, background,
 * border and shadow styling. Colours come back as String. Alphas, widths, angles, rotation and
 * smoothing come back as double. Graph, position, scale and shadow point come back as long. Every
 * call takes the native address and its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class KeyframeTextModuleJNI {
    /**
     * Produces the Keyframe-typed pointer that KeyframeText's constructor hands to its base.
     */
    public static final native long KeyframeText_SWIGSmartPtrUpcast(long j);

    public static final native double KeyframeText_getBackgroundAlpha(long j, KeyframeText keyframeText);

    public static final native String KeyframeText_getBackgroundColor(long j, KeyframeText keyframeText);

    public static final native String KeyframeText_getBorderColor(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getBorderWidth(long j, KeyframeText keyframeText);

    public static final native long KeyframeText_getGraph(long j, KeyframeText keyframeText);

    public static final native long KeyframeText_getPosition(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getRotation(long j, KeyframeText keyframeText);

    public static final native long KeyframeText_getScale(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getShadowAlpha(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getShadowAngle(long j, KeyframeText keyframeText);

    public static final native String KeyframeText_getShadowColor(long j, KeyframeText keyframeText);

    public static final native long KeyframeText_getShadowPoint(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getShadowSmoothing(long j, KeyframeText keyframeText);

    public static final native double KeyframeText_getTextAlpha(long j, KeyframeText keyframeText);

    public static final native String KeyframeText_getTextColor(long j, KeyframeText keyframeText);

    public static final native void KeyframeText_resetIsDirty(long j, KeyframeText keyframeText);

    public static final native void delete_KeyframeText(long j);
}

/*
 * Declares the native accessors for a text keyframe's property set: colors as Strings, alphas,
 * border width, rotation and shadow settings as doubles, an int flags field, and nested graph,
 * position, scale and shadow-point structs passed by raw address. Scalar and String setters take
 * the value directly; struct setters take the value's native address together with its Java
 * wrapper. A struct is created with new_, read and written through these calls, and released with
 * delete_.
 */
package com.mimenix.middlebridge.swig;

public class TextKeyframePropertiesParamModuleJNI {
    /**
     * Converts the struct's address to its ActionParam part; TextKeyframePropertiesParam passes
     * the result to its superclass and keeps the original for the calls below.
     */
    public static final native long TextKeyframePropertiesParam_SWIGUpcast(long cPtr);

    /**
     * Alphas, such as this one, shadow_alpha and text_alpha, are plain doubles with no clamping
     * here; a setter given 1.5 passes 1.5 unchanged to native code.
     */
    public static final native double TextKeyframePropertiesParam_background_alpha_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_background_alpha_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    /**
     * Colors cross as Java Strings; a null or malformed value is passed on without any check on
     * this side.
     */
    public static final native String TextKeyframePropertiesParam_background_color_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_background_color_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, String value);

    public static final native String TextKeyframePropertiesParam_border_color_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_border_color_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, String value);

    public static final native double TextKeyframePropertiesParam_border_width_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_border_width_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    /**
     * flags is a plain int; no bits are masked or checked before the value crosses.
     */
    public static final native int TextKeyframePropertiesParam_flags_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_flags_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, int value);

    /**
     * Nested structs (graph, position, scale, shadow point) come back as raw long addresses that
     * carry no ownership flag of their own; a caller needs a wrapper of the matching type to use
     * one.
     */
    public static final native long TextKeyframePropertiesParam_graph_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    /**
     * Setters for nested structs take the value's address plus its wrapper, and the wrapper
     * argument keeps the Java object reachable so its finalizer cannot free the value mid-call.
     */
    public static final native void TextKeyframePropertiesParam_graph_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, long valueCPtr, GraphParam graphParam);

    /**
     * position uses a TransformParam, not a dedicated point type, so its getter returns an address
     * to be wrapped as TransformParam.
     */
    public static final native long TextKeyframePropertiesParam_position_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_position_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, long valueCPtr, TransformParam transformParam);

    /**
     * rotation gets no unit conversion here: 90.0 given to the setter reaches native code as 90.0.
     */
    public static final native double TextKeyframePropertiesParam_rotation_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_rotation_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    public static final native long TextKeyframePropertiesParam_scale_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_scale_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, long valueCPtr, ScaleParam scaleParam);

    public static final native double TextKeyframePropertiesParam_shadow_alpha_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_shadow_alpha_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    public static final native double TextKeyframePropertiesParam_shadow_angle_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_shadow_angle_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    public static final native String TextKeyframePropertiesParam_shadow_color_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_shadow_color_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, String value);

    public static final native long TextKeyframePropertiesParam_shadow_point_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_shadow_point_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, long valueCPtr, ShadowPointParam shadowPointParam);

    public static final native double TextKeyframePropertiesParam_shadow_smoothing_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_shadow_smoothing_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    public static final native double TextKeyframePropertiesParam_text_alpha_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_text_alpha_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, double value);

    public static final native String TextKeyframePropertiesParam_text_color_get(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam);

    public static final native void TextKeyframePropertiesParam_text_color_set(long cPtr, TextKeyframePropertiesParam textKeyframePropertiesParam, String value);

    /**
     * delete_ takes only the address and frees the struct; getters and setters must not be called
     * on that address afterwards.
     */
    public static final native void delete_TextKeyframePropertiesParam(long cPtr);

    /**
     * new_ returns the address of a fresh struct; the public TextKeyframePropertiesParam
     * constructor wraps it with ownership set.
     */
    public static final native long new_TextKeyframePropertiesParam();
}

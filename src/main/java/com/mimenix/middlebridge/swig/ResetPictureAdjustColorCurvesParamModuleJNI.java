/*
 * Native functions for the color-curves reset parameter: creation, deletion, the upcast, and
 * get/set pairs for an integer curves type and a segment id string. Every accessor takes the raw
 * pointer followed by the Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class ResetPictureAdjustColorCurvesParamModuleJNI {

    public static final native long ResetPictureAdjustColorCurvesParam_SWIGUpcast(long cPtr);

    /**
     * The curves type comes back as a bare int rather than an enum object.
     */
    public static final native int ResetPictureAdjustColorCurvesParam_color_curves_type_get(long cPtr, ResetPictureAdjustColorCurvesParam resetPictureAdjustColorCurvesParam);

    public static final native void ResetPictureAdjustColorCurvesParam_color_curves_type_set(long cPtr, ResetPictureAdjustColorCurvesParam resetPictureAdjustColorCurvesParam, int value);

    public static final native String ResetPictureAdjustColorCurvesParam_segment_id_get(long cPtr, ResetPictureAdjustColorCurvesParam resetPictureAdjustColorCurvesParam);

    public static final native void ResetPictureAdjustColorCurvesParam_segment_id_set(long cPtr, ResetPictureAdjustColorCurvesParam resetPictureAdjustColorCurvesParam, String value);

    public static final native void delete_ResetPictureAdjustColorCurvesParam(long cPtr);

    public static final native long new_ResetPictureAdjustColorCurvesParam();
}

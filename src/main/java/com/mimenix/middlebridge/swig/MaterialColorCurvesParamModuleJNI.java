/*
 * Declares the native get/set pairs for a color-curves parameter block: red, green, blue and luma
 * curve vectors, plus panel, path and resource id Strings. It also holds the upcast, constructor
 * and destructor calls that MaterialColorCurvesParam uses. Every accessor takes the raw pointer
 * and its Java wrapper; vector setters also take the vector's raw pointer (j2) together with its
 * VectorOfColorCurvesPointParam wrapper, which keeps that wrapper reachable while the native side
 * reads it.
 */
package com.mimenix.middlebridge.swig;

public class MaterialColorCurvesParamModuleJNI {
    /**
     * Used by the MaterialColorCurvesParam constructor to turn j into the pointer handed to
     * ActionParam.
     */
    public static final native long MaterialColorCurvesParam_SWIGUpcast(long j);

    /**
     * Returns the curve as a bare long; nothing here wraps it in a VectorOfColorCurvesPointParam
     * or sets an owner.
     */
    public static final native long MaterialColorCurvesParam_blue_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    /**
     * j2 is the vector's native pointer, and the wrapper is passed next to it so the vector cannot
     * be finalized during the call.
     */
    public static final native void MaterialColorCurvesParam_blue_set(long j, MaterialColorCurvesParam materialColorCurvesParam, long j2, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native long MaterialColorCurvesParam_green_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    public static final native void MaterialColorCurvesParam_green_set(long j, MaterialColorCurvesParam materialColorCurvesParam, long j2, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native long MaterialColorCurvesParam_luma_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    public static final native void MaterialColorCurvesParam_luma_set(long j, MaterialColorCurvesParam materialColorCurvesParam, long j2, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native String MaterialColorCurvesParam_panel_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    /**
     * String setters take a Java String directly, with no separate pointer argument.
     */
    public static final native void MaterialColorCurvesParam_panel_set(long j, MaterialColorCurvesParam materialColorCurvesParam, String str);

    public static final native String MaterialColorCurvesParam_path_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    public static final native void MaterialColorCurvesParam_path_set(long j, MaterialColorCurvesParam materialColorCurvesParam, String str);

    public static final native long MaterialColorCurvesParam_red_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    public static final native void MaterialColorCurvesParam_red_set(long j, MaterialColorCurvesParam materialColorCurvesParam, long j2, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native String MaterialColorCurvesParam_resource_id_get(long j, MaterialColorCurvesParam materialColorCurvesParam);

    public static final native void MaterialColorCurvesParam_resource_id_set(long j, MaterialColorCurvesParam materialColorCurvesParam, String str);

    /**
     * Reached from MaterialColorCurvesParam.delete only while swigCMemOwn is still true.
     */
    public static final native void delete_MaterialColorCurvesParam(long j);

    /**
     * Returns the pointer to a newly created native object; the public constructor passes it on
     * with ownership set to true.
     */
    public static final native long new_MaterialColorCurvesParam();
}

/*
 * Declares native get/set pairs for each field of a transition parameter block, plus allocation,
 * release and conversion to the ActionParam base pointer. Every getter and setter takes the raw
 * pointer followed by its MaterialTransitionParam wrapper, and setters add the new value as a
 * third argument. new_MaterialTransitionParam is the only call that takes no pointer, since it
 * creates one.
 */
package com.mimenix.middlebridge.swig;

public class MaterialTransitionParamModuleJNI {
    public static final native String MaterialTransitionParam_category_id_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    /**
     * Writes the category id straight into the native object; the paired getter reads the same
     * field back.
     */
    public static final native void MaterialTransitionParam_category_id_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    public static final native String MaterialTransitionParam_category_name_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_category_name_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    /**
     * Duration is a long in both directions, matching MaterialTransition_getDuration.
     */
    public static final native long MaterialTransitionParam_duration_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_duration_set(long cPtr, MaterialTransitionParam materialTransitionParam, long value);

    public static final native String MaterialTransitionParam_effect_id_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_effect_id_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    /**
     * Unlike MaterialTransition, this block carries its own id field, with both a getter and a
     * setter.
     */
    public static final native String MaterialTransitionParam_id_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_id_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    public static final native boolean MaterialTransitionParam_is_overlap_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_is_overlap_set(long cPtr, MaterialTransitionParam materialTransitionParam, boolean value);

    public static final native String MaterialTransitionParam_name_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_name_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    public static final native String MaterialTransitionParam_path_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_path_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    public static final native String MaterialTransitionParam_platform_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_platform_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    public static final native String MaterialTransitionParam_resource_id_get(long cPtr, MaterialTransitionParam materialTransitionParam);

    public static final native void MaterialTransitionParam_resource_id_set(long cPtr, MaterialTransitionParam materialTransitionParam, String value);

    /**
     * MaterialTransitionParam.delete() reaches this only while swigCMemOwn is set, and it clears
     * the flag first.
     */
    public static final native void delete_MaterialTransitionParam(long cPtr);

    /**
     * The constructor passes this result to ActionParam, so the base class holds the converted
     * pointer while the subclass keeps the original.
     */
    public static final native long MaterialTransitionParam_SWIGUpcast(long cPtr);

    /**
     * Returns the pointer to a freshly allocated native block, which the public
     * MaterialTransitionParam constructor wraps with ownership.
     */
    public static final native long new_MaterialTransitionParam();
}

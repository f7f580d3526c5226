/*
 * Native bindings for UpdateValueParam. They cover keyframe flags, keyframe id, seg_id and a
 * double value. Each call takes the object's address plus its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class UpdateValueParamModuleJNI {
    public static final native long UpdateValueParam_SWIGUpcast(long cPtr);

    /**
     * The two keyframe booleans are independent fields, each with its own get and set.
     */
    public static final native boolean UpdateValueParam_is_auto_fill_keyframe_get(long cPtr, UpdateValueParam updateValueParam);

    public static final native void UpdateValueParam_is_auto_fill_keyframe_set(long cPtr, UpdateValueParam updateValueParam, boolean value);

    public static final native boolean UpdateValueParam_is_keyframe_get(long cPtr, UpdateValueParam updateValueParam);

    public static final native void UpdateValueParam_is_keyframe_set(long cPtr, UpdateValueParam updateValueParam, boolean value);

    public static final native String UpdateValueParam_keyframe_id_get(long cPtr, UpdateValueParam updateValueParam);

    public static final native void UpdateValueParam_keyframe_id_set(long cPtr, UpdateValueParam updateValueParam, String value);

    public static final native String UpdateValueParam_seg_id_get(long cPtr, UpdateValueParam updateValueParam);

    public static final native void UpdateValueParam_seg_id_set(long cPtr, UpdateValueParam updateValueParam, String value);

    /**
     * value crosses as a Java double, which is 64 bits under JNI.
     */
    public static final native double UpdateValueParam_value_get(long cPtr, UpdateValueParam updateValueParam);

    public static final native void UpdateValueParam_value_set(long cPtr, UpdateValueParam updateValueParam, double value);

    /**
     * Frees the native object. It is called only from delete, and only while the wrapper owns the
     * object.
     */
    public static final native void delete_UpdateValueParam(long cPtr);

    public static final native long new_UpdateValueParam();
}

/*
 * Declares the native entry points behind UpdateTextMaterialParam. Each field has a get and set
 * pair that takes the raw address together with the wrapper object, so the wrapper stays
 * referenced while the call runs. Strings and primitives cross the boundary by value. Struct and
 * vector members cross as native addresses held in longs.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextMaterialParamModuleJNI {
    /**
     * Converts a derived address into the ActionParam address that the base constructor stores.
     */
    public static final native long UpdateTextMaterialParam_SWIGUpcast(long cPtr);

    /**
     * Booleans go through JNI directly. Passing an address that delete has already zeroed gives
     * the native side a null object.
     */
    public static final native boolean UpdateTextMaterialParam_is_auto_fill_keyframe_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_is_auto_fill_keyframe_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, boolean value);

    public static final native boolean UpdateTextMaterialParam_is_keyframe_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_is_keyframe_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, boolean value);

    /**
     * The keyframe id is exchanged as a Java String, which JNI converts on each get and set.
     */
    public static final native String UpdateTextMaterialParam_keyframe_id_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_keyframe_id_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, String value);

    /**
     * Returns the address of the modify_flags vector, not a Java list. A caller must wrap it in a
     * VectorOfLVVETextModifyFlag to read it.
     */
    public static final native long UpdateTextMaterialParam_modify_flags_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    /**
     * Takes both the vector's native address and its wrapper, so the wrapper is held for the
     * duration of the call.
     */
    public static final native void UpdateTextMaterialParam_modify_flags_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, long valuePtr, VectorOfLVVETextModifyFlag vectorOfLVVETextModifyFlag);

    public static final native String UpdateTextMaterialParam_seg_id_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_seg_id_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, String value);

    /**
     * sync_to_action_time crosses as a Java long, the widest integral type JNI passes.
     */
    public static final native long UpdateTextMaterialParam_sync_to_action_time_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_sync_to_action_time_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, long value);

    public static final native boolean UpdateTextMaterialParam_sync_to_all_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_sync_to_all_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, boolean value);

    /**
     * Yields the native address of the embedded text material. The matching set takes its address
     * together with its TextMaterialParam wrapper.
     */
    public static final native long UpdateTextMaterialParam_text_material_get(long cPtr, UpdateTextMaterialParam updateTextMaterialParam);

    public static final native void UpdateTextMaterialParam_text_material_set(long cPtr, UpdateTextMaterialParam updateTextMaterialParam, long valuePtr, TextMaterialParam textMaterialParam);

    public static final native void delete_UpdateTextMaterialParam(long cPtr);

    /**
     * Allocates a native object and returns its address. UpdateTextMaterialParam's public
     * constructor takes ownership of it.
     */
    public static final native long new_UpdateTextMaterialParam();
}

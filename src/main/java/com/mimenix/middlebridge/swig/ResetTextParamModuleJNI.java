/*
 * Native functions for the text-reset parameter: allocation, release, the upcast, and accessors
 * for a segment id string, a sync-to-all flag and a text material object.
 */
package com.mimenix.middlebridge.swig;

public class ResetTextParamModuleJNI {

    public static final native long ResetTextParam_SWIGUpcast(long cPtr);

    public static final native String ResetTextParam_seg_id_get(long cPtr, ResetTextParam resetTextParam);

    public static final native void ResetTextParam_seg_id_set(long cPtr, ResetTextParam resetTextParam, String value);

    public static final native boolean ResetTextParam_sync_to_all_get(long cPtr, ResetTextParam resetTextParam);

    public static final native void ResetTextParam_sync_to_all_set(long cPtr, ResetTextParam resetTextParam, boolean value);

    public static final native long ResetTextParam_text_material_get(long cPtr, ResetTextParam resetTextParam);

    /**
     * The text material is passed as a raw pointer together with its wrapper, like the other
     * object-valued fields.
     */
    public static final native void ResetTextParam_text_material_set(long cPtr, ResetTextParam resetTextParam, long valuePtr, TextMaterialParam textMaterialParam);

    public static final native void delete_ResetTextParam(long cPtr);

    public static final native long new_ResetTextParam();
}

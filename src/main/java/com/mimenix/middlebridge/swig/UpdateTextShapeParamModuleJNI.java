/*
 * Lists the native calls for UpdateTextShapeParam: upcast, field accessors, allocation and
 * destruction. Each one keys on the raw address.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextShapeParamModuleJNI {
    public static final native long UpdateTextShapeParam_SWIGUpcast(long cPtr);

    /**
     * The effect member comes back as a native address for a MaterialEffectParam.
     */
    public static final native long UpdateTextShapeParam_effect_get(long cPtr, UpdateTextShapeParam updateTextShapeParam);

    /**
     * Setting needs both the address and the MaterialEffectParam wrapper of the new value.
     */
    public static final native void UpdateTextShapeParam_effect_set(long cPtr, UpdateTextShapeParam updateTextShapeParam, long valuePtr, MaterialEffectParam materialEffectParam);

    public static final native String UpdateTextShapeParam_seg_id_get(long cPtr, UpdateTextShapeParam updateTextShapeParam);

    public static final native void UpdateTextShapeParam_seg_id_set(long cPtr, UpdateTextShapeParam updateTextShapeParam, String value);

    public static final native boolean UpdateTextShapeParam_sync_to_all_get(long cPtr, UpdateTextShapeParam updateTextShapeParam);

    public static final native void UpdateTextShapeParam_sync_to_all_set(long cPtr, UpdateTextShapeParam updateTextShapeParam, boolean value);

    public static final native void delete_UpdateTextShapeParam(long cPtr);

    public static final native long new_UpdateTextShapeParam();
}

/*
 * Native entry points for SetValueToAllUndoParam: create, delete, segment_id and value_list
 * accessors, and the upcast to the ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class SetValueToAllUndoParamModuleJNI {
    public static final native long new_SetValueToAllUndoParam();

    public static final native void delete_SetValueToAllUndoParam(long cPtr);

    public static final native void SetValueToAllUndoParam_segment_id_set(long cPtr, SetValueToAllUndoParam self, String value);

    public static final native String SetValueToAllUndoParam_segment_id_get(long cPtr, SetValueToAllUndoParam self);

    /**
     * The list crosses as both its raw address and its VectorOfUpdateValueParam wrapper, while the
     * getter returns only a raw address.
     */
    public static final native void SetValueToAllUndoParam_value_list_set(long cPtr, SetValueToAllUndoParam self, long valueCPtr, VectorOfUpdateValueParam value);

    public static final native long SetValueToAllUndoParam_value_list_get(long cPtr, SetValueToAllUndoParam self);

    public static final native long SetValueToAllUndoParam_SWIGUpcast(long cPtr);
}

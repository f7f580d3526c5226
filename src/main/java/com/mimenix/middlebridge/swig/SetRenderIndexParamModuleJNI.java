/*
 * Declares the native entry points for SetRenderIndexParam. They cover creation and deletion,
 * getter and setter pairs for render_index, seg_id and record_undo, and the upcast to the
 * ActionParam base address. Each accessor takes the raw address plus the Java wrapper. The wrapper
 * class calls only the create, delete and upcast functions.
 */
package com.mimenix.middlebridge.swig;

public class SetRenderIndexParamModuleJNI {
    public static final native long new_SetRenderIndexParam();

    public static final native void delete_SetRenderIndexParam(long cPtr);

    public static final native void SetRenderIndexParam_render_index_set(long cPtr, SetRenderIndexParam self, int value);

    public static final native int SetRenderIndexParam_render_index_get(long cPtr, SetRenderIndexParam self);

    public static final native void SetRenderIndexParam_seg_id_set(long cPtr, SetRenderIndexParam self, String value);

    public static final native String SetRenderIndexParam_seg_id_get(long cPtr, SetRenderIndexParam self);

    public static final native void SetRenderIndexParam_record_undo_set(long cPtr, SetRenderIndexParam self, boolean value);

    public static final native boolean SetRenderIndexParam_record_undo_get(long cPtr, SetRenderIndexParam self);

    public static final native long SetRenderIndexParam_SWIGUpcast(long cPtr);
}

/*
 * Declares the native entry points for LutEnableParam: creation, deletion, upcast, and accessors
 * for a boolean is_enable field and a string segment_id field. Each accessor takes both the raw
 * address and the Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class LutEnableParamModuleJNI {
    public static final native long LutEnableParam_SWIGUpcast(long cPtr);

    public static final native boolean LutEnableParam_is_enable_get(long cPtr, LutEnableParam lutEnableParam);

    public static final native void LutEnableParam_is_enable_set(long cPtr, LutEnableParam lutEnableParam, boolean isEnable);

    public static final native String LutEnableParam_segment_id_get(long cPtr, LutEnableParam lutEnableParam);

    public static final native void LutEnableParam_segment_id_set(long cPtr, LutEnableParam lutEnableParam, String segmentId);

    public static final native void delete_LutEnableParam(long cPtr);

    public static final native long new_LutEnableParam();
}

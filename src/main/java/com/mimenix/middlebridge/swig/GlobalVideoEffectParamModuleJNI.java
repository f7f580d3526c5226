/*
 * Declares the JNI calls behind GlobalVideoEffectParam: a base upcast, get/set pairs for apply
 * type, apply segment id, track index, material, in-track type vector, target time range and
 * insert-target-track flag, and allocation and release. Scalar fields cross as int, boolean or
 * String. Struct fields cross as native addresses.
 */
package com.mimenix.middlebridge.swig;

public class GlobalVideoEffectParamModuleJNI {
   /**
    * The wrapper's constructor uses this to turn its address into the ActionParam base address.
    */
   public final static native long GlobalVideoEffectParam_SWIGUpcast(long cPtr);
   public final static native int GlobalVideoEffectParam_apply_type_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_apply_type_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, int value);
   public final static native String GlobalVideoEffectParam_apply_segment_id_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_apply_segment_id_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, String value);
   public final static native int GlobalVideoEffectParam_track_index_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_track_index_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, int value);
   /**
    * Returns only the native address of the material, which the caller must wrap before using it
    * from Java.
    */
   public final static native long GlobalVideoEffectParam_material_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_material_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, long valueCPtr, MaterialEffectParam materialEffectParam);
   public final static native long GlobalVideoEffectParam_in_track_types_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   /**
    * The vector and time range setters pass both the value's address and its wrapper object, as
    * the material setter does.
    */
   public final static native void GlobalVideoEffectParam_in_track_types_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, long valueCPtr, VectorOfLVVETrackType vectorOfLVVETrackType);
   public final static native long GlobalVideoEffectParam_target_time_range_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_target_time_range_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, long valueCPtr, TimeRangeParam timeRangeParam);
   public final static native boolean GlobalVideoEffectParam_need_insert_target_track_get(long cPtr, GlobalVideoEffectParam globalVideoEffectParam);
   public final static native void GlobalVideoEffectParam_need_insert_target_track_set(long cPtr, GlobalVideoEffectParam globalVideoEffectParam, boolean value);
   /**
    * The returned address must be freed exactly once with delete_GlobalVideoEffectParam.
    */
   public final static native long new_GlobalVideoEffectParam();
   public final static native void delete_GlobalVideoEffectParam(long cPtr);
}

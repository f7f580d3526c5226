/*
 * Declares the JNI entry points for a native GlobalFilterAddParam: a base-pointer upcast, get/set
 * pairs for its track index, filter, time range, in-track type vector and insert-target-track
 * flag, and allocation and release. Each accessor takes the raw native address first and its Java
 * wrapper second.
 */
package com.mimenix.middlebridge.swig;

public class GlobalFilterAddParamModuleJNI {
   public final static native long GlobalFilterAddParam_SWIGUpcast(long cPtr);
   public final static native int GlobalFilterAddParam_track_index_get(long cPtr, GlobalFilterAddParam globalFilterAddParam);
   public final static native void GlobalFilterAddParam_track_index_set(long cPtr, GlobalFilterAddParam globalFilterAddParam, int value);
   /**
    * Struct-valued getters return only a native address as a long. Setters take the value's
    * address and then its wrapper, here a MaterialEffectParam.
    */
   public final static native long GlobalFilterAddParam_filter_get(long cPtr, GlobalFilterAddParam globalFilterAddParam);
   public final static native void GlobalFilterAddParam_filter_set(long cPtr, GlobalFilterAddParam globalFilterAddParam, long valueCPtr, MaterialEffectParam materialEffectParam);
   public final static native long GlobalFilterAddParam_time_range_get(long cPtr, GlobalFilterAddParam globalFilterAddParam);
   public final static native void GlobalFilterAddParam_time_range_set(long cPtr, GlobalFilterAddParam globalFilterAddParam, long valueCPtr, TimeRangeParam timeRangeParam);
   public final static native long GlobalFilterAddParam_in_track_types_get(long cPtr, GlobalFilterAddParam globalFilterAddParam);
   public final static native void GlobalFilterAddParam_in_track_types_set(long cPtr, GlobalFilterAddParam globalFilterAddParam, long valueCPtr, VectorOfLVVETrackType vectorOfLVVETrackType);
   public final static native boolean GlobalFilterAddParam_need_insert_target_track_get(long cPtr, GlobalFilterAddParam globalFilterAddParam);
   public final static native void GlobalFilterAddParam_need_insert_target_track_set(long cPtr, GlobalFilterAddParam globalFilterAddParam, boolean value);
   /**
    * Returns the address of a newly allocated instance, which must be released exactly once
    * through delete_GlobalFilterAddParam.
    */
   public final static native long new_GlobalFilterAddParam();
   public final static native void delete_GlobalFilterAddParam(long cPtr);
}

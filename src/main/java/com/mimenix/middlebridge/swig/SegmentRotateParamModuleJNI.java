/*
 * Declares native accessors for a rotate parameter: set and get pairs for segment id, rotation,
 * keyframe and auto-fill flags, sync flags, action time and keyframe id. Every accessor takes the
 * raw pointer and the wrapper that holds it. new_ allocates and returns a pointer, delete_ frees
 * one, and the upcast yields the pointer the ActionParam base is built from.
 */
package com.mimenix.middlebridge.swig;

public class SegmentRotateParamModuleJNI {
  public final static native void SegmentRotateParam_segment_id_set(long jarg1, SegmentRotateParam jarg1_, String jarg2);
  public final static native String SegmentRotateParam_segment_id_get(long jarg1, SegmentRotateParam jarg1_);
  /**
   * Rotation crosses the boundary as a single double, with no separate axis values as the scale
   * and translate parameters have.
   */
  public final static native void SegmentRotateParam_rotation_set(long jarg1, SegmentRotateParam jarg1_, double jarg2);
  public final static native double SegmentRotateParam_rotation_get(long jarg1, SegmentRotateParam jarg1_);
  public final static native void SegmentRotateParam_is_keyframe_set(long jarg1, SegmentRotateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentRotateParam_is_keyframe_get(long jarg1, SegmentRotateParam jarg1_);
  public final static native void SegmentRotateParam_is_auto_fill_keyframe_set(long jarg1, SegmentRotateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentRotateParam_is_auto_fill_keyframe_get(long jarg1, SegmentRotateParam jarg1_);
  public final static native void SegmentRotateParam_sync_to_all_set(long jarg1, SegmentRotateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentRotateParam_sync_to_all_get(long jarg1, SegmentRotateParam jarg1_);
  /**
   * The action time crosses as a 64-bit long, unlike the flag and angle fields, so callers pass
   * Java long values here.
   */
  public final static native void SegmentRotateParam_sync_to_action_time_set(long jarg1, SegmentRotateParam jarg1_, long jarg2);
  public final static native long SegmentRotateParam_sync_to_action_time_get(long jarg1, SegmentRotateParam jarg1_);
  public final static native void SegmentRotateParam_keyframe_id_set(long jarg1, SegmentRotateParam jarg1_, String jarg2);
  public final static native String SegmentRotateParam_keyframe_id_get(long jarg1, SegmentRotateParam jarg1_);
  /**
   * Returns the address of a newly allocated native object, and the no-arg wrapper constructor
   * takes ownership of it.
   */
  public final static native long new_SegmentRotateParam();
  public final static native void delete_SegmentRotateParam(long jarg1);
  public final static native long SegmentRotateParam_SWIGUpcast(long jarg1);
}

/*
 * Declares the native new, delete, upcast and field accessors for SegmentMoveParam. Each setter
 * takes the raw pointer, the wrapper and the value. target_track_index is an int,
 * target_start_time a long, and need_insert_target_track and retain_background are booleans.
 */
package com.mimenix.middlebridge.swig;

public class SegmentMoveParamModuleJNI {
  public final static native long new_SegmentMoveParam();
  public final static native void delete_SegmentMoveParam(long jarg1);
  public final static native void SegmentMoveParam_segment_id_set(long jarg1, SegmentMoveParam jarg1_, String jarg2);
  public final static native String SegmentMoveParam_segment_id_get(long jarg1, SegmentMoveParam jarg1_);
  /**
   * Any int is passed through unchanged; the Java side checks no range.
   */
  public final static native void SegmentMoveParam_target_track_index_set(long jarg1, SegmentMoveParam jarg1_, int jarg2);
  public final static native int SegmentMoveParam_target_track_index_get(long jarg1, SegmentMoveParam jarg1_);
  public final static native void SegmentMoveParam_target_start_time_set(long jarg1, SegmentMoveParam jarg1_, long jarg2);
  public final static native long SegmentMoveParam_target_start_time_get(long jarg1, SegmentMoveParam jarg1_);
  public final static native void SegmentMoveParam_need_insert_target_track_set(long jarg1, SegmentMoveParam jarg1_, boolean jarg2);
  public final static native boolean SegmentMoveParam_need_insert_target_track_get(long jarg1, SegmentMoveParam jarg1_);
  public final static native void SegmentMoveParam_retain_background_set(long jarg1, SegmentMoveParam jarg1_, boolean jarg2);
  public final static native boolean SegmentMoveParam_retain_background_get(long jarg1, SegmentMoveParam jarg1_);
  /**
   * The vector is passed as its raw long pointer plus the VectorOfLVVETrackType wrapper, matching
   * the seg_ids_set pattern in SegmentIdsParamModuleJNI.
   */
  public final static native void SegmentMoveParam_in_track_types_set(long jarg1, SegmentMoveParam jarg1_, long jarg2, VectorOfLVVETrackType jarg2_);
  /**
   * The getter returns a long rather than a VectorOfLVVETrackType, so callers need to wrap it
   * themselves.
   */
  public final static native long SegmentMoveParam_in_track_types_get(long jarg1, SegmentMoveParam jarg1_);
  public final static native long SegmentMoveParam_SWIGUpcast(long jarg1);
}

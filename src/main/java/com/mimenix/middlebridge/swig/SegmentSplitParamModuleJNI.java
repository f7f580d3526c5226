/*
 * Declares native calls for a split parameter: set and get for the segment id and the split time,
 * plus allocation, freeing and the upcast to the ActionParam pointer.
 */
package com.mimenix.middlebridge.swig;

public class SegmentSplitParamModuleJNI {
  public final static native void SegmentSplitParam_segment_id_set(long jarg1, SegmentSplitParam jarg1_, String jarg2);
  public final static native String SegmentSplitParam_segment_id_get(long jarg1, SegmentSplitParam jarg1_);
  /**
   * The split time crosses as a 64-bit long, and each call also needs the raw pointer and its
   * wrapper.
   */
  public final static native void SegmentSplitParam_split_time_set(long jarg1, SegmentSplitParam jarg1_, long jarg2);
  public final static native long SegmentSplitParam_split_time_get(long jarg1, SegmentSplitParam jarg1_);
  public final static native long new_SegmentSplitParam();
  public final static native void delete_SegmentSplitParam(long jarg1);
  public final static native long SegmentSplitParam_SWIGUpcast(long jarg1);
}

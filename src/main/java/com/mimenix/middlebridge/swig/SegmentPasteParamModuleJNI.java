/*
 * Declares the native functions for SegmentPasteParam: allocation, deletion, upcast, and String
 * and long field accessors.
 */
package com.mimenix.middlebridge.swig;

public class SegmentPasteParamModuleJNI {
  public final static native long new_SegmentPasteParam();
  public final static native void delete_SegmentPasteParam(long jarg1);
  public final static native void SegmentPasteParam_segment_id_set(long jarg1, SegmentPasteParam jarg1_, String jarg2);
  public final static native String SegmentPasteParam_segment_id_get(long jarg1, SegmentPasteParam jarg1_);
  /**
   * target_start_time crosses as a Java long, a signed 64-bit value, with no conversion on the
   * Java side.
   */
  public final static native void SegmentPasteParam_target_start_time_set(long jarg1, SegmentPasteParam jarg1_, long jarg2);
  public final static native long SegmentPasteParam_target_start_time_get(long jarg1, SegmentPasteParam jarg1_);
  public final static native long SegmentPasteParam_SWIGUpcast(long jarg1);
}

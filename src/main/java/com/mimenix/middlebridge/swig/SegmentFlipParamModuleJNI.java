/*
 * Declares the native life-cycle and field functions for SegmentFlipParam: new, delete, upcast,
 * and set/get pairs for segment_id, horizontal and vertical.
 */
package com.mimenix.middlebridge.swig;

public class SegmentFlipParamModuleJNI {
  public final static native long new_SegmentFlipParam();
  public final static native void delete_SegmentFlipParam(long jarg1);
  public final static native void SegmentFlipParam_segment_id_set(long jarg1, SegmentFlipParam jarg1_, String jarg2);
  public final static native String SegmentFlipParam_segment_id_get(long jarg1, SegmentFlipParam jarg1_);
  /**
   * The two boolean fields are separate setters, so flipping on both axes takes both
   * horizontal_set and vertical_set.
   */
  public final static native void SegmentFlipParam_horizontal_set(long jarg1, SegmentFlipParam jarg1_, boolean jarg2);
  public final static native boolean SegmentFlipParam_horizontal_get(long jarg1, SegmentFlipParam jarg1_);
  public final static native void SegmentFlipParam_vertical_set(long jarg1, SegmentFlipParam jarg1_, boolean jarg2);
  public final static native boolean SegmentFlipParam_vertical_get(long jarg1, SegmentFlipParam jarg1_);
  public final static native long SegmentFlipParam_SWIGUpcast(long jarg1);
}

/*
 * Declares the native new, delete, upcast and seg_id accessors for SegmentIdParam.
 */
package com.mimenix.middlebridge.swig;

public class SegmentIdParamModuleJNI {
  public final static native long new_SegmentIdParam();
  public final static native void delete_SegmentIdParam(long jarg1);
  public final static native void SegmentIdParam_seg_id_set(long jarg1, SegmentIdParam jarg1_, String jarg2);
  public final static native String SegmentIdParam_seg_id_get(long jarg1, SegmentIdParam jarg1_);
  public final static native long SegmentIdParam_SWIGUpcast(long jarg1);
}

/*
 * Declares the native functions for SegmentIdsParam.
 */
package com.mimenix.middlebridge.swig;

public class SegmentIdsParamModuleJNI {
  public final static native long new_SegmentIdsParam();
  public final static native void delete_SegmentIdsParam(long jarg1);
  /**
   * The vector is passed both as its raw long pointer and as the VectorOfString object.
   */
  public final static native void SegmentIdsParam_seg_ids_set(long jarg1, SegmentIdsParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long SegmentIdsParam_seg_ids_get(long jarg1, SegmentIdsParam jarg1_);
  public final static native long SegmentIdsParam_SWIGUpcast(long jarg1);
}

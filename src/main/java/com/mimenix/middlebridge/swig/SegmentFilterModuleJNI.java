/*
 * Declares the native functions for filter segments. Apart from the upcast and delete, each one
 * takes the pointer and its SegmentFilter wrapper.
 */
package com.mimenix.middlebridge.swig;

public class SegmentFilterModuleJNI {
  public final static native long SegmentFilter_SWIGSmartPtrUpcast(long jarg1);
  /**
   * getRenderIndex and getMetaType return int codes; getGroupId returns a Java String.
   */
  public final static native int SegmentFilter_getRenderIndex(long jarg1, SegmentFilter jarg1_);
  public final static native int SegmentFilter_getMetaType(long jarg1, SegmentFilter jarg1_);
  public final static native String SegmentFilter_getGroupId(long jarg1, SegmentFilter jarg1_);
  public final static native long SegmentFilter_getMaterial(long jarg1, SegmentFilter jarg1_);
  public final static native long SegmentFilter_getKeyframes(long jarg1, SegmentFilter jarg1_);
  public final static native void SegmentFilter_resetIsDirty(long jarg1, SegmentFilter jarg1_);
  public final static native void delete_SegmentFilter(long jarg1);
}

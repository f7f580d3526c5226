/*
 * Declares the native functions for the Segment base. Every subclass constructor passes it a
 * pointer that has already been upcast.
 */
package com.mimenix.middlebridge.swig;

public class SegmentModuleJNI {
  public final static native int Segment_getMetaType(long jarg1, Segment jarg1_);
  public final static native boolean Segment_getVisible(long jarg1, Segment jarg1_);
  public final static native long Segment_getOffset(long jarg1, Segment jarg1_);
  public final static native long Segment_getTargetTimeRange(long jarg1, Segment jarg1_);
  public final static native void delete_Segment(long jarg1);
  /**
   * The subclasses shown use their own upcast functions, not this one.
   */
  public final static native long Segment_SWIGSmartPtrUpcast(long jarg1);
}

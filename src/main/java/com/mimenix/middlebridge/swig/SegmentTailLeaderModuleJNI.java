/*
 * Declares the native calls for a tail-leader segment: material handle, dirty-flag reset, type
 * code, freeing and the upcast to the Segment pointer.
 */
package com.mimenix.middlebridge.swig;

public class SegmentTailLeaderModuleJNI {
  public final static native long SegmentTailLeader_getMaterial(long jarg1, SegmentTailLeader jarg1_);
  public final static native void SegmentTailLeader_resetIsDirty(long jarg1, SegmentTailLeader jarg1_);
  /**
   * The int result is mapped to MetaType by the wrapper.
   */
  public final static native int SegmentTailLeader_getMetaType(long jarg1, SegmentTailLeader jarg1_);
  public final static native void delete_SegmentTailLeader(long jarg1);
  public final static native long SegmentTailLeader_SWIGSmartPtrUpcast(long jarg1);
}

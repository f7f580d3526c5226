/*
 * Declares the native functions for composition segments. The getters and resetIsDirty take the
 * pointer together with its SegmentComposition wrapper.
 */
package com.mimenix.middlebridge.swig;

public class SegmentCompositionModuleJNI {
  public final static native long SegmentComposition_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SegmentComposition_getMetaType(long jarg1, SegmentComposition jarg1_);
  public final static native long SegmentComposition_getMaterial(long jarg1, SegmentComposition jarg1_);
  public final static native void SegmentComposition_resetIsDirty(long jarg1, SegmentComposition jarg1_);
  public final static native void delete_SegmentComposition(long jarg1);
}

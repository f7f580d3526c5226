/*
 * Declares native entry points for a text segment, each taking the raw pointer and its wrapper.
 * The calls returning long give raw handles for material, clip, keyframes, shape, animations,
 * effect and video tracking, which callers must wrap, while getRenderIndex returns an int and
 * getGroupId returns a string.
 */
package com.mimenix.middlebridge.swig;

public class SegmentTextModuleJNI {
  public final static native long SegmentText_getMaterial(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getClip(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getKeyframes(long jarg1, SegmentText jarg1_);
  public final static native int SegmentText_getRenderIndex(long jarg1, SegmentText jarg1_);
  public final static native void SegmentText_resetIsDirty(long jarg1, SegmentText jarg1_);
  public final static native String SegmentText_getGroupId(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getShape(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getAnimations(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getEffect(long jarg1, SegmentText jarg1_);
  public final static native long SegmentText_getVideoTracking(long jarg1, SegmentText jarg1_);
  /**
   * The wrapper maps this int code to MetaType with swigToEnum.
   */
  public final static native int SegmentText_getMetaType(long jarg1, SegmentText jarg1_);
  public final static native void delete_SegmentText(long jarg1);
  public final static native long SegmentText_SWIGSmartPtrUpcast(long jarg1);
}

/*
 * Declares native calls for a text-template segment, each taking the raw pointer and its wrapper.
 * The calls returning long give raw handles for material, clip, contained texts and video
 * tracking, which callers must wrap, alongside render index, group id, dirty reset, type code,
 * freeing and the upcast.
 */
package com.mimenix.middlebridge.swig;

public class SegmentTextTemplateModuleJNI {
  public final static native long SegmentTextTemplate_getMaterial(long jarg1, SegmentTextTemplate jarg1_);
  public final static native long SegmentTextTemplate_getClip(long jarg1, SegmentTextTemplate jarg1_);
  public final static native int SegmentTextTemplate_getRenderIndex(long jarg1, SegmentTextTemplate jarg1_);
  public final static native void SegmentTextTemplate_resetIsDirty(long jarg1, SegmentTextTemplate jarg1_);
  public final static native String SegmentTextTemplate_getGroupId(long jarg1, SegmentTextTemplate jarg1_);
  /**
   * The texts come back as one raw handle, not a Java collection.
   */
  public final static native long SegmentTextTemplate_getTexts(long jarg1, SegmentTextTemplate jarg1_);
  public final static native long SegmentTextTemplate_getVideoTracking(long jarg1, SegmentTextTemplate jarg1_);
  public final static native int SegmentTextTemplate_getMetaType(long jarg1, SegmentTextTemplate jarg1_);
  public final static native void delete_SegmentTextTemplate(long jarg1);
  public final static native long SegmentTextTemplate_SWIGSmartPtrUpcast(long jarg1);
}

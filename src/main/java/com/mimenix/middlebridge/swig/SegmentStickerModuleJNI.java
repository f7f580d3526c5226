/*
 * Declares native entry points for a sticker segment, each taking the raw pointer and its wrapper.
 * The calls returning long give raw handles for material, animations, keyframes, video tracking
 * and clip, which callers must wrap. getAdaptionModel and getRenderIndex return ints, and
 * getGroupId returns a string.
 */
package com.mimenix.middlebridge.swig;

public class SegmentStickerModuleJNI {
  public final static native int SegmentSticker_getAdaptionModel(long jarg1, SegmentSticker jarg1_);
  public final static native long SegmentSticker_getMaterial(long jarg1, SegmentSticker jarg1_);
  public final static native long SegmentSticker_getAnimations(long jarg1, SegmentSticker jarg1_);
  public final static native long SegmentSticker_getKeyframes(long jarg1, SegmentSticker jarg1_);
  public final static native long SegmentSticker_getVideoTracking(long jarg1, SegmentSticker jarg1_);
  public final static native long SegmentSticker_getClip(long jarg1, SegmentSticker jarg1_);
  public final static native String SegmentSticker_getGroupId(long jarg1, SegmentSticker jarg1_);
  public final static native int SegmentSticker_getRenderIndex(long jarg1, SegmentSticker jarg1_);
  public final static native void SegmentSticker_resetIsDirty(long jarg1, SegmentSticker jarg1_);
  /**
   * Returns an int code that the wrapper turns into a MetaType with swigToEnum.
   */
  public final static native int SegmentSticker_getMetaType(long jarg1, SegmentSticker jarg1_);
  public final static native void delete_SegmentSticker(long jarg1);
  public final static native long SegmentSticker_SWIGSmartPtrUpcast(long jarg1);
}

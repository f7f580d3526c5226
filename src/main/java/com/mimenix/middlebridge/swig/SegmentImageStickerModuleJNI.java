/*
 * Declares the native functions for image sticker segments. The getters return int codes for
 * adaption model, render index and meta type, a String for group id, and long values for material,
 * animations, video tracking, keyframes and clip. resetIsDirty returns nothing.
 */
package com.mimenix.middlebridge.swig;

public class SegmentImageStickerModuleJNI {
  public final static native long SegmentImageSticker_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SegmentImageSticker_getAdaptionModel(long jarg1, SegmentImageSticker jarg1_);
  public final static native int SegmentImageSticker_getRenderIndex(long jarg1, SegmentImageSticker jarg1_);
  /**
   * SegmentImageSticker.getMetaType passes this int to MetaType.swigToEnum.
   */
  public final static native int SegmentImageSticker_getMetaType(long jarg1, SegmentImageSticker jarg1_);
  public final static native String SegmentImageSticker_getGroupId(long jarg1, SegmentImageSticker jarg1_);
  public final static native long SegmentImageSticker_getMaterial(long jarg1, SegmentImageSticker jarg1_);
  public final static native long SegmentImageSticker_getAnimations(long jarg1, SegmentImageSticker jarg1_);
  public final static native long SegmentImageSticker_getVideoTracking(long jarg1, SegmentImageSticker jarg1_);
  public final static native long SegmentImageSticker_getKeyframes(long jarg1, SegmentImageSticker jarg1_);
  public final static native long SegmentImageSticker_getClip(long jarg1, SegmentImageSticker jarg1_);
  public final static native void SegmentImageSticker_resetIsDirty(long jarg1, SegmentImageSticker jarg1_);
  /**
   * SegmentImageSticker.delete calls this only when it owns a nonzero pointer.
   */
  public final static native void delete_SegmentImageSticker(long jarg1);
}

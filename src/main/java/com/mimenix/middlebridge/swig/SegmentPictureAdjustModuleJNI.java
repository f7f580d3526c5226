/*
 * Declares the native entry points for a picture-adjust segment, and each instance call takes the
 * raw pointer plus its wrapper object. Calls that return long hand back raw native handles, not
 * Java objects, so callers must wrap them. delete_ frees a pointer, and the upcast converts one
 * for the Segment base constructor.
 */
package com.mimenix.middlebridge.swig;

public class SegmentPictureAdjustModuleJNI {
  public final static native long SegmentPictureAdjust_getMaterial(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native long SegmentPictureAdjust_getKeyframes(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native String SegmentPictureAdjust_getName(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native int SegmentPictureAdjust_getRenderIndex(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native String SegmentPictureAdjust_getGroupId(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native void SegmentPictureAdjust_resetIsDirty(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native int SegmentPictureAdjust_getMetaType(long jarg1, SegmentPictureAdjust jarg1_);
  public final static native void delete_SegmentPictureAdjust(long jarg1);
  public final static native long SegmentPictureAdjust_SWIGSmartPtrUpcast(long jarg1);
}

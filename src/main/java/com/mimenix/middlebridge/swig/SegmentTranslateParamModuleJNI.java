/*
 * Declares native accessors for a translate parameter: set and get pairs for segment id, x and y
 * offsets, keyframe and auto-fill flags, sync-to-all and keyframe id. Each takes the raw pointer
 * and its wrapper. Unlike the rotate and scale parameters, there is no action-time pair here.
 */
package com.mimenix.middlebridge.swig;

public class SegmentTranslateParamModuleJNI {
  public final static native void SegmentTranslateParam_segment_id_set(long jarg1, SegmentTranslateParam jarg1_, String jarg2);
  public final static native String SegmentTranslateParam_segment_id_get(long jarg1, SegmentTranslateParam jarg1_);
  /**
   * The x and y offsets are separate doubles, so moving along both axes needs both setters called.
   */
  public final static native void SegmentTranslateParam_x_set(long jarg1, SegmentTranslateParam jarg1_, double jarg2);
  public final static native double SegmentTranslateParam_x_get(long jarg1, SegmentTranslateParam jarg1_);
  public final static native void SegmentTranslateParam_y_set(long jarg1, SegmentTranslateParam jarg1_, double jarg2);
  public final static native double SegmentTranslateParam_y_get(long jarg1, SegmentTranslateParam jarg1_);
  public final static native void SegmentTranslateParam_is_keyframe_set(long jarg1, SegmentTranslateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentTranslateParam_is_keyframe_get(long jarg1, SegmentTranslateParam jarg1_);
  public final static native void SegmentTranslateParam_is_auto_fill_keyframe_set(long jarg1, SegmentTranslateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentTranslateParam_is_auto_fill_keyframe_get(long jarg1, SegmentTranslateParam jarg1_);
  public final static native void SegmentTranslateParam_sync_to_all_set(long jarg1, SegmentTranslateParam jarg1_, boolean jarg2);
  public final static native boolean SegmentTranslateParam_sync_to_all_get(long jarg1, SegmentTranslateParam jarg1_);
  public final static native void SegmentTranslateParam_keyframe_id_set(long jarg1, SegmentTranslateParam jarg1_, String jarg2);
  public final static native String SegmentTranslateParam_keyframe_id_get(long jarg1, SegmentTranslateParam jarg1_);
  /**
   * Returns the address of a new native object, which the no-arg wrapper constructor takes
   * ownership of.
   */
  public final static native long new_SegmentTranslateParam();
  public final static native void delete_SegmentTranslateParam(long jarg1);
  /**
   * Converts the translate pointer to the ActionParam pointer the base constructor is given.
   */
  public final static native long SegmentTranslateParam_SWIGUpcast(long jarg1);
}

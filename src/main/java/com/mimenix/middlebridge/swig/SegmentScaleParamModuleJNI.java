/*
 * Declares native accessors for a scale parameter: set and get pairs for segment id, x and y
 * factors, keyframe and auto-fill flags, sync flags, action time and keyframe id. Each accessor
 * takes the raw pointer and its wrapper. new_ allocates, delete_ frees, and the upcast yields the
 * ActionParam pointer.
 */
package com.mimenix.middlebridge.swig;

public class SegmentScaleParamModuleJNI {
  public final static native void SegmentScaleParam_segment_id_set(long jarg1, SegmentScaleParam jarg1_, String jarg2);
  public final static native String SegmentScaleParam_segment_id_get(long jarg1, SegmentScaleParam jarg1_);
  /**
   * The x and y factors are separate doubles with their own set and get calls, so a uniform scale
   * needs both setters called.
   */
  public final static native void SegmentScaleParam_x_set(long jarg1, SegmentScaleParam jarg1_, double jarg2);
  public final static native double SegmentScaleParam_x_get(long jarg1, SegmentScaleParam jarg1_);
  public final static native void SegmentScaleParam_y_set(long jarg1, SegmentScaleParam jarg1_, double jarg2);
  public final static native double SegmentScaleParam_y_get(long jarg1, SegmentScaleParam jarg1_);
  public final static native void SegmentScaleParam_is_keyframe_set(long jarg1, SegmentScaleParam jarg1_, boolean jarg2);
  public final static native boolean SegmentScaleParam_is_keyframe_get(long jarg1, SegmentScaleParam jarg1_);
  public final static native void SegmentScaleParam_is_auto_fill_keyframe_set(long jarg1, SegmentScaleParam jarg1_, boolean jarg2);
  public final static native boolean SegmentScaleParam_is_auto_fill_keyframe_get(long jarg1, SegmentScaleParam jarg1_);
  public final static native void SegmentScaleParam_sync_to_all_set(long jarg1, SegmentScaleParam jarg1_, boolean jarg2);
  public final static native boolean SegmentScaleParam_sync_to_all_get(long jarg1, SegmentScaleParam jarg1_);
  /**
   * The action time crosses as a 64-bit long, unlike the boolean and double fields.
   */
  public final static native void SegmentScaleParam_sync_to_action_time_set(long jarg1, SegmentScaleParam jarg1_, long jarg2);
  public final static native long SegmentScaleParam_sync_to_action_time_get(long jarg1, SegmentScaleParam jarg1_);
  public final static native void SegmentScaleParam_keyframe_id_set(long jarg1, SegmentScaleParam jarg1_, String jarg2);
  public final static native String SegmentScaleParam_keyframe_id_get(long jarg1, SegmentScaleParam jarg1_);
  /**
   * Returns a pointer to a fresh native object, which the public SegmentScaleParam constructor
   * then owns.
   */
  public final static native long new_SegmentScaleParam();
  public final static native void delete_SegmentScaleParam(long jarg1);
  public final static native long SegmentScaleParam_SWIGUpcast(long jarg1);
}

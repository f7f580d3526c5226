/*
 * Native accessors for a video-effect time-range parameter, with create, upcast and free. It holds
 * an effect id, a segment id, a clip time and a clip type.
 */
package com.mimenix.middlebridge.swig;

public class AdjustVideoEffectTimeRangeParamModuleJNI {
  public final static native void AdjustVideoEffectTimeRangeParam_video_effect_id_set(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_, String jarg2);
  public final static native String AdjustVideoEffectTimeRangeParam_video_effect_id_get(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_);
  public final static native void AdjustVideoEffectTimeRangeParam_video_segment_id_set(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_, String jarg2);
  public final static native String AdjustVideoEffectTimeRangeParam_video_segment_id_get(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_);
  /**
   * The clip time is set as a bare long with no wrapper argument, so it is a plain value, unlike
   * the addresses that object fields carry.
   */
  public final static native void AdjustVideoEffectTimeRangeParam_clip_time_set(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_, long jarg2);
  public final static native long AdjustVideoEffectTimeRangeParam_clip_time_get(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_);
  /**
   * The clip type crosses as an int, and nothing in these declarations limits its range.
   */
  public final static native void AdjustVideoEffectTimeRangeParam_clip_type_set(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_, int jarg2);
  public final static native int AdjustVideoEffectTimeRangeParam_clip_type_get(long jarg1, AdjustVideoEffectTimeRangeParam jarg1_);
  public final static native long new_AdjustVideoEffectTimeRangeParam();
  public final static native long AdjustVideoEffectTimeRangeParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustVideoEffectTimeRangeParam(long jarg1);
}

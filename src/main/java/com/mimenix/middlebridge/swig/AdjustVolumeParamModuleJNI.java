/*
 * Native accessors for a volume-adjust action, with create, upcast and free. It holds a double
 * volume, a keyframe flag and id, a list of segment ids, and flags for keyframe auto-fill and
 * action recording.
 */
package com.mimenix.middlebridge.swig;

public class AdjustVolumeParamModuleJNI {
  public final static native void AdjustVolumeParam_volume_set(long jarg1, AdjustVolumeParam jarg1_, double jarg2);
  public final static native double AdjustVolumeParam_volume_get(long jarg1, AdjustVolumeParam jarg1_);
  public final static native void AdjustVolumeParam_is_keyframe_set(long jarg1, AdjustVolumeParam jarg1_, boolean jarg2);
  public final static native boolean AdjustVolumeParam_is_keyframe_get(long jarg1, AdjustVolumeParam jarg1_);
  public final static native void AdjustVolumeParam_keyframe_id_set(long jarg1, AdjustVolumeParam jarg1_, String jarg2);
  public final static native String AdjustVolumeParam_keyframe_id_get(long jarg1, AdjustVolumeParam jarg1_);
  /**
   * Segment ids cross as a VectorOfString address plus wrapper. The getter returns only the
   * address.
   */
  public final static native void AdjustVolumeParam_seg_ids_set(long jarg1, AdjustVolumeParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long AdjustVolumeParam_seg_ids_get(long jarg1, AdjustVolumeParam jarg1_);
  public final static native void AdjustVolumeParam_is_auto_fill_keyframe_set(long jarg1, AdjustVolumeParam jarg1_, boolean jarg2);
  public final static native boolean AdjustVolumeParam_is_auto_fill_keyframe_get(long jarg1, AdjustVolumeParam jarg1_);
  /**
   * Each boolean field has its own getter and setter pair and passes no wrapper for the value.
   */
  public final static native void AdjustVolumeParam_is_record_action_set(long jarg1, AdjustVolumeParam jarg1_, boolean jarg2);
  public final static native boolean AdjustVolumeParam_is_record_action_get(long jarg1, AdjustVolumeParam jarg1_);
  public final static native long new_AdjustVolumeParam();
  public final static native long AdjustVolumeParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustVolumeParam(long jarg1);
}

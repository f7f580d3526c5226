/*
 * Native entry points for UpdateGlobalAdjustParam: allocation, freeing, upcast, and accessors for
 * its adjust object, two keyframe booleans, and the keyframe and segment id strings.
 */
package com.mimenix.middlebridge.swig;

public class UpdateGlobalAdjustParamModuleJNI {
  public final static native long new_UpdateGlobalAdjustParam();
  public final static native void delete_UpdateGlobalAdjustParam(long jarg1);
  /**
   * adjust comes back as the raw address of the nested object, not as a Java wrapper.
   */
  public final static native long UpdateGlobalAdjustParam_adjust_get(long jarg1, UpdateGlobalAdjustParam jarg1_);
  /**
   * The setter takes both the MaterialEffectParam address and the wrapper it came from.
   */
  public final static native void UpdateGlobalAdjustParam_adjust_set(long jarg1, UpdateGlobalAdjustParam jarg1_, long jarg2, MaterialEffectParam jarg2_);
  public final static native boolean UpdateGlobalAdjustParam_is_auto_fill_keyframe_get(long jarg1, UpdateGlobalAdjustParam jarg1_);
  public final static native void UpdateGlobalAdjustParam_is_auto_fill_keyframe_set(long jarg1, UpdateGlobalAdjustParam jarg1_, boolean jarg2);
  public final static native boolean UpdateGlobalAdjustParam_is_keyframe_get(long jarg1, UpdateGlobalAdjustParam jarg1_);
  public final static native void UpdateGlobalAdjustParam_is_keyframe_set(long jarg1, UpdateGlobalAdjustParam jarg1_, boolean jarg2);
  /**
   * The id fields cross as Java Strings in both directions.
   */
  public final static native String UpdateGlobalAdjustParam_keyframe_id_get(long jarg1, UpdateGlobalAdjustParam jarg1_);
  public final static native void UpdateGlobalAdjustParam_keyframe_id_set(long jarg1, UpdateGlobalAdjustParam jarg1_, String jarg2);
  public final static native String UpdateGlobalAdjustParam_segment_id_get(long jarg1, UpdateGlobalAdjustParam jarg1_);
  public final static native void UpdateGlobalAdjustParam_segment_id_set(long jarg1, UpdateGlobalAdjustParam jarg1_, String jarg2);
  /**
   * Returns the base-class address of the same native object, which the UpdateGlobalAdjustParam
   * constructor passes to ActionParam.
   */
  public final static native long UpdateGlobalAdjustParam_SWIGUpcast(long jarg1);
}

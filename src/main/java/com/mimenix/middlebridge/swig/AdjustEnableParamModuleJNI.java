/*
 * Native accessors for an enable flag and a segment id string, plus create, upcast to the
 * ActionParam base, and free.
 */
package com.mimenix.middlebridge.swig;

public class AdjustEnableParamModuleJNI {
  public final static native void AdjustEnableParam_is_enable_set(long jarg1, AdjustEnableParam jarg1_, boolean jarg2);
  public final static native boolean AdjustEnableParam_is_enable_get(long jarg1, AdjustEnableParam jarg1_);
  public final static native void AdjustEnableParam_segment_id_set(long jarg1, AdjustEnableParam jarg1_, String jarg2);
  public final static native String AdjustEnableParam_segment_id_get(long jarg1, AdjustEnableParam jarg1_);
  /**
   * Returns a fresh native address that AdjustEnableParam's public constructor takes ownership of.
   */
  public final static native long new_AdjustEnableParam();
  public final static native long AdjustEnableParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustEnableParam(long jarg1);
}

/*
 * Native accessors for an effect-adjust parameter: a segment id string, a reset flag and a list of
 * single adjustment entries, together with create, upcast and free.
 */
package com.mimenix.middlebridge.swig;

public class AdjustEffectParamsModuleJNI {
  public final static native void AdjustEffectParams_seg_id_set(long jarg1, AdjustEffectParams jarg1_, String jarg2);
  public final static native String AdjustEffectParams_seg_id_get(long jarg1, AdjustEffectParams jarg1_);
  public final static native void AdjustEffectParams_reset_set(long jarg1, AdjustEffectParams jarg1_, boolean jarg2);
  public final static native boolean AdjustEffectParams_reset_get(long jarg1, AdjustEffectParams jarg1_);
  /**
   * The list crosses as the address of a VectorOfAdjustSingleParam plus its wrapper. The getter
   * below returns that address, not a wrapper.
   */
  public final static native void AdjustEffectParams_single_params_set(long jarg1, AdjustEffectParams jarg1_, long jarg2, VectorOfAdjustSingleParam jarg2_);
  public final static native long AdjustEffectParams_single_params_get(long jarg1, AdjustEffectParams jarg1_);
  public final static native long new_AdjustEffectParams();
  public final static native long AdjustEffectParams_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustEffectParams(long jarg1);
}

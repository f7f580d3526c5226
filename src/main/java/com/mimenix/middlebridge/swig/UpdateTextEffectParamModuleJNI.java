/*
 * Native entry points for UpdateTextEffectParam: allocation, freeing, upcast, and accessors for an
 * effect object, the seg_id string and the sync_to_all flag.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextEffectParamModuleJNI {
  public final static native long new_UpdateTextEffectParam();
  public final static native void delete_UpdateTextEffectParam(long jarg1);
  /**
   * effect comes back as a raw address. Its setter takes a MaterialEffectParam address and
   * wrapper, as UpdateGlobalAdjustParam's adjust does.
   */
  public final static native long UpdateTextEffectParam_effect_get(long jarg1, UpdateTextEffectParam jarg1_);
  public final static native void UpdateTextEffectParam_effect_set(long jarg1, UpdateTextEffectParam jarg1_, long jarg2, MaterialEffectParam jarg2_);
  public final static native String UpdateTextEffectParam_seg_id_get(long jarg1, UpdateTextEffectParam jarg1_);
  public final static native void UpdateTextEffectParam_seg_id_set(long jarg1, UpdateTextEffectParam jarg1_, String jarg2);
  public final static native boolean UpdateTextEffectParam_sync_to_all_get(long jarg1, UpdateTextEffectParam jarg1_);
  public final static native void UpdateTextEffectParam_sync_to_all_set(long jarg1, UpdateTextEffectParam jarg1_, boolean jarg2);
  public final static native long UpdateTextEffectParam_SWIGUpcast(long jarg1);
}

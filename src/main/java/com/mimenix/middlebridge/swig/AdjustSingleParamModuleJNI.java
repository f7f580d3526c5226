/*
 * Native accessors for one adjustment entry: a string key, a double value and a double default,
 * plus create, upcast and free.
 */
package com.mimenix.middlebridge.swig;

public class AdjustSingleParamModuleJNI {
  public final static native void AdjustSingleParam_adjust_key_set(long jarg1, AdjustSingleParam jarg1_, String jarg2);
  public final static native String AdjustSingleParam_adjust_key_get(long jarg1, AdjustSingleParam jarg1_);
  public final static native void AdjustSingleParam_adjust_value_set(long jarg1, AdjustSingleParam jarg1_, double jarg2);
  public final static native double AdjustSingleParam_adjust_value_get(long jarg1, AdjustSingleParam jarg1_);
  public final static native void AdjustSingleParam_default_value_set(long jarg1, AdjustSingleParam jarg1_, double jarg2);
  public final static native double AdjustSingleParam_default_value_get(long jarg1, AdjustSingleParam jarg1_);
  /**
   * Yields an address that AdjustSingleParam's public constructor owns. delete_ is later called
   * from that wrapper's delete once ownership is cleared.
   */
  public final static native long new_AdjustSingleParam();
  public final static native long AdjustSingleParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustSingleParam(long jarg1);
}

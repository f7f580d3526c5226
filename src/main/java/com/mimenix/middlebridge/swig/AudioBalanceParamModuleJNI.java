/*
 * Declares native accessors for a balance parameter: peak, target and average loudness as doubles,
 * a boolean enable flag, and the segment ids as a VectorOfString exchanged by raw address, plus
 * allocation, destruction and the upcast to ActionParam.
 */
package com.mimenix.middlebridge.swig;

public class AudioBalanceParamModuleJNI {
  public final static native double AudioBalanceParam_peak_loudness_get(long jarg1, AudioBalanceParam jarg1_);
  public final static native void AudioBalanceParam_peak_loudness_set(long jarg1, AudioBalanceParam jarg1_, double jarg2);
  public final static native double AudioBalanceParam_target_loudness_get(long jarg1, AudioBalanceParam jarg1_);
  public final static native void AudioBalanceParam_target_loudness_set(long jarg1, AudioBalanceParam jarg1_, double jarg2);
  public final static native double AudioBalanceParam_average_loudness_get(long jarg1, AudioBalanceParam jarg1_);
  public final static native void AudioBalanceParam_average_loudness_set(long jarg1, AudioBalanceParam jarg1_, double jarg2);
  /**
   * seg_ids_get returns only the vector's address; seg_ids_set takes the address and the
   * VectorOfString wrapper together, the wrapper keeping that object reachable while native code
   * runs.
   */
  public final static native long AudioBalanceParam_seg_ids_get(long jarg1, AudioBalanceParam jarg1_);
  public final static native void AudioBalanceParam_seg_ids_set(long jarg1, AudioBalanceParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native boolean AudioBalanceParam_enable_balance_get(long jarg1, AudioBalanceParam jarg1_);
  public final static native void AudioBalanceParam_enable_balance_set(long jarg1, AudioBalanceParam jarg1_, boolean jarg2);
  public final static native long new_AudioBalanceParam();
  public final static native void delete_AudioBalanceParam(long jarg1);
  public final static native long AudioBalanceParam_SWIGUpcast(long jarg1);
}

/*
 * Declares native accessors for the fade-out duration as a long and the segment ids as a
 * VectorOfString passed by raw address with its wrapper on set, plus allocation, destruction and
 * the upcast.
 */
package com.mimenix.middlebridge.swig;

public class AudioFadeOutParamModuleJNI {
  public final static native long AudioFadeOutParam_fade_out_duration_get(long jarg1, AudioFadeOutParam jarg1_);
  public final static native void AudioFadeOutParam_fade_out_duration_set(long jarg1, AudioFadeOutParam jarg1_, long jarg2);
  public final static native long AudioFadeOutParam_seg_ids_get(long jarg1, AudioFadeOutParam jarg1_);
  public final static native void AudioFadeOutParam_seg_ids_set(long jarg1, AudioFadeOutParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long new_AudioFadeOutParam();
  public final static native void delete_AudioFadeOutParam(long jarg1);
  public final static native long AudioFadeOutParam_SWIGUpcast(long jarg1);
}

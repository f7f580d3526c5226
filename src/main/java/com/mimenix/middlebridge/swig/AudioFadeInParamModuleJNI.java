/*
 * Declares native accessors for the fade-in duration as a long and the target segment ids as a
 * VectorOfString exchanged by raw address, plus allocation, destruction and the upcast to the
 * ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class AudioFadeInParamModuleJNI {
  public final static native long AudioFadeInParam_fade_in_duration_get(long jarg1, AudioFadeInParam jarg1_);
  public final static native void AudioFadeInParam_fade_in_duration_set(long jarg1, AudioFadeInParam jarg1_, long jarg2);
  public final static native long AudioFadeInParam_seg_ids_get(long jarg1, AudioFadeInParam jarg1_);
  public final static native void AudioFadeInParam_seg_ids_set(long jarg1, AudioFadeInParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long new_AudioFadeInParam();
  public final static native void delete_AudioFadeInParam(long jarg1);
  public final static native long AudioFadeInParam_SWIGUpcast(long jarg1);
}

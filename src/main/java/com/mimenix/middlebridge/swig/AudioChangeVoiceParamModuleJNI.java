/*
 * Declares native getters and setters for six string fields of a voice-change parameter: segment
 * id, resource id, name, category name, category id and resource path, each taking the wrapper's
 * raw address and the wrapper itself, plus native allocation, destruction and the upcast.
 */
package com.mimenix.middlebridge.swig;

public class AudioChangeVoiceParamModuleJNI {
  /**
   * Strings cross as Java String values in both directions, so no extra wrapper or address is
   * involved, unlike the struct-typed fields of the keyframe parameters.
   */
  public final static native String AudioChangeVoiceParam_segment_id_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_segment_id_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  public final static native String AudioChangeVoiceParam_resource_id_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_resource_id_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  public final static native String AudioChangeVoiceParam_name_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_name_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  public final static native String AudioChangeVoiceParam_category_name_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_category_name_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  public final static native String AudioChangeVoiceParam_category_id_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_category_id_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  public final static native String AudioChangeVoiceParam_resource_path_get(long jarg1, AudioChangeVoiceParam jarg1_);
  public final static native void AudioChangeVoiceParam_resource_path_set(long jarg1, AudioChangeVoiceParam jarg1_, String jarg2);
  /**
   * The returned address is what the public constructor wraps with ownership set.
   */
  public final static native long new_AudioChangeVoiceParam();
  public final static native void delete_AudioChangeVoiceParam(long jarg1);
  public final static native long AudioChangeVoiceParam_SWIGUpcast(long jarg1);
}

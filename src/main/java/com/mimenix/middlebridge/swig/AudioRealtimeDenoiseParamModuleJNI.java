/*
 * Declares the static natives for the denoise parameter object: its upcast, creation, deletion,
 * and a get and set pair for each field. The fields are an on/off flag, a rate and a mode (both
 * double), a list of segment ids, three sami fields (a name, a version and an int type) and a
 * path. Every accessor takes the object's raw address and its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class AudioRealtimeDenoiseParamModuleJNI {
  public final static native long AudioRealtimeDenoiseParam_SWIGUpcast(long jarg1);
  public final static native boolean AudioRealtimeDenoiseParam_is_denoise_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_is_denoise_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, boolean jarg2);
  public final static native double AudioRealtimeDenoiseParam_denoise_rate_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_denoise_rate_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, double jarg2);
  public final static native double AudioRealtimeDenoiseParam_denoise_mode_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_denoise_mode_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, double jarg2);
  /**
   * The segment ids come back as a long address rather than as a Java object.
   */
  public final static native long AudioRealtimeDenoiseParam_seg_ids_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  /**
   * A list is set by passing both the address and the VectorOfString wrapper that holds it.
   */
  public final static native void AudioRealtimeDenoiseParam_seg_ids_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native String AudioRealtimeDenoiseParam_sami_name_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_sami_name_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, String jarg2);
  public final static native String AudioRealtimeDenoiseParam_sami_version_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_sami_version_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, String jarg2);
  public final static native int AudioRealtimeDenoiseParam_sami_type_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_sami_type_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, int jarg2);
  public final static native String AudioRealtimeDenoiseParam_path_get(long jarg1, AudioRealtimeDenoiseParam jarg1_);
  public final static native void AudioRealtimeDenoiseParam_path_set(long jarg1, AudioRealtimeDenoiseParam jarg1_, String jarg2);
  /**
   * The address returned here is what the wrapper's public constructor passes on with ownership
   * set to true.
   */
  public final static native long new_AudioRealtimeDenoiseParam();
  public final static native void delete_AudioRealtimeDenoiseParam(long jarg1);
}

/*
 * Declares the static natives behind the keyframe properties wrapper: an upcast, a volume get and
 * set pair as double, and a flags get and set pair as int.
 */
package com.mimenix.middlebridge.swig;

public class AudioKeyframePropertiesParamModuleJNI {
  public final static native long AudioKeyframePropertiesParam_SWIGUpcast(long jarg1);
  /**
   * Each accessor takes the raw address plus the wrapper object that holds it.
   */
  public final static native double AudioKeyframePropertiesParam_volume_get(long jarg1, AudioKeyframePropertiesParam jarg1_);
  public final static native void AudioKeyframePropertiesParam_volume_set(long jarg1, AudioKeyframePropertiesParam jarg1_, double jarg2);
  public final static native int AudioKeyframePropertiesParam_flags_get(long jarg1, AudioKeyframePropertiesParam jarg1_);
  public final static native void AudioKeyframePropertiesParam_flags_set(long jarg1, AudioKeyframePropertiesParam jarg1_, int jarg2);
  /**
   * Returns the address of a new native object, which the public wrapper constructor then owns.
   */
  public final static native long new_AudioKeyframePropertiesParam();
  public final static native void delete_AudioKeyframePropertiesParam(long jarg1);
}

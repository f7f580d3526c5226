/*
 * Declares native accessors for the keyframe id and seg id as Java strings and for properties as
 * an AudioKeyframePropertiesParam passed by raw address, along with allocation, destruction and
 * the upcast to the ActionParam base.
 */
package com.mimenix.middlebridge.swig;

public class AudioAddKeyframePropertyParamModuleJNI {
  public final static native String AudioAddKeyframePropertyParam_keyframe_id_get(long jarg1, AudioAddKeyframePropertyParam jarg1_);
  public final static native void AudioAddKeyframePropertyParam_keyframe_id_set(long jarg1, AudioAddKeyframePropertyParam jarg1_, String jarg2);
  public final static native String AudioAddKeyframePropertyParam_seg_id_get(long jarg1, AudioAddKeyframePropertyParam jarg1_);
  public final static native void AudioAddKeyframePropertyParam_seg_id_set(long jarg1, AudioAddKeyframePropertyParam jarg1_, String jarg2);
  /**
   * The getter yields an address, not a wrapper, so a caller needs to wrap it; the setter takes
   * both the address and the wrapper.
   */
  public final static native long AudioAddKeyframePropertyParam_properties_get(long jarg1, AudioAddKeyframePropertyParam jarg1_);
  public final static native void AudioAddKeyframePropertyParam_properties_set(long jarg1, AudioAddKeyframePropertyParam jarg1_, long jarg2, AudioKeyframePropertiesParam jarg2_);
  public final static native long new_AudioAddKeyframePropertyParam();
  public final static native void delete_AudioAddKeyframePropertyParam(long jarg1);
  public final static native long AudioAddKeyframePropertyParam_SWIGUpcast(long jarg1);
}

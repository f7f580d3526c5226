/*
 * Declares native accessors for a keyframe-adding parameter: seg id is a Java string, play head a
 * long, and properties a nested AudioKeyframePropertiesParam returned as a raw address and set
 * from both its address and wrapper, plus allocation, destruction and upcast.
 */
package com.mimenix.middlebridge.swig;

public class AudioAddKeyframeParamModuleJNI {
  public final static native String AudioAddKeyframeParam_seg_id_get(long jarg1, AudioAddKeyframeParam jarg1_);
  public final static native void AudioAddKeyframeParam_seg_id_set(long jarg1, AudioAddKeyframeParam jarg1_, String jarg2);
  public final static native long AudioAddKeyframeParam_play_head_get(long jarg1, AudioAddKeyframeParam jarg1_);
  public final static native void AudioAddKeyframeParam_play_head_set(long jarg1, AudioAddKeyframeParam jarg1_, long jarg2);
  public final static native long AudioAddKeyframeParam_properties_get(long jarg1, AudioAddKeyframeParam jarg1_);
  /**
   * The wrapper argument accompanies each address so the Java object stays reachable during the
   * call.
   */
  public final static native void AudioAddKeyframeParam_properties_set(long jarg1, AudioAddKeyframeParam jarg1_, long jarg2, AudioKeyframePropertiesParam jarg2_);
  public final static native long new_AudioAddKeyframeParam();
  public final static native void delete_AudioAddKeyframeParam(long jarg1);
  public final static native long AudioAddKeyframeParam_SWIGUpcast(long jarg1);
}

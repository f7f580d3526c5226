/*
 * Native entry points for VideoAddKeyframePropertyParam: allocate, free, upcast, and get/set pairs
 * for keyframe_id, seg_id, play_head, properties and is_auto_fill_keyframe. It has the same fields
 * as VideoAddKeyframeParam plus keyframe_id, and the shared fields have matching signatures.
 */
package com.mimenix.middlebridge.swig;

public class VideoAddKeyframePropertyParamModuleJNI {
  public final static native long new_VideoAddKeyframePropertyParam();
  public final static native void delete_VideoAddKeyframePropertyParam(long jarg1);
  /**
   * String fields cross JNI as Java Strings in both directions.
   */
  public final static native void VideoAddKeyframePropertyParam_keyframe_id_set(long jarg1, VideoAddKeyframePropertyParam jarg1_, String jarg2);
  public final static native String VideoAddKeyframePropertyParam_keyframe_id_get(long jarg1, VideoAddKeyframePropertyParam jarg1_);
  public final static native void VideoAddKeyframePropertyParam_seg_id_set(long jarg1, VideoAddKeyframePropertyParam jarg1_, String jarg2);
  public final static native String VideoAddKeyframePropertyParam_seg_id_get(long jarg1, VideoAddKeyframePropertyParam jarg1_);
  /**
   * play_head is carried as a Java long, and nothing on this side bounds or converts its value.
   */
  public final static native void VideoAddKeyframePropertyParam_play_head_set(long jarg1, VideoAddKeyframePropertyParam jarg1_, long jarg2);
  public final static native long VideoAddKeyframePropertyParam_play_head_get(long jarg1, VideoAddKeyframePropertyParam jarg1_);
  public final static native void VideoAddKeyframePropertyParam_properties_set(long jarg1, VideoAddKeyframePropertyParam jarg1_, long jarg2, VideoKeyframePropertiesParam jarg2_);
  public final static native long VideoAddKeyframePropertyParam_properties_get(long jarg1, VideoAddKeyframePropertyParam jarg1_);
  public final static native void VideoAddKeyframePropertyParam_is_auto_fill_keyframe_set(long jarg1, VideoAddKeyframePropertyParam jarg1_, boolean jarg2);
  public final static native boolean VideoAddKeyframePropertyParam_is_auto_fill_keyframe_get(long jarg1, VideoAddKeyframePropertyParam jarg1_);
  /**
   * The wrapper's constructor calls this to get the address it hands to ActionParam.
   */
  public final static native long VideoAddKeyframePropertyParam_SWIGUpcast(long jarg1);
}

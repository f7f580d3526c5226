/*
 * Native entry points behind VideoAddKeyframeParam: allocate, free, upcast, and get/set pairs for
 * seg_id, play_head, properties and is_auto_fill_keyframe. Each accessor takes the raw address
 * together with its wrapper. Calling any of them before a native library that defines them has
 * been loaded throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VideoAddKeyframeParamModuleJNI {
  public final static native long new_VideoAddKeyframeParam();
  public final static native void delete_VideoAddKeyframeParam(long jarg1);
  public final static native void VideoAddKeyframeParam_seg_id_set(long jarg1, VideoAddKeyframeParam jarg1_, String jarg2);
  public final static native String VideoAddKeyframeParam_seg_id_get(long jarg1, VideoAddKeyframeParam jarg1_);
  public final static native void VideoAddKeyframeParam_play_head_set(long jarg1, VideoAddKeyframeParam jarg1_, long jarg2);
  public final static native long VideoAddKeyframeParam_play_head_get(long jarg1, VideoAddKeyframeParam jarg1_);
  /**
   * properties is passed as the address of a VideoKeyframePropertiesParam along with that wrapper,
   * and its getter returns a bare address.
   */
  public final static native void VideoAddKeyframeParam_properties_set(long jarg1, VideoAddKeyframeParam jarg1_, long jarg2, VideoKeyframePropertiesParam jarg2_);
  public final static native long VideoAddKeyframeParam_properties_get(long jarg1, VideoAddKeyframeParam jarg1_);
  public final static native void VideoAddKeyframeParam_is_auto_fill_keyframe_set(long jarg1, VideoAddKeyframeParam jarg1_, boolean jarg2);
  public final static native boolean VideoAddKeyframeParam_is_auto_fill_keyframe_get(long jarg1, VideoAddKeyframeParam jarg1_);
  public final static native long VideoAddKeyframeParam_SWIGUpcast(long jarg1);
}

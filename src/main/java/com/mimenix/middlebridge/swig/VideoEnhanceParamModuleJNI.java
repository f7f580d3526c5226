/*
 * Native entry points for the enhance parameter object: a seg_id string, an is_enhance flag, and
 * two path strings, enhance_video_path and enhance_audio_path.
 */
package com.mimenix.middlebridge.swig;

public class VideoEnhanceParamModuleJNI {
  public final static native long new_VideoEnhanceParam();
  public final static native void delete_VideoEnhanceParam(long jarg1);
  public final static native String VideoEnhanceParam_seg_id_get(long jarg1, VideoEnhanceParam jarg1_);
  public final static native void VideoEnhanceParam_seg_id_set(long jarg1, VideoEnhanceParam jarg1_, String value);
  /**
   * Each getter and setter receives the raw address and the wrapper. Passing the wrapper keeps the
   * Java object reachable, so its finalize() cannot free the address mid-call.
   */
  public final static native boolean VideoEnhanceParam_is_enhance_get(long jarg1, VideoEnhanceParam jarg1_);
  public final static native void VideoEnhanceParam_is_enhance_set(long jarg1, VideoEnhanceParam jarg1_, boolean value);
  public final static native String VideoEnhanceParam_enhance_video_path_get(long jarg1, VideoEnhanceParam jarg1_);
  public final static native void VideoEnhanceParam_enhance_video_path_set(long jarg1, VideoEnhanceParam jarg1_, String value);
  public final static native String VideoEnhanceParam_enhance_audio_path_get(long jarg1, VideoEnhanceParam jarg1_);
  public final static native void VideoEnhanceParam_enhance_audio_path_set(long jarg1, VideoEnhanceParam jarg1_, String value);
  public final static native long VideoEnhanceParam_SWIGUpcast(long jarg1);
}

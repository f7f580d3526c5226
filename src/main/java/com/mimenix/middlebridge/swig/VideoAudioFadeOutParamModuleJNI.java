/*
 * Native entry points for the fade-out parameter object. Each accessor takes the raw address plus
 * the wrapper, which keeps the wrapper reachable, and so unfinalized, while native code uses the
 * address; seg_ids travels as a vector address.
 */
package com.mimenix.middlebridge.swig;

public class VideoAudioFadeOutParamModuleJNI {
  public final static native long new_VideoAudioFadeOutParam();
  public final static native void delete_VideoAudioFadeOutParam(long jarg1);
  public final static native long VideoAudioFadeOutParam_fade_out_duration_get(long jarg1, VideoAudioFadeOutParam jarg1_);
  public final static native void VideoAudioFadeOutParam_fade_out_duration_set(long jarg1, VideoAudioFadeOutParam jarg1_, long jarg2);
  public final static native long VideoAudioFadeOutParam_seg_ids_get(long jarg1, VideoAudioFadeOutParam jarg1_);
  public final static native void VideoAudioFadeOutParam_seg_ids_set(long jarg1, VideoAudioFadeOutParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long VideoAudioFadeOutParam_SWIGUpcast(long jarg1);
}

/*
 * Native entry points for the fade-in parameter object: fade_in_duration is read and written as a
 * 64-bit long, and seg_ids as the address of a native string vector, set together with its
 * VectorOfString wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VideoAudioFadeInParamModuleJNI {
  public final static native long new_VideoAudioFadeInParam();
  public final static native void delete_VideoAudioFadeInParam(long jarg1);
  public final static native long VideoAudioFadeInParam_fade_in_duration_get(long jarg1, VideoAudioFadeInParam jarg1_);
  public final static native void VideoAudioFadeInParam_fade_in_duration_set(long jarg1, VideoAudioFadeInParam jarg1_, long jarg2);
  public final static native long VideoAudioFadeInParam_seg_ids_get(long jarg1, VideoAudioFadeInParam jarg1_);
  public final static native void VideoAudioFadeInParam_seg_ids_set(long jarg1, VideoAudioFadeInParam jarg1_, long jarg2, VectorOfString jarg2_);
  public final static native long VideoAudioFadeInParam_SWIGUpcast(long jarg1);
}

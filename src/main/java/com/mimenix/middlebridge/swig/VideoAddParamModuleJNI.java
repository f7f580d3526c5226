/*
 * Native entry points for VideoAddParam: allocate, free, upcast, and get/set pairs for
 * in_track_types, need_insert_target_track, track_index and videos.
 */
package com.mimenix.middlebridge.swig;

public class VideoAddParamModuleJNI {
  public final static native long new_VideoAddParam();
  public final static native void delete_VideoAddParam(long jarg1);
  /**
   * Vector fields pass the vector's native address with its wrapper (VectorOfLVVETrackType,
   * VectorOfVideoParam), and their getters return only an address.
   */
  public final static native void VideoAddParam_in_track_types_set(long jarg1, VideoAddParam jarg1_, long jarg2, VectorOfLVVETrackType jarg2_);
  public final static native long VideoAddParam_in_track_types_get(long jarg1, VideoAddParam jarg1_);
  public final static native void VideoAddParam_need_insert_target_track_set(long jarg1, VideoAddParam jarg1_, boolean jarg2);
  public final static native boolean VideoAddParam_need_insert_target_track_get(long jarg1, VideoAddParam jarg1_);
  /**
   * track_index is a Java int, and no range check happens on this side.
   */
  public final static native void VideoAddParam_track_index_set(long jarg1, VideoAddParam jarg1_, int jarg2);
  public final static native int VideoAddParam_track_index_get(long jarg1, VideoAddParam jarg1_);
  public final static native void VideoAddParam_videos_set(long jarg1, VideoAddParam jarg1_, long jarg2, VectorOfVideoParam jarg2_);
  public final static native long VideoAddParam_videos_get(long jarg1, VideoAddParam jarg1_);
  public final static native long VideoAddParam_SWIGUpcast(long jarg1);
}

/*
 * Native entry points for a parameter object that pairs a video with a segment id, caption, play
 * head, query, source and URL. Each field has a get and a set function, and three more functions
 * create, upcast and free the object. Every accessor takes the object's raw native address
 * together with its Java wrapper, which keeps the wrapper reachable while native code uses the
 * address.
 */
package com.mimenix.middlebridge.swig;

public class AddTextToVideoMaterialParamModuleJNI {
  /**
   * Returns the address of the nested video parameter, not a wrapper. The matching setter takes
   * the new value as an address plus its VideoParam wrapper.
   */
  public final static native long AddTextToVideoMaterialParam_video_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_video_set(long jarg1, AddTextToVideoMaterialParam jarg1_, long jarg2, VideoParam jarg2_);
  public final static native String AddTextToVideoMaterialParam_seg_id_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_seg_id_set(long jarg1, AddTextToVideoMaterialParam jarg1_, String jarg2);
  public final static native String AddTextToVideoMaterialParam_caption_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_caption_set(long jarg1, AddTextToVideoMaterialParam jarg1_, String jarg2);
  public final static native long AddTextToVideoMaterialParam_play_head_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  /**
   * Unlike the video setter, this one takes no wrapper beside the long, so the play head is passed
   * by value rather than as an object address.
   */
  public final static native void AddTextToVideoMaterialParam_play_head_set(long jarg1, AddTextToVideoMaterialParam jarg1_, long jarg2);
  public final static native String AddTextToVideoMaterialParam_query_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_query_set(long jarg1, AddTextToVideoMaterialParam jarg1_, String jarg2);
  public final static native int AddTextToVideoMaterialParam_source_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_source_set(long jarg1, AddTextToVideoMaterialParam jarg1_, int jarg2);
  public final static native String AddTextToVideoMaterialParam_url_get(long jarg1, AddTextToVideoMaterialParam jarg1_);
  public final static native void AddTextToVideoMaterialParam_url_set(long jarg1, AddTextToVideoMaterialParam jarg1_, String jarg2);
  public final static native long new_AddTextToVideoMaterialParam();
  public final static native long AddTextToVideoMaterialParam_SWIGUpcast(long jarg1);
  public final static native void delete_AddTextToVideoMaterialParam(long jarg1);
}

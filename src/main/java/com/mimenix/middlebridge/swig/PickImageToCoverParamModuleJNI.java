/*
 * Declares the native calls for PickImageToCoverParam: constructor, destructor, upcast, and
 * get/set pairs for cover type, crop and video. Crop and video getters return raw addresses. Their
 * setters take address and wrapper both.
 */
package com.mimenix.middlebridge.swig;

public class PickImageToCoverParamModuleJNI {
  public static final native long PickImageToCoverParam_SWIGUpcast(long cPtr);

  public static final native int PickImageToCoverParam_cover_type_get(long cPtr, PickImageToCoverParam param);

  public static final native void PickImageToCoverParam_cover_type_set(long cPtr, PickImageToCoverParam param, int coverType);

  public static final native long PickImageToCoverParam_crop_get(long cPtr, PickImageToCoverParam param);

  public static final native void PickImageToCoverParam_crop_set(long cPtr, PickImageToCoverParam param, long cropCPtr, VideoCropParam crop);

  public static final native long PickImageToCoverParam_video_get(long cPtr, PickImageToCoverParam param);

  public static final native void PickImageToCoverParam_video_set(long cPtr, PickImageToCoverParam param, long videoCPtr, VideoParam video);

  public static final native void delete_PickImageToCoverParam(long cPtr);

  public static final native long new_PickImageToCoverParam();
}

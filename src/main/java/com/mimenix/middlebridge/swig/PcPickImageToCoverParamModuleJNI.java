/*
 * Declares the native entry points behind PcPickImageToCoverParam: create, delete, upcast to the
 * base address, and get/set pairs for crop, sub type and video. Each accessor takes the raw
 * address together with its wrapper, which keeps the wrapper reachable during the call.
 */
package com.mimenix.middlebridge.swig;

public class PcPickImageToCoverParamModuleJNI {
  public static final native long PcPickImageToCoverParam_SWIGUpcast(long cPtr);

  /**
   * Returns a raw address that the caller must wrap itself.
   */
  public static final native long PcPickImageToCoverParam_crop_get(long cPtr, PcPickImageToCoverParam param);

  /**
   * Object-valued setters take both the value's address and its wrapper.
   */
  public static final native void PcPickImageToCoverParam_crop_set(long cPtr, PcPickImageToCoverParam param, long cropCPtr, VideoCropParam crop);

  public static final native int PcPickImageToCoverParam_sub_type_get(long cPtr, PcPickImageToCoverParam param);

  public static final native void PcPickImageToCoverParam_sub_type_set(long cPtr, PcPickImageToCoverParam param, int subType);

  public static final native long PcPickImageToCoverParam_video_get(long cPtr, PcPickImageToCoverParam param);

  public static final native void PcPickImageToCoverParam_video_set(long cPtr, PcPickImageToCoverParam param, long videoCPtr, VideoParam video);

  public static final native void delete_PcPickImageToCoverParam(long cPtr);

  public static final native long new_PcPickImageToCoverParam();
}

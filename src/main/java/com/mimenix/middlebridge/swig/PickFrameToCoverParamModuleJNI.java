/*
 * Native entry points for PickFrameToCoverParam: create, delete, upcast, and get/set pairs for
 * cover type (int), seg id (String) and time (long). Every accessor takes the raw address plus its
 * wrapper object.
 */
package com.mimenix.middlebridge.swig;

public class PickFrameToCoverParamModuleJNI {
  /**
   * Converts a derived address into the one the ActionParam base stores.
   */
  public static final native long PickFrameToCoverParam_SWIGUpcast(long cPtr);

  public static final native int PickFrameToCoverParam_cover_type_get(long cPtr, PickFrameToCoverParam param);

  public static final native void PickFrameToCoverParam_cover_type_set(long cPtr, PickFrameToCoverParam param, int coverType);

  public static final native String PickFrameToCoverParam_seg_id_get(long cPtr, PickFrameToCoverParam param);

  public static final native void PickFrameToCoverParam_seg_id_set(long cPtr, PickFrameToCoverParam param, String segId);

  public static final native long PickFrameToCoverParam_time_get(long cPtr, PickFrameToCoverParam param);

  public static final native void PickFrameToCoverParam_time_set(long cPtr, PickFrameToCoverParam param, long time);

  public static final native void delete_PickFrameToCoverParam(long cPtr);

  public static final native long new_PickFrameToCoverParam();
}

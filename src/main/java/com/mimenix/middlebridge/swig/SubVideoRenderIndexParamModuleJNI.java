/*
 * Native functions for SubVideoRenderIndexParam, covering allocation, release, upcast and three
 * fields: an int render index, a String segment id and a long time stamp.
 */
package com.mimenix.middlebridge.swig;

public class SubVideoRenderIndexParamModuleJNI {
  public static final native long SubVideoRenderIndexParam_SWIGUpcast(long cPtr);

  public static final native int SubVideoRenderIndexParam_render_index_get(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam);

  public static final native void SubVideoRenderIndexParam_render_index_set(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam, int value);

  public static final native String SubVideoRenderIndexParam_seg_id_get(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam);

  public static final native void SubVideoRenderIndexParam_seg_id_set(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam, String value);

  /**
   * time_stamp is a plain long value, not an address. Its setter takes no wrapper object, unlike
   * the struct-valued fields elsewhere in this package.
   */
  public static final native long SubVideoRenderIndexParam_time_stamp_get(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam);

  public static final native void SubVideoRenderIndexParam_time_stamp_set(long cPtr, SubVideoRenderIndexParam subVideoRenderIndexParam, long value);

  public static final native void delete_SubVideoRenderIndexParam(long cPtr);

  public static final native long new_SubVideoRenderIndexParam();
}

/*
 * Declares the native functions behind StickerSegParam: allocation, release, an upcast to the
 * ActionParam base and get/set pairs for five fields.
 */
package com.mimenix.middlebridge.swig;

public class StickerSegParamModuleJNI {
  public static final native long StickerSegParam_SWIGUpcast(long cPtr);

  /**
   * The struct-valued fields animations, clip, material and time_range come back as a native
   * address. Their setters take that address together with the Java wrapper object.
   */
  public static final native long StickerSegParam_animations_get(long cPtr, StickerSegParam stickerSegParam);

  public static final native void StickerSegParam_animations_set(long cPtr, StickerSegParam stickerSegParam, long valuePtr, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

  public static final native long StickerSegParam_clip_get(long cPtr, StickerSegParam stickerSegParam);

  public static final native void StickerSegParam_clip_set(long cPtr, StickerSegParam stickerSegParam, long valuePtr, ClipParam clipParam);

  public static final native long StickerSegParam_material_get(long cPtr, StickerSegParam stickerSegParam);

  public static final native void StickerSegParam_material_set(long cPtr, StickerSegParam stickerSegParam, long valuePtr, StickerMaterialParam stickerMaterialParam);

  /**
   * seg_id is the only field here that passes directly as a Java String.
   */
  public static final native String StickerSegParam_seg_id_get(long cPtr, StickerSegParam stickerSegParam);

  public static final native void StickerSegParam_seg_id_set(long cPtr, StickerSegParam stickerSegParam, String value);

  public static final native long StickerSegParam_time_range_get(long cPtr, StickerSegParam stickerSegParam);

  public static final native void StickerSegParam_time_range_set(long cPtr, StickerSegParam stickerSegParam, long valuePtr, TimeRangeParam timeRangeParam);

  /**
   * StickerSegParam.delete() calls this while the wrapper owns the memory.
   */
  public static final native void delete_StickerSegParam(long cPtr);

  public static final native long new_StickerSegParam();
}

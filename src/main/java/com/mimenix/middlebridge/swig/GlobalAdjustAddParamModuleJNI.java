/*
 * Declares the native entry points behind the add-global-adjustment wrapper, with a getter and
 * setter for each field plus allocation, deletion and an upcast to the base address. The enable
 * flags, the insert flag, the name and the track index cross as Java primitives or a String. The
 * effect list, the track-type list and the time range cross as native addresses together with
 * their wrappers.
 */
package com.mimenix.middlebridge.swig;

public class GlobalAdjustAddParamModuleJNI {
  /**
   * Returns the address of the ActionParam part of the object at cPtr, which the wrapper's
   * protected constructor hands to its base class.
   */
  public static final native long GlobalAdjustAddParam_SWIGUpcast(long cPtr);

  /**
   * Returns a native address as a long, which the caller wraps as VectorOfMaterialEffectParam to
   * read the list.
   */
  public static final native long GlobalAdjustAddParam_adjust_init_List_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_adjust_init_List_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, long valuePtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam);

  public static final native boolean GlobalAdjustAddParam_enable_adjust_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_enable_adjust_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, boolean value);

  public static final native boolean GlobalAdjustAddParam_enable_color_curves_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_enable_color_curves_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, boolean value);

  public static final native boolean GlobalAdjustAddParam_enable_lut_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_enable_lut_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, boolean value);

  public static final native long GlobalAdjustAddParam_in_track_types_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  /**
   * The setter takes the vector's native address and its wrapper object, the same shape as the
   * other list and struct setters here.
   */
  public static final native void GlobalAdjustAddParam_in_track_types_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, long valuePtr, VectorOfLVVETrackType vectorOfLVVETrackType);

  public static final native String GlobalAdjustAddParam_name_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_name_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, String value);

  public static final native boolean GlobalAdjustAddParam_need_insert_target_track_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_need_insert_target_track_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, boolean value);

  public static final native long GlobalAdjustAddParam_time_range_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_time_range_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, long valuePtr, TimeRangeParam timeRangeParam);

  public static final native int GlobalAdjustAddParam_track_index_get(long cPtr, GlobalAdjustAddParam globalAdjustAddParam);

  public static final native void GlobalAdjustAddParam_track_index_set(long cPtr, GlobalAdjustAddParam globalAdjustAddParam, int value);

  /**
   * Frees the native object; GlobalAdjustAddParam.delete calls it only while its ownership flag is
   * set.
   */
  public static final native void delete_GlobalAdjustAddParam(long cPtr);

  public static final native long new_GlobalAdjustAddParam();
}

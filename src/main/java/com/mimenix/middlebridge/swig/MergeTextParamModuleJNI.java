/*
 * Declares the static native entry points behind MergeTextParam: creating and freeing the native
 * object by pointer, converting its pointer to the base-class pointer, and get/set pairs for its
 * boolean, string and int fields.
 */
package com.mimenix.middlebridge.swig;

public class MergeTextParamModuleJNI {
  /**
   * MergeTextParam's constructor passes the result to super, so the base wrapper holds this
   * converted pointer rather than the original one.
   */
  public static final native long MergeTextParam_SWIGUpcast(long paramLong);

  /**
   * Each accessor takes the raw pointer first and the Java wrapper second, the same order
   * Metadata's getters use for LVVEModuleJNI.
   */
  public static final native boolean MergeTextParam_insert_track_get(long paramLong, MergeTextParam paramMergeTextParam);

  public static final native void MergeTextParam_insert_track_set(long paramLong, MergeTextParam paramMergeTextParam, boolean paramBoolean);

  public static final native String MergeTextParam_seg_from_id_get(long paramLong, MergeTextParam paramMergeTextParam);

  public static final native void MergeTextParam_seg_from_id_set(long paramLong, MergeTextParam paramMergeTextParam, String paramString);

  public static final native String MergeTextParam_seg_to_id_get(long paramLong, MergeTextParam paramMergeTextParam);

  public static final native void MergeTextParam_seg_to_id_set(long paramLong, MergeTextParam paramMergeTextParam, String paramString);

  public static final native int MergeTextParam_trackIndex_get(long paramLong, MergeTextParam paramMergeTextParam);

  public static final native void MergeTextParam_trackIndex_set(long paramLong, MergeTextParam paramMergeTextParam, int paramInt);

  public static final native String MergeTextParam_content_get(long paramLong, MergeTextParam paramMergeTextParam);

  public static final native void MergeTextParam_content_set(long paramLong, MergeTextParam paramMergeTextParam, String paramString);

  /**
   * MergeTextParam's public constructor wraps the returned pointer as owned.
   */
  public static final native long new_MergeTextParam();

  /**
   * In the shown code this is called only from MergeTextParam.delete, and only while the wrapper
   * still owns the object.
   */
  public static final native void delete_MergeTextParam(long paramLong);
}

/*
 * Native entry points for a multi-text action parameter: create, destroy, upcast, and field
 * accessors, each taking the object's handle plus its wrapper. The single-text set holds one
 * seg_info; here seg_infos and task_id_list cross as handles to native vectors
 * (VectorOfTextSegParam and VectorOfString). type, track_index, cover_old and task_language cross
 * by value.
 */
package com.mimenix.middlebridge.swig;

public class AddMultiTextParamModuleJNI {
  public static final native long new_AddMultiTextParam();

  public static final native void delete_AddMultiTextParam(long j);

  public static final native long AddMultiTextParam_SWIGUpcast(long j);

  public static final native int AddMultiTextParam_type_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_type_set(long j, AddMultiTextParam addMultiTextParam, int i);

  public static final native int AddMultiTextParam_track_index_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_track_index_set(long j, AddMultiTextParam addMultiTextParam, int i);

  public static final native long AddMultiTextParam_in_track_types_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_in_track_types_set(long j, AddMultiTextParam addMultiTextParam, long j2, VectorOfLVVETrackType vectorOfLVVETrackType);

  public static final native boolean AddMultiTextParam_cover_old_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_cover_old_set(long j, AddMultiTextParam addMultiTextParam, boolean z);

  /**
   * Returns a long handle to the native segment vector rather than a Java list of segments.
   */
  public static final native long AddMultiTextParam_seg_infos_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_seg_infos_set(long j, AddMultiTextParam addMultiTextParam, long j2, VectorOfTextSegParam vectorOfTextSegParam);

  public static final native String AddMultiTextParam_task_language_get(long j, AddMultiTextParam addMultiTextParam);

  public static final native void AddMultiTextParam_task_language_set(long j, AddMultiTextParam addMultiTextParam, String str);

  public static final native long AddMultiTextParam_task_id_list_get(long j, AddMultiTextParam addMultiTextParam);

  /**
   * Replaces the task id list from handle j2 and its VectorOfString wrapper. Both must refer to
   * the same live vector.
   */
  public static final native void AddMultiTextParam_task_id_list_set(long j, AddMultiTextParam addMultiTextParam, long j2, VectorOfString vectorOfString);
}

/*
 * Native entry points for a sticker action parameter. They match the image-sticker set field for
 * field, except that seg_info is a StickerSegParam. Each accessor takes the object's handle and
 * wrapper. type, track_index, adaption_model and need_insert_target_track cross by value, while
 * in_track_types and seg_info cross as native handles.
 */
package com.mimenix.middlebridge.swig;

public class AddStickerParamModuleJNI {
  public static final native long new_AddStickerParam();

  public static final native void delete_AddStickerParam(long j);

  /**
   * Returns the base-type address that AddStickerParam's constructor passes to ActionParam. The
   * constructor keeps the original address for the accessor calls.
   */
  public static final native long AddStickerParam_SWIGUpcast(long j);

  public static final native int AddStickerParam_type_get(long j, AddStickerParam addStickerParam);

  public static final native void AddStickerParam_type_set(long j, AddStickerParam addStickerParam, int i);

  public static final native int AddStickerParam_track_index_get(long j, AddStickerParam addStickerParam);

  public static final native void AddStickerParam_track_index_set(long j, AddStickerParam addStickerParam, int i);

  public static final native boolean AddStickerParam_need_insert_target_track_get(long j, AddStickerParam addStickerParam);

  public static final native void AddStickerParam_need_insert_target_track_set(long j, AddStickerParam addStickerParam, boolean z);

  public static final native long AddStickerParam_in_track_types_get(long j, AddStickerParam addStickerParam);

  public static final native void AddStickerParam_in_track_types_set(long j, AddStickerParam addStickerParam, long j2, VectorOfLVVETrackType vectorOfLVVETrackType);

  public static final native long AddStickerParam_seg_info_get(long j, AddStickerParam addStickerParam);

  /**
   * seg_info is set from handle j2 together with its StickerSegParam wrapper.
   */
  public static final native void AddStickerParam_seg_info_set(long j, AddStickerParam addStickerParam, long j2, StickerSegParam stickerSegParam);

  public static final native int AddStickerParam_adaption_model_get(long j, AddStickerParam addStickerParam);

  public static final native void AddStickerParam_adaption_model_set(long j, AddStickerParam addStickerParam, int i);
}

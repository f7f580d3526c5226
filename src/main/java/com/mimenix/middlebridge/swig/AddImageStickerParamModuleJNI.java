/*
 * Native entry points for an image-sticker action parameter: create, destroy, upcast to the base
 * type, and a get/set pair for each field. Each accessor takes the object's handle and its
 * wrapper. Ints and booleans cross by value. in_track_types and seg_info cross as further native
 * handles, paired with VectorOfLVVETrackType and ImageStickerSegParam wrappers.
 */
package com.mimenix.middlebridge.swig;

public class AddImageStickerParamModuleJNI {
  public static final native long new_AddImageStickerParam();

  public static final native void delete_AddImageStickerParam(long j);

  public static final native long AddImageStickerParam_SWIGUpcast(long j);

  public static final native int AddImageStickerParam_type_get(long j, AddImageStickerParam addImageStickerParam);

  public static final native void AddImageStickerParam_type_set(long j, AddImageStickerParam addImageStickerParam, int i);

  public static final native int AddImageStickerParam_track_index_get(long j, AddImageStickerParam addImageStickerParam);

  public static final native void AddImageStickerParam_track_index_set(long j, AddImageStickerParam addImageStickerParam, int i);

  public static final native boolean AddImageStickerParam_need_insert_target_track_get(long j, AddImageStickerParam addImageStickerParam);

  public static final native void AddImageStickerParam_need_insert_target_track_set(long j, AddImageStickerParam addImageStickerParam, boolean z);

  /**
   * Returns a handle to the native track-type vector, not a Java list. Callers need a wrapper
   * around it to read the entries.
   */
  public static final native long AddImageStickerParam_in_track_types_get(long j, AddImageStickerParam addImageStickerParam);

  public static final native void AddImageStickerParam_in_track_types_set(long j, AddImageStickerParam addImageStickerParam, long j2, VectorOfLVVETrackType vectorOfLVVETrackType);

  public static final native long AddImageStickerParam_seg_info_get(long j, AddImageStickerParam addImageStickerParam);

  /**
   * Takes the new seg_info as handle j2 together with its ImageStickerSegParam wrapper.
   */
  public static final native void AddImageStickerParam_seg_info_set(long j, AddImageStickerParam addImageStickerParam, long j2, ImageStickerSegParam imageStickerSegParam);

  public static final native int AddImageStickerParam_adaption_model_get(long j, AddImageStickerParam addImageStickerParam);

  public static final native void AddImageStickerParam_adaption_model_set(long j, AddImageStickerParam addImageStickerParam, int i);
}

/*
 * Declares the native calls behind an image-sticker segment parameter. One call allocates the
 * native struct and returns its address as a long, and one frees it. Get/set pairs read or write
 * its seg_id string and its clip, material, animations and time_range members. Each member object
 * crosses the boundary as an address paired with its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class ImageStickerSegParamModuleJNI {
  public final static native long new_ImageStickerSegParam();
  public final static native void delete_ImageStickerSegParam(long jarg1);
  public final static native void ImageStickerSegParam_seg_id_set(long jarg1, ImageStickerSegParam jarg1_, String jarg2);
  public final static native String ImageStickerSegParam_seg_id_get(long jarg1, ImageStickerSegParam jarg1_);
  public final static native void ImageStickerSegParam_clip_set(long jarg1, ImageStickerSegParam jarg1_, long jarg2, ClipParam jarg2_);
  public final static native long ImageStickerSegParam_clip_get(long jarg1, ImageStickerSegParam jarg1_);
  public final static native void ImageStickerSegParam_material_set(long jarg1, ImageStickerSegParam jarg1_, long jarg2, ImageStickerMaterialParam jarg2_);
  public final static native long ImageStickerSegParam_material_get(long jarg1, ImageStickerSegParam jarg1_);
  public final static native void ImageStickerSegParam_animations_set(long jarg1, ImageStickerSegParam jarg1_, long jarg2, VectorOfAnimMaterialParam jarg2_);
  public final static native long ImageStickerSegParam_animations_get(long jarg1, ImageStickerSegParam jarg1_);
  public final static native long ImageStickerSegParam_time_range_get(long jarg1, ImageStickerSegParam jarg1_);
  public final static native void ImageStickerSegParam_time_range_set(long jarg1, ImageStickerSegParam jarg1_, long jarg2, TimeRangeParam jarg2_);
  /**
   * Turns this struct's address into the address of its base-class part.
   */
  public final static native long ImageStickerSegParam_SWIGUpcast(long jarg1);
}

/*
 * Static native entry points for the sticker-material parameter: allocation, deletion, the upcast
 * to the ActionParam base address, and get/set pairs for height, width, init_scale and path. Each
 * accessor takes the raw native address together with the Java wrapper. Calling any of these
 * before their native implementations are linked throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class ImageStickerMaterialParamModuleJNI {
  /**
   * Returns the address that the derived proxy's constructor hands to the ActionParam base
   * constructor.
   */
  public static final native long ImageStickerMaterialParam_SWIGUpcast(long cPtr);

  public static final native int ImageStickerMaterialParam_height_get(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam);

  public static final native void ImageStickerMaterialParam_height_set(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam, int value);

  public static final native double ImageStickerMaterialParam_init_scale_get(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam);

  public static final native void ImageStickerMaterialParam_init_scale_set(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam, double value);

  public static final native String ImageStickerMaterialParam_path_get(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam);

  public static final native void ImageStickerMaterialParam_path_set(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam, String str);

  public static final native int ImageStickerMaterialParam_width_get(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam);

  public static final native void ImageStickerMaterialParam_width_set(long cPtr, ImageStickerMaterialParam imageStickerMaterialParam, int value);

  public static final native void delete_ImageStickerMaterialParam(long cPtr);

  public static final native long new_ImageStickerMaterialParam();
}

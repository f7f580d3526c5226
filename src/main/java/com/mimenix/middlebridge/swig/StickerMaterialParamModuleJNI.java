/*
 * Declares the native functions for a sticker material record: creation, destruction, an upcast to
 * its base part and a get/set pair per field. Most fields are text and pass as a Java String in
 * both directions. source_platform alone is an int. Each accessor receives the raw native address
 * together with the Java wrapper that holds it, so a caller passes a StickerMaterialParam along
 * with its pointer.
 */
package com.mimenix.middlebridge.swig;

public class StickerMaterialParamModuleJNI {
  /**
   * Converts a StickerMaterialParam address to the address of its ActionParam base.
   * StickerMaterialParam's constructor passes the result to super.
   */
  public static final native long StickerMaterialParam_SWIGUpcast(long cPtr);

  /**
   * The getter and setter pairs below all share one shape: the getter takes the address and the
   * wrapper, and the setter takes the same two arguments plus the new value last.
   */
  public static final native String StickerMaterialParam_category_id_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_category_id_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_category_name_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_category_name_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_formula_id_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_formula_id_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_icon_url_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_icon_url_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_name_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_name_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_path_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_path_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_platform_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_platform_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_preview_cover_url_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_preview_cover_url_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_resource_id_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_resource_id_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  /**
   * This is the only field in this record that is not text, and it travels as a Java int.
   */
  public static final native int StickerMaterialParam_source_platform_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_source_platform_set(long cPtr, StickerMaterialParam stickerMaterialParam, int value);

  public static final native String StickerMaterialParam_sticker_id_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_sticker_id_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  public static final native String StickerMaterialParam_unicode_get(long cPtr, StickerMaterialParam stickerMaterialParam);

  public static final native void StickerMaterialParam_unicode_set(long cPtr, StickerMaterialParam stickerMaterialParam, String value);

  /**
   * StickerMaterialParam.delete() calls this while its wrapper still owns the memory.
   */
  public static final native void delete_StickerMaterialParam(long cPtr);

  /**
   * The default StickerMaterialParam constructor wraps the returned address and marks the wrapper
   * as its owner.
   */
  public static final native long new_StickerMaterialParam();
}

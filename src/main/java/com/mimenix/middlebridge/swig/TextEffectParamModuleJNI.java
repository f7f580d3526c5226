/*
 * Declares the native calls that create, free and access a text effect struct, whose six fields
 * are all Strings: effect id, full path, name, platform, resource id and resource md5.
 */
package com.mimenix.middlebridge.swig;

public class TextEffectParamModuleJNI {
  public static final native long TextEffectParam_SWIGUpcast(long cPtr);

  /**
   * Java Strings are immutable, so a value read here stays as read even if the struct's field is
   * set again later.
   */
  public static final native String TextEffectParam_effect_id_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_effect_id_set(long cPtr, TextEffectParam textEffectParam, String value);

  public static final native String TextEffectParam_full_path_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_full_path_set(long cPtr, TextEffectParam textEffectParam, String value);

  public static final native String TextEffectParam_name_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_name_set(long cPtr, TextEffectParam textEffectParam, String value);

  public static final native String TextEffectParam_platform_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_platform_set(long cPtr, TextEffectParam textEffectParam, String value);

  public static final native String TextEffectParam_res_id_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_res_id_set(long cPtr, TextEffectParam textEffectParam, String value);

  /**
   * res_md5 is handed over as a String like the rest; nothing here checks its length or format
   * before it reaches native code.
   */
  public static final native String TextEffectParam_res_md5_get(long cPtr, TextEffectParam textEffectParam);

  public static final native void TextEffectParam_res_md5_set(long cPtr, TextEffectParam textEffectParam, String value);

  public static final native void delete_TextEffectParam(long cPtr);

  public static final native long new_TextEffectParam();
}

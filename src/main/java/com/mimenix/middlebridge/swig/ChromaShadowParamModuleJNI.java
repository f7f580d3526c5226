/*
 * Native entry points behind ChromaShadowParam. There are boolean flags is_auto_fill_keyframe and
 * is_keyframe, strings keyframe_id and seg_id, and a double shadow_value, each exposed as a getter
 * and setter pair taking the raw address and the wrapper. Create, delete and the ActionParam
 * upcast complete the set.
 */
package com.mimenix.middlebridge.swig;

public class ChromaShadowParamModuleJNI {
  public static final native boolean ChromaShadowParam_is_auto_fill_keyframe_get(long cPtr, ChromaShadowParam chromaShadowParam);

  public static final native void ChromaShadowParam_is_auto_fill_keyframe_set(long cPtr, ChromaShadowParam chromaShadowParam, boolean value);

  public static final native boolean ChromaShadowParam_is_keyframe_get(long cPtr, ChromaShadowParam chromaShadowParam);

  public static final native void ChromaShadowParam_is_keyframe_set(long cPtr, ChromaShadowParam chromaShadowParam, boolean value);

  public static final native String ChromaShadowParam_keyframe_id_get(long cPtr, ChromaShadowParam chromaShadowParam);

  public static final native void ChromaShadowParam_keyframe_id_set(long cPtr, ChromaShadowParam chromaShadowParam, String value);

  public static final native String ChromaShadowParam_seg_id_get(long cPtr, ChromaShadowParam chromaShadowParam);

  public static final native void ChromaShadowParam_seg_id_set(long cPtr, ChromaShadowParam chromaShadowParam, String value);

  /**
   * The shadow value is passed through as a double, unchanged by Java code.
   */
  public static final native double ChromaShadowParam_shadow_value_get(long cPtr, ChromaShadowParam chromaShadowParam);

  public static final native void ChromaShadowParam_shadow_value_set(long cPtr, ChromaShadowParam chromaShadowParam, double value);

  /**
   * Supplies the ActionParam base address used in the wrapper constructor.
   */
  public static final native long ChromaShadowParam_SWIGUpcast(long cPtr);

  public static final native void delete_ChromaShadowParam(long cPtr);

  public static final native long new_ChromaShadowParam();
}

/*
 * Native entry points behind ChromaParam. It has string fields color, path and seg_id and double
 * fields intensity and shadow_value, each read and written through a getter and setter that take
 * the raw address and the wrapper. The last three functions create, delete and upcast the native
 * object.
 */
package com.mimenix.middlebridge.swig;

public class ChromaParamModuleJNI {
  public static final native String ChromaParam_color_get(long cPtr, ChromaParam chromaParam);

  public static final native void ChromaParam_color_set(long cPtr, ChromaParam chromaParam, String value);

  public static final native double ChromaParam_intensity_get(long cPtr, ChromaParam chromaParam);

  public static final native void ChromaParam_intensity_set(long cPtr, ChromaParam chromaParam, double value);

  public static final native String ChromaParam_path_get(long cPtr, ChromaParam chromaParam);

  public static final native void ChromaParam_path_set(long cPtr, ChromaParam chromaParam, String value);

  public static final native String ChromaParam_seg_id_get(long cPtr, ChromaParam chromaParam);

  public static final native void ChromaParam_seg_id_set(long cPtr, ChromaParam chromaParam, String value);

  public static final native double ChromaParam_shadow_value_get(long cPtr, ChromaParam chromaParam);

  public static final native void ChromaParam_shadow_value_set(long cPtr, ChromaParam chromaParam, double value);

  /**
   * Turns a ChromaParam address into the ActionParam base address passed to super in the wrapper
   * constructor.
   */
  public static final native long ChromaParam_SWIGUpcast(long cPtr);

  public static final native void delete_ChromaParam(long cPtr);

  public static final native long new_ChromaParam();
}

/*
 * Native entry points behind ChromaColorParam: string getters and setters for color, path and
 * seg_id, plus create, delete, and an upcast that turns this object's address into the address its
 * ActionParam base stores. Each accessor takes the raw address together with the Java wrapper it
 * belongs to.
 */
package com.mimenix.middlebridge.swig;

public class ChromaColorParamModuleJNI {
  public static final native String ChromaColorParam_color_get(long cPtr, ChromaColorParam chromaColorParam);

  public static final native void ChromaColorParam_color_set(long cPtr, ChromaColorParam chromaColorParam, String value);

  public static final native String ChromaColorParam_path_get(long cPtr, ChromaColorParam chromaColorParam);

  public static final native void ChromaColorParam_path_set(long cPtr, ChromaColorParam chromaColorParam, String value);

  public static final native String ChromaColorParam_seg_id_get(long cPtr, ChromaColorParam chromaColorParam);

  public static final native void ChromaColorParam_seg_id_set(long cPtr, ChromaColorParam chromaColorParam, String value);

  public static final native long ChromaColorParam_SWIGUpcast(long cPtr);

  public static final native void delete_ChromaColorParam(long cPtr);

  public static final native long new_ChromaColorParam();
}
